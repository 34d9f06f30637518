/*
 * Asks the user to share the app. It supplies the icon, texts and blue button for the house-ad
 * layout; a click passes share texts to LinkUtils.ShareHelper.share and then refreshes ReadyGate.
 */
package com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl.base.AbstractHouseAd;
import com.lorrerio.mathsolver.calculatorallinone.components.ReadyGate;

import libs.common.utils.AppInfo;
import libs.common.utils.LinkUtils;
import libs.common.utils.ResourceUtils;

public class ShareAd extends AbstractHouseAd {

    @Override
    protected Drawable getIconDrawable() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_share_2);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.ResourceHelper.getString(R.string.feedback_initial_title);
    }

    @Override
    protected String getDescriptionText() {
        // The same description string is the first argument of the share call below, so changing
        // it alters both the ad text and what is shared.
        return ResourceUtils.ResourceHelper.getString(R.string.settings_share_description);
    }

    @Override
    protected String getCtaText() {
        return ResourceUtils.ResourceHelper.getString(R.string.settings_share);
    }

    @Override
    protected int getCtaColor() {
        return ResourceUtils.ResourceHelper.getColor(R.color.md_blue_600);
    }

    @Override
    public void onClick(final View view) {
        // The third argument is a footer of the app name, a colon, a newline and the share URL,
        // as the settings' share entry sends.
        LinkUtils.ShareHelper.share(
                ResourceUtils.ResourceHelper.getString(R.string.settings_share_description),
                ResourceUtils.ResourceHelper.getString(R.string.settings_share_message),
                ResourceUtils.ResourceHelper.getString(R.string.app_name) + ":\n" +
                        AppInfo.getShareUrl());
        // Runs right after the share call returns, with no check of whether the user finished
        // sharing.
        ReadyGate.refresh();
    }
}
