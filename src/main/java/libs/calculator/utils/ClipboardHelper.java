package libs.calculator.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardHelper {

    private ClipboardHelper() {

    }

    /**
     * Puts the text on the clipboard as plain text. Callers pass getActivity(), which is null
     * once the fragment is detached; then nothing is copied.
     */
    public static void copyText(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }
}
