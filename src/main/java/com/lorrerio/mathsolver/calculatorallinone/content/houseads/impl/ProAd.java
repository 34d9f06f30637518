/*
 * Promotes the paid upgrade. Its texts depend on whether a pro price is stored in app preferences,
 * and a click starts a purchase in the currently resumed activity.
 */
package com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl.base.AbstractHouseAd;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.components.BillingManager;

import libs.common.utils.ResourceUtils;
import libs.common.ui.activity.ActivityTracker;

public class ProAd extends AbstractHouseAd {

    @Override
    protected Drawable getIconDrawable() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_pro_2);
    }

    @Override
    protected String getTitleText() {
        // TextUtils.isEmpty treats null and "" alike. With no stored price the title is the
        // feedback title; otherwise it is the pro call-to-action string.
        return ResourceUtils.ResourceHelper.getString(
                (TextUtils.isEmpty(AppSettings.AppPrefs.getProPrice())) ? R.string.feedback_initial_title
                        : R.string.settings_pro_cta);
    }

    @Override
    protected String getDescriptionText() {
        return ResourceUtils.ResourceHelper.getString(R.string.settings_pro_description);
    }

    @Override
    protected String getCtaText() {
        String price = AppSettings.AppPrefs.getProPrice();
        // Mirrors the title's test. With a price such as "$2.99", the button shows that price and
        // the title shows settings_pro_cta. Without one, the button falls back to
        // settings_pro_cta.
        return (TextUtils.isEmpty(price)) ?
                ResourceUtils.ResourceHelper.getString(R.string.settings_pro_cta) : price;
    }

    @Override
    protected int getCtaColor() {
        return ResourceUtils.ResourceHelper.getColor(R.color.md_amber_500);
    }

    @Override
    public void onClick(final View view) {
        // The click does nothing when no activity is resumed, because launchPurchase is given that
        // activity.
        Activity activity = ActivityTracker.getInstance().getResumedActivity();
        if (activity != null) {
            BillingManager.getInstance().launchPurchase(activity);
        }
    }
}
