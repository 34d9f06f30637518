/*
 * Defines a paged geometry screen with one page per shape, eleven shapes in all. The base
 * PagedScreenFragment asks for the page count and then, by position, for each page's title,
 * description, fragment and icon. The position is the only key tying these together. The four
 * switch statements must therefore list the shapes in the same order, 0 triangle through 10
 * ellipse, and getPageCount must equal the number of cases. Adding a shape means adding a case to
 * every switch and raising the count.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.CircleArc;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Ellipse;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Hexagon;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Parallelogram;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Pentagon;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Rectangle;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Rhombus;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Square;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Trapezoid;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Triangle;

import libs.common.debug.Preconditions;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class Area extends PagedScreenFragment
{
    @Override
    protected int getPageCount()
    {
        // Must match the eleven cases, 0 to 10, in each switch below; a position past 10 reaches
        // the failure path.
        return 11;
    }
    
    @Override
    protected String getPageTitle(int position)
    {
        switch (position)
        {
            case 0:
                return getString(R.string.shape_triangle);
            case 1:
                return getString(R.string.shape_square);
            case 2:
                return getString(R.string.shape_rectangle);
            case 3:
                return getString(R.string.shape_parallelogram);
            case 4:
                return getString(R.string.shape_trapezoid);
            case 5:
                return getString(R.string.shape_rhombus);
            case 6:
                return getString(R.string.shape_pentagon);
            case 7:
                return getString(R.string.shape_hexagon);
            case 8:
                return getString(R.string.shape_circle);
            case 9:
                return getString(R.string.shape_circle_arc);
            case 10:
                return getString(R.string.shape_ellipse);
        }
        
        // Reached only for a position outside 0 to 10. The return statement is still needed
        // because the compiler cannot tell whether Preconditions.fail returns.
        Preconditions.fail("Unhandled page position");
        return null;
    }
    
    @Override
    protected String getPageDescription(int position)
    {
        // No page has a description; every position returns null.
        return null;
    }
    
    @Override
    protected Fragment createPage(int position)
    {
        // Each call builds a new fragment instance for the page at that position.
        switch (position)
        {
            case 0:
                return new Triangle();
            case 1:
                return new Square();
            case 2:
                return new Rectangle();
            case 3:
                return new Parallelogram();
            case 4:
                return new Trapezoid();
            case 5:
                return new Rhombus();
            case 6:
                return new Pentagon();
            case 7:
                return new Hexagon();
            case 8:
                // Fully qualified because this package has its own Circle class, which the simple
                // name would resolve to; this page uses the one from the shapes package.
                return new com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.Circle();
            case 9:
                return new CircleArc();
            case 10:
                return new Ellipse();
        }
    
        // Same out-of-range path as in getPageTitle.
        Preconditions.fail("Unhandled page position");
        return null;
    }
    
    @Override
    protected Drawable getPageIcon(int position)
    {
        // Icons follow the same position order as the titles and pages, and each is loaded through
        // ResourceHelper.
        switch (position)
        {
            case 0:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_triangle_side_a);
            case 1:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_square_side);
            case 2:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_rect_width);
            case 3:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_parallelogram_side);
            case 4:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_trapezoid_top);
            case 5:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_rhombus_width);
            case 6:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_pentagon_side);
            case 7:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_hexagon_side);
            case 8:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_circle_radius);
            case 9:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_circle_arc_radius);
            case 10:
                return ResourceHelper.getDrawable(R.drawable.vector_shape_ellipse_radius_small);
        }
    
        Preconditions.fail("Unhandled page position");
        return null;
    }
    
}
