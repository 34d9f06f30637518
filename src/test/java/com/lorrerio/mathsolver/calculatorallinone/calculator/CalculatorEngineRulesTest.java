/*
 * Checks the calculator engine's evaluation rules directly, without pressing any keys. It covers
 * operator precedence, parentheses, power binding tighter than a leading minus, and the closing of
 * parentheses left open at the end. It also checks that division by zero and malformed input give
 * NaN. Every case goes through one helper that fetches the engine singleton for the Robolectric
 * application.
 */
package com.lorrerio.mathsolver.calculatorallinone.calculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import libs.calculator.core.CalculatorEngine;

import static org.junit.Assert.assertEquals;

/**
 * The rules the calculator's engine evaluates by (keys' notation: × ÷ − √ π).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorEngineRulesTest {

    /**
     * Fetches the engine singleton on each call. The expressions are written with the keys'
     * symbols (−, ×, ÷), not with ASCII operators.
     */
    private static double evaluate(String expression) {
        return CalculatorEngine.getInstance(RuntimeEnvironment.getApplication()).evaluate(expression);
    }

    @Test
    public void precedenceParenthesesAndUnaryMinus() {
        // 2+3×4 = 2+12 = 14, so × is applied before +.
        assertEquals(14, evaluate("2+3×4"), 0);
        assertEquals(20, evaluate("(2+3)×4"), 0);
        assertEquals(7, evaluate("10−6÷2"), 0);
        // The result is −4, not 4, so the power is applied first: −(2^2).
        assertEquals(-4, evaluate("−2^2"), 0);
        assertEquals(18, evaluate("2×3^2"), 0);
        // Parentheses left open at the end are closed.
        assertEquals(14, evaluate("2×(3+4"), 0);
    }

    @Test
    public void divisionByZeroAndMalformedExpressionsHaveNoValue() {
        // A delta of 0 works with NaN because JUnit's double assertEquals counts two NaNs as
        // equal.
        assertEquals(Double.NaN, evaluate("5÷0"), 0);
        assertEquals(Double.NaN, evaluate("0÷0"), 0);
        assertEquals(Double.NaN, evaluate("5÷"), 0);
        // A stray closing parenthesis, a leading binary operator and the empty string all evaluate
        // to NaN.
        assertEquals(Double.NaN, evaluate("3)"), 0);
        assertEquals(Double.NaN, evaluate("×2"), 0);
        assertEquals(Double.NaN, evaluate(""), 0);
    }
}
