package com.lorrerio.mathsolver.calculatorallinone.util.math.geometry;

/**
 * Right triangle side relations, shared by the right triangle screen and the slanted bodies
 * (pyramids, cones and their frustums).
 */
public final class RightTriangleMath {

    private RightTriangleMath() {
    }

    /**
     * Hypotenuse from the two legs, √(a² + b²); 3 and 4 give 5. The legs are squared, so their
     * order and sign do not matter (callers may pass a difference such as base − top).
     */
    public static double hypotenuse(double a, double b) {
        return Math.sqrt(a * a + b * b);
    }
}
