package libs.common.utils;

public class AppRater {

    /**
     * Opens the app's store page, where the user can rate it.
     */
    public static void rate() {
        LinkUtils.openUrl(AppInfo.getShareUrl());
    }
}
