package com.lorrerio.mathsolver.calculatorallinone.util.math.geometry;

/**
 * Right triangle side relations. Named with a suffix so it does not clash with the RightTriangle
 * screen.
 */
public final class RightTriangle2 {

    private RightTriangle2() {
    }

    /**
     * Hypotenuse from the two legs, √(a² + b²); 3 and 4 give 5. The legs are squared, so their
     * order and sign do not matter (callers may pass a difference such as base − top).
     */
    public static double hypotenuse(double a, double b) {
        return Math.sqrt(a * a + b * b);
    }
}
