package com.lorrerio.mathsolver.calculatorallinone.util.math.geometry;

/**
 * Circle measures from the radius, shared by the round bodies (cylinder, cone, caps and segments).
 */
public final class CircleMath {

    private CircleMath() {
    }

    /**
     * Area of the disc, πr²; r=3 gives 9π ≈ 28.27.
     */
    public static double area(double radius) {
        return Math.PI * radius * radius;
    }

    /**
     * Length of the rim, 2πr; r=3 gives 6π ≈ 18.85.
     */
    public static double circumference(double radius) {
        return 2d * Math.PI * radius;
    }
}
