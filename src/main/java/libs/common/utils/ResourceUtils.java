package libs.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.TypedValue;
import android.widget.Toast;

import libs.common.appcontext.ContextHelper;

/**
 * Resources, theme attributes and toasts of the application context, for code that has no
 * Context of its own.
 */
public class ResourceUtils extends ContextHelper {

    /**
     * The application context, so it is safe to keep beyond any screen.
     */
    public static Context getContext() {
        return ContextHelper.getContext();
    }

    /**
     * Resources looked up through the application context, so they follow the app's
     * configuration, not a screen's theme.
     */
    public static class ResourceHelper {

        public static String getString(@StringRes int id) {
            return getContext().getString(id);
        }

        /**
         * Goes through AppCompatResources, so vector drawables load on every API level. Callers
         * mutate the result before tinting it.
         */
        public static Drawable getDrawable(@DrawableRes int id) {
            return AppCompatResources.getDrawable(getContext(), id);
        }

        public static int getColor(@ColorRes int id) {
            return ContextCompat.getColor(getContext(), id);
        }

        public static float getDimension(@DimenRes int id) {
            return getContext().getResources().getDimension(id);
        }
    }

    /**
     * Theme attributes resolved against the given context's theme.
     */
    public static class ThemeHelper {

        /**
         * An attribute that points at a colour state list, such as textColorPrimary, gives the
         * list's default colour.
         */
        public static int getThemeColor(Context context, @AttrRes int attr) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(attr, value, true);

            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }

            ColorStateList colors = AppCompatResources.getColorStateList(context, value.resourceId);
            return colors.getDefaultColor();
        }

        /**
         * The resource id the attribute refers to, for example a selectable item background.
         */
        public static int getThemeResource(Context context, @AttrRes int attr) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(attr, value, true);
            return value.resourceId;
        }
    }

    public static class Toasts {

        /**
         * A short toast on the application context, so it outlives the screen that shows it.
         */
        public static void show(@StringRes int message) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
