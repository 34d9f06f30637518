// Stand-in for the invite service: inviting friends shares the app's store link as plain text.
package com.lorrerio.mathsolver.calculatorallinone.internal;

import android.app.Activity;
import android.content.Intent;

import com.lorrerio.mathsolver.calculatorallinone.R;

import libs.common.utils.AppInfo;

public class InviteHelper {

    public static void sendInvite(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ":\n" + AppInfo.getShareUrl());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_title)));
    }
}
