package com.lorrerio.mathsolver.calculatorallinone.algebra;

import com.lorrerio.mathsolver.calculatorallinone.math.matrix.MatrixSolver;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/** The Gauss-Jordan solver behind the equation solver's system page. */
public class MatrixSolverTest {

    @Test
    public void solvesInPlaceWhenTheFirstPivotIsZero() {
        // y + z = 1, x + y = 3, x + z = 4  ->  x = 3, y = 0, z = 1
        double[][] matrix = {{0, 1, 1, 1}, {1, 1, 0, 3}, {1, 0, 1, 4}};
        MatrixSolver.solve(matrix, true);
        double[] solution = {matrix[0][3], matrix[1][3], matrix[2][3]};
        assertArrayEquals(new double[]{3, 0, 1}, solution, 1e-9);
    }

    @Test(expected = ArithmeticException.class)
    public void singularSystemThrows() {
        // The third row is the sum of the first two
        MatrixSolver.solve(new double[][]{{1, 2, 3, 1}, {2, 1, 0, 2}, {3, 3, 3, 5}}, true);
    }
}
