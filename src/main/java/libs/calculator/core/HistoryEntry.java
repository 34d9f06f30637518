package libs.calculator.core;

/**
 * One calculation of the history: the expression keyed and its result, both in the calculator's
 * own notation ('.' decimal point, no grouping); ExpressionFormatter turns them into display form.
 */
public class HistoryEntry {
    private final String expression;
    private final String result;

    public HistoryEntry(String expression, String result) {
        this.expression = expression;
        this.result = result;
    }

    public String getExpression() {
        return expression;
    }

    public String getResult() {
        return result;
    }
}
