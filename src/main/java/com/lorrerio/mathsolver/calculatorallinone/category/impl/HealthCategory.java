/*
 * Defines the health category: id 6000, a name and icon fetched through ResourceHelper, and three
 * health entries. Those entries are added through addTool in loadTools, each built with this
 * category.
 */
package com.lorrerio.mathsolver.calculatorallinone.category.impl;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base.CategoryBase;
import com.lorrerio.mathsolver.calculatorallinone.screen.health.BodyFatPercentageEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.health.BodyMassIndexEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.health.DailyCaloricBurnEntry;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class HealthCategory extends CategoryBase {

    @Override
    public int getId() {
        // No shown category uses 5000, so ids need not be consecutive; they only have to be
        // unique.
        return 6000;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.category_health);
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(R.drawable.vector_health);
    }

    @Override
    protected void loadTools() {
        // Added in this order: body mass index, then caloric burn, then body fat.
        addTool(new BodyMassIndexEntry(this));
        addTool(new DailyCaloricBurnEntry(this));
        addTool(new BodyFatPercentageEntry(this));
    }

}
