/*
 * Describes the Invite section, registered sixth. Its title reuses a settings string resource, and
 * its icon is loaded through ResourceHelper on every call.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.sections.items;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class InviteSection implements Section {

    @Override
    public String getTitle() {
        return ResourceHelper.getString(R.string.settings_invite);
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(R.drawable.vector_invite);
    }

    @Override
    public int getId() {
        // Key in SectionRegistry; must differ from every other section's id.
        return 600;
    }
}
