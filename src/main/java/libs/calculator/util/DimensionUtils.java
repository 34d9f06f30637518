package libs.calculator.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionUtils {

    private DimensionUtils() {

    }

    /**
     * Reads a dimen declared as {@code <item type="dimen" format="float">}, which the support
     * library of this age has no getter for.
     */
    public static float getFloat(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        return value.getFloat();
    }
}
