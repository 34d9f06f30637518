/*
 * Defines the miscellaneous category: id 7000, the highest of the six, with a name and icon
 * resolved through ResourceHelper. Its loadTools adds five entries through addTool, each built
 * with this category.
 */
package com.lorrerio.mathsolver.calculatorallinone.category.impl;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base.CategoryBase;
import com.lorrerio.mathsolver.calculatorallinone.screen.misc.AgeEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.misc.DateEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.misc.MileageEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.misc.OhmLawEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.misc.TimeEntry;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class MiscellaneousCategory extends CategoryBase {

    @Override
    public int getId() {
        // Registered last, so this category ends both the category list and the combined tool
        // list.
        return 7000;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.category_miscellaneous);
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(R.drawable.vector_miscellaneous);
    }

    @Override
    protected void loadTools() {
        // Added in this order; each entry receives this category.
        addTool(new AgeEntry(this));
        addTool(new DateEntry(this));
        addTool(new TimeEntry(this));
        addTool(new MileageEntry(this));
        addTool(new OhmLawEntry(this));
    }

}
