package libs.common.utils;

import android.content.pm.PackageManager;

import libs.common.appcontext.ContextHelper;

/**
 * Facts about the installed app.
 */
public class AppInfo extends ContextHelper {

    /**
     * The version name from the manifest, or "" if the package cannot be read.
     */
    public static String getVersion() {
        try {
            return getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    /**
     * The app's store page, the address to share the app by.
     */
    public static String getShareUrl() {
        return "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
    }
}
