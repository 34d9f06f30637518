package libs.common.utils;

import android.content.Intent;
import android.net.Uri;

import libs.common.appcontext.ContextHelper;

/**
 * Opens links and shares text from the application context, so no screen has to be passed in.
 */
public class LinkUtils extends ContextHelper {

    /**
     * Opens the address in the app the user picks for it, such as a browser.
     */
    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed to start an activity from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static class ShareHelper {

        /**
         * Shares plain text: the description titles the chooser, and the message and footer,
         * one line apart, are the text.
         */
        public static void share(String description, String message, String footer) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + footer);

            Intent chooser = Intent.createChooser(intent, description);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(chooser);
        }
    }
}
