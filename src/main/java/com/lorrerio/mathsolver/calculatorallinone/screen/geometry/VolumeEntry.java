/*
 * Describes the volume calculator for a parent Category. It gives a localized name via
 * ResourceUtils.ResourceHelper and a new Volume fragment per call. Its keyword ids name solid
 * bodies: cube, prism, pyramid and its frustum, cylinder, cone and its frustum, sphere with cap
 * and segment, and ellipsoid. It also returns the fixed id 2020 and a drawable icon, and it
 * reports a paged screen.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.geometry;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.Volume;
import libs.common.utils.ResourceUtils;

public class VolumeEntry extends CalculatorEntry {

    public VolumeEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_geometry_volume);
    }

    @Override
    public Fragment getFragment() {
        return new Volume();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_geometry, R.string.body_cube, R.string.body_rectangular_prism,
                R.string.body_square_pyramid, R.string.body_square_pyramid_frustum,
                R.string.body_cylinder, R.string.body_cone, R.string.body_conical_frustum,
                R.string.body_sphere, R.string.body_spherical_cap,
                R.string.body_spherical_segment, R.string.body_ellipsoid
        };
    }

    @Override
    public int getId() {
        return 2020;
    }

    /**
     * Overridden to return true, as AreaEntry also does; the other geometry entries shown leave
     * isPaged to CalculatorEntry.
     */
    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_volume;
    }

}
