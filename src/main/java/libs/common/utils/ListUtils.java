package libs.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists stored as one comma-separated string, such as "USD,EUR".
 */
public class ListUtils {

    /**
     * Null or "" gives an empty list.
     */
    public static List<String> split(String items) {
        List<String> result = new ArrayList<>();

        if (!TextUtils.isEmpty(items)) {
            for (String item : items.split(",")) {
                result.add(item.trim());
            }
        }

        return result;
    }

    public static String join(List<String> items) {
        return TextUtils.join(",", items);
    }
}
