/*
 * Asks the user to rate the app. It fills the house-ad layout with a rate icon, texts and a green
 * button, and a click on the ad view hands off to CalculatorInitializer.rateApp.
 */
package com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl.base.AbstractHouseAd;
import com.lorrerio.mathsolver.calculatorallinone.internal.CalculatorInitializer;

import libs.common.utils.ResourceUtils;

public class RateAd extends AbstractHouseAd {

    @Override
    protected Drawable getIconDrawable() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_rate_2);
    }

    @Override
    protected String getTitleText() {
        // Uses the same title string as ShareAd and as ProAd's no-price case, so only the
        // description, icon and button tell these ads apart.
        return ResourceUtils.ResourceHelper.getString(R.string.feedback_initial_title);
    }

    @Override
    protected String getDescriptionText() {
        return ResourceUtils.ResourceHelper.getString(R.string.settings_rate_description);
    }

    @Override
    protected String getCtaText() {
        return ResourceUtils.ResourceHelper.getString(R.string.settings_rate);
    }

    @Override
    protected int getCtaColor() {
        return ResourceUtils.ResourceHelper.getColor(R.color.md_light_green_500);
    }

    @Override
    public void onClick(final View view) {
        CalculatorInitializer.rateApp();
    }
}
