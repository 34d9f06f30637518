package libs.calculator.core;

/**
 * The separators numbers are shown with. One instance is owned by CalculatorEngine and updated in
 * place on refresh(), because the adapters keep the reference they were given.
 */
public class DisplaySettings {
    private char decimalSeparator = '.';
    /**
     * '\0' means no grouping.
     */
    private char groupingSeparator = '\0';

    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    public char getGroupingSeparator() {
        return groupingSeparator;
    }

    void update(char decimalSeparator, char groupingSeparator) {
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
    }
}
