package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

/**
 * Abstract screen fragment for geometry shape screens (fragments)
 */
public abstract class ShapeFragment extends ScreenFragment
{
    /**
     * Fields showing the area and perimeter output
     */
    protected EditText areaField, perimeterField;

    @Override
    public void onViewCreated (View view, Bundle savedState)
    {
        super.onViewCreated (view, savedState);
        // Each subclass layout must contain areaOutput and perimeterOutput. If findViewById finds
        // no view, the field stays null and setAreaText or setPerimeterText then throws.
        this.areaField = view.findViewById (getAreaOutputId ());
        this.perimeterField = view.findViewById (getPerimeterOutputId ());
    }

    @Override
    protected EditText[] getResultInputs ()
    {
        // Order is area, then perimeter. The array is built on each call, so before onViewCreated
        // both entries are null.
        return new EditText[] {this.areaField, this.perimeterField};
    }

    /**
     * Sets the text in the area field
     * @param text the text content
     */
    protected void setAreaText (String text)
    {
        this.areaField.setText (text);
    }

    /**
     * Sets the text in the perimeter field
     * @param text the text content
     */
    protected void setPerimeterText (String text)
    {
        this.perimeterField.setText (text);
    }

    /**
     * @return the resource id of the area output field
     */
    private int getAreaOutputId ()
    {
        return R.id.areaOutput;
    }

    /**
     * @return the resource id of the perimeter output field
     */
    private int getPerimeterOutputId ()
    {
        return R.id.perimeterOutput;
    }
}
