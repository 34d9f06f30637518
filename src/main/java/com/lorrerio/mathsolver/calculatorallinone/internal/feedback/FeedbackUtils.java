package com.lorrerio.mathsolver.calculatorallinone.internal.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;

import com.lorrerio.mathsolver.calculatorallinone.R;

import libs.common.application.CommonApplication;
import libs.common.utils.AppInfo;

/**
 * Feedback goes out as an e-mail to the app's feedback address, written in the user's mail app.
 */
public class FeedbackUtils {

    /**
     * @param chooserTitle the title of the mail app chooser
     * @param subject      the subject of the mail
     * @param body         the text of the mail, or null for one with only the version
     */
    public static void sendFeedback(@StringRes int chooserTitle, String subject, String body) {
        Context context = CommonApplication.getInstance();
        // The app's version closes the text, so a report tells which release it is about.
        String version = context.getString(R.string.feedback_app_version, AppInfo.getVersion());
        // mailto: leaves the choice to mail apps only.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", context.getString(R.string.feedback_email), null))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, (body != null) ? body + "\n\n" + version : version);

        // Started from the application context, so the chooser needs a task of its own.
        context.startActivity(Intent.createChooser(intent, context.getString(chooserTitle))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
