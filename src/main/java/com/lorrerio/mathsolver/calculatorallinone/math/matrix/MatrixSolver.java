package com.lorrerio.mathsolver.calculatorallinone.math.matrix;

/**
 * Solves systems of linear equations given as an augmented matrix by Gauss-Jordan elimination.
 */
public final class MatrixSolver {

    /**
     * A pivot smaller than this (in absolute value) counts as zero, so the system has no single
     * solution.
     */
    private static final double EPSILON = 1e-10;

    private MatrixSolver() {}

    /**
     * Reduces the n x (n + 1) matrix in place, one row per equation and the constants in the last
     * column. Afterwards the coefficient part is the identity, so the value of the i-th unknown
     * stands in {@code matrix[i][n]}. For example {{1, 1, 3}, {1, -1, 1}} (x + y = 3, x - y = 1)
     * ends with 2 and 1 in the last column.
     *
     * @param matrix         the augmented matrix; it is overwritten
     * @param partialPivoting whether each step takes the row with the largest pivot, which keeps
     *                        rounding errors small; without it a row is swapped in only when the
     *                        pivot in place is zero
     * @throws ArithmeticException when the system is singular (no solution or infinitely many)
     */
    public static void solve(double[][] matrix, boolean partialPivoting) {
        int n = matrix.length;

        for (int col = 0; col < n; col++) {
            // Choose the pivot row among the rows not used yet
            int pivotRow = col;
            for (int row = col + 1; row < n; row++) {
                if (partialPivoting ? Math.abs(matrix[row][col]) > Math.abs(matrix[pivotRow][col])
                        : Math.abs(matrix[pivotRow][col]) < EPSILON) {
                    pivotRow = row;
                }
            }

            if (Math.abs(matrix[pivotRow][col]) < EPSILON) {
                throw new ArithmeticException("The system is singular");
            }

            double[] swap = matrix[col];
            matrix[col] = matrix[pivotRow];
            matrix[pivotRow] = swap;

            // Scale the pivot row so the pivot becomes 1
            double pivot = matrix[col][col];
            for (int k = col; k <= n; k++) {
                matrix[col][k] /= pivot;
            }

            // Clear the column in every other row, above and below the pivot
            for (int row = 0; row < n; row++) {
                double factor = matrix[row][col];
                if (row == col || factor == 0) {
                    continue;
                }
                for (int k = col; k <= n; k++) {
                    matrix[row][k] -= factor * matrix[col][k];
                }
            }
        }
    }
}
