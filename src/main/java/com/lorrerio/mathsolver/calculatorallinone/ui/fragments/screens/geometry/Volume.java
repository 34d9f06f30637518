/*
 * Builds a pager of volume calculators, one page for each of eleven solid bodies. Each page's
 * calculation lives in the body's own fragment. The page position is the only link between a
 * page's title, icon and fragment: these overrides answer the PagedScreenFragment base, position
 * by position, with a string resource, a vector drawable and a new body fragment.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.Cone;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.ConicalFrustum;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.Cube;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.Cylinder;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.Ellipsoid;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.RectPrism;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.Sphere;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.SphericalCap;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.SphericalSegment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.SquarePyramid;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.SquarePyramidFrustum;

import libs.common.debug.Preconditions;
import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * Pager of volume calculators, with one page per solid body, in the order the volume entry lists
 * its keywords. The page count and the three position switches must list the same bodies in the
 * same order. A position outside 0..10 reaches Preconditions.fail.
 */
public class Volume extends PagedScreenFragment
{
    /**
     * Positions run from 0 up to this count minus one. A larger count would send some position
     * past the last case and into Preconditions.fail.
     */
    @Override
    protected int getPageCount()
    {
        // Must equal the number of cases handled by getPageTitle, createPage and getPageIcon.
        return 11;
    }
    
    @Override
    protected String getPageTitle(int position)
    {
        // Titles come from string resources through the fragment's getString, so they follow the
        // current locale. The fragment must be attached to a context when this runs.
        switch (position)
        {
            // The bodies with flat faces come first (cube, prism, pyramid), then the round ones
            // (cylinder, cone, sphere and its parts, ellipsoid). Each frustum comes right after
            // the body it is cut from.
            case 0:
                return getString(R.string.body_cube);
            case 1:
                return getString(R.string.body_rectangular_prism);
            case 2:
                return getString(R.string.body_square_pyramid);
            case 3:
                return getString(R.string.body_square_pyramid_frustum);
            case 4:
                return getString(R.string.body_cylinder);
            case 5:
                return getString(R.string.body_cone);
            case 6:
                return getString(R.string.body_conical_frustum);
            case 7:
                return getString(R.string.body_sphere);
            case 8:
                return getString(R.string.body_spherical_cap);
            case 9:
                return getString(R.string.body_spherical_segment);
            case 10:
                return getString(R.string.body_ellipsoid);
        }
        
        // Reached only for a position that has no case above.
        Preconditions.fail("Unhandled page position");
        // Returned only if Preconditions.fail returns normally; the caller then gets a null title.
        return null;
    }
    
    @Override
    protected String getPageDescription(int position)
    {
        // No page has a description, as in Area.
        return null;
    }
    
    @Override
    protected Fragment createPage(int position)
    {
        // Each call builds a new fragment with no arguments. Whatever a page holds lives in that
        // fragment, not in this pager.
        switch (position)
        {
            case 0:
                return new Cube();
            case 1:
                return new RectPrism();
            case 2:
                return new SquarePyramid();
            case 3:
                return new SquarePyramidFrustum();
            case 4:
                return new Cylinder();
            case 5:
                return new Cone();
            case 6:
                return new ConicalFrustum();
            case 7:
                return new Sphere();
            case 8:
                return new SphericalCap();
            case 9:
                return new SphericalSegment();
            case 10:
                return new Ellipsoid();
        }
    
        // Reached only for a position that has no case above.
        Preconditions.fail("Unhandled page position");
        // As in getPageTitle, reached only after Preconditions.fail returns; the caller gets no
        // page.
        return null;
    }
    
    @Override
    protected Drawable getPageIcon(int position)
    {
        // Icons are loaded through ResourceHelper and not through the fragment's context. Each
        // drawable name is vector_body_ followed by the same body name as the title resource at
        // that position.
        switch (position)
        {
            case 0:
                return ResourceHelper.getDrawable(R.drawable.vector_body_cube);
            case 1:
                return ResourceHelper.getDrawable(R.drawable.vector_body_rectangular_prism);
            case 2:
                return ResourceHelper.getDrawable(R.drawable.vector_body_square_pyramid);
            case 3:
                return ResourceHelper.getDrawable(R.drawable.vector_body_square_pyramid_frustum);
            case 4:
                return ResourceHelper.getDrawable(R.drawable.vector_body_cylinder);
            case 5:
                return ResourceHelper.getDrawable(R.drawable.vector_body_cone);
            case 6:
                return ResourceHelper.getDrawable(R.drawable.vector_body_conical_frustum);
            case 7:
                return ResourceHelper.getDrawable(R.drawable.vector_body_sphere);
            case 8:
                return ResourceHelper.getDrawable(R.drawable.vector_body_spherical_cap);
            case 9:
                return ResourceHelper.getDrawable(R.drawable.vector_body_spherical_segment);
            case 10:
                return ResourceHelper.getDrawable(R.drawable.vector_body_ellipsoid);
        }
    
        // Reached only for a position that has no case above.
        Preconditions.fail("Unhandled page position");
        // Reached only after Preconditions.fail returns; the page then has no icon.
        return null;
    }
    
}
