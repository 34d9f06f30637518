package libs.calculator.core;

/**
 * Symbols the keypads show. CalculatorEngine.refresh() keeps them in step with the number format.
 */
public final class Symbols {
    /**
     * Label of the decimal point key. Expressions keep '.' internally whatever this is.
     */
    public static char decimalPoint = '.';

    private Symbols() {

    }
}
