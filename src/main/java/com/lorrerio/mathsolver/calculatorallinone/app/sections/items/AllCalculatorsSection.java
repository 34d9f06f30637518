/*
 * Describes the All calculators section, the first one registered. Title and icon are looked up
 * through ResourceHelper on every call rather than cached.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.sections.items;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class AllCalculatorsSection implements Section {

    @Override
    public String getTitle() {
        return ResourceHelper.getString(R.string.section_all_calculators);
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(R.drawable.vector_all_calculators);
    }

    @Override
    public int getId() {
        // Key in SectionRegistry; must differ from every other section's id.
        return 100;
    }
}
