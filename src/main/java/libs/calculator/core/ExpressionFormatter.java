package libs.calculator.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns expressions and results from the calculator's own notation ('.' decimal point, no
 * grouping) into what the user sees.
 */
public class ExpressionFormatter {
    /**
     * "^" followed by an optional minus and a number, or by a group in parentheses.
     */
    private static final Pattern EXPONENT = Pattern.compile("\\^([-\u2212]?[0-9][0-9.,]*|\\([^()]*\\))");

    /**
     * Puts the settings' decimal separator in every number and groups the digits of its integer
     * part. Exponents are never grouped. Anything that is not a number (operators, functions, an
     * error text) passes through unchanged.
     */
    public String format(DisplaySettings settings, String expr) {
        if (expr == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < expr.length()) {
            if (isNumberChar(expr.charAt(i))) {
                int end = i;
                while (end < expr.length() && isNumberChar(expr.charAt(end))) {
                    end++;
                }
                appendNumber(out, settings, expr.substring(i, end), isExponent(expr, i));
                i = end;
            } else {
                out.append(expr.charAt(i));
                i++;
            }
        }
        return out.toString();
    }

    /**
     * Escapes the text for HTML and raises exponents: "1.5×10^-3" becomes
     * "1.5×10&lt;sup&gt;-3&lt;/sup&gt;" in markup, ready for Html.fromHtml.
     */
    public String toHtml(String text) {
        if (text == null) {
            return null;
        }
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        Matcher matcher = EXPONENT.matcher(escaped);
        return matcher.replaceAll("<sup>$1</sup>");
    }

    private static boolean isNumberChar(char c) {
        return (c >= '0' && c <= '9') || c == '.';
    }

    /**
     * A number right after "^" or a digit's "e" (with an optional sign) is an exponent.
     */
    private static boolean isExponent(String expr, int start) {
        int i = start - 1;
        if (i >= 0 && (expr.charAt(i) == '-' || expr.charAt(i) == '\u2212' || expr.charAt(i) == '+')) {
            i--;
        }
        return i >= 0 && (expr.charAt(i) == '^' || expr.charAt(i) == 'e');
    }

    private static void appendNumber(StringBuilder out, DisplaySettings settings, String number, boolean exponent) {
        int point = number.indexOf('.');
        String integer = (point < 0) ? number : number.substring(0, point);
        char grouping = settings.getGroupingSeparator();
        for (int k = 0; k < integer.length(); k++) {
            // A separator before every group of three counted from the right, e.g. 1 234 567.
            if (grouping != '\0' && !exponent && k > 0 && (integer.length() - k) % 3 == 0) {
                out.append(grouping);
            }
            out.append(integer.charAt(k));
        }
        if (point >= 0) {
            out.append(number.substring(point).replace('.', settings.getDecimalSeparator()));
        }
    }
}
