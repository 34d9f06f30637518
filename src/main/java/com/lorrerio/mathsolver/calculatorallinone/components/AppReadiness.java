// Stand-in for the banner ads SDK's initialisation: no ads SDK is present, so it does nothing.
package com.lorrerio.mathsolver.calculatorallinone.components;

public class AppReadiness {

    public static void initialize() {
    }
}
