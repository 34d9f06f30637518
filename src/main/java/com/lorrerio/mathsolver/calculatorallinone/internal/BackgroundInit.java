package com.lorrerio.mathsolver.calculatorallinone.internal;

import libs.calculator.core.CalculatorEngine;
import libs.common.application.CommonApplication;
import libs.common.utils.Threads;

/**
 * Brings the calculator library in line with the calculator settings (number format, decimal
 * places, calculator memory, digit vibration): at app start, and after one of them changed.
 */
public class BackgroundInit {

    /**
     * Runs on the background thread, because the first call loads the calculator's stored history;
     * the calculator redraws on the main thread itself.
     */
    public static void apply() {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CalculatorEngine.getInstance(CommonApplication.getInstance()).refresh();
            }
        });
    }
}
