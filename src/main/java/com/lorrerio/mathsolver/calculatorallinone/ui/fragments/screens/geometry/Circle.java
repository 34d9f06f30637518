/*
 * Solves a circle from one known quantity. The user picks radius, diameter, area or perimeter in a
 * spinner, types its value, and the other three are shown. The spinner listener runs updateLabels,
 * which relabels the input and the three output rows, and then calculate, which fills those rows.
 * Typing in the input runs calculate alone through onInputChanged. Both methods switch on the same
 * spinner position. The outputs list the three unchosen quantities in the order radius, diameter,
 * area, perimeter, so the two switches must agree case by case. calculate reduces each input to a
 * radius first and derives the rest from it.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class Circle extends ScreenFragment
{
    
    /**
     * Holds the value of whichever quantity the spinner selects.
     */
    private EditText inputField;
    /**
     * The output fields have no fixed meaning; which quantity each one shows depends on the
     * spinner position, as set by updateLabels.
     */
    private EditText output1Field;
    private EditText output2Field;
    private EditText output3Field;
    
    /**
     * The label and icon of each row are retitled and redrawn by updateLabels to match its field.
     */
    private TextView output1Label;
    private TextView output2Label;
    private TextView output3Label;
    
    private ImageView inputIcon;
    private ImageView output1Icon;
    private ImageView output2Icon;
    private ImageView output3Icon;
    
    /**
     * Its position, 0 to 3, selects which quantity is the input.
     */
    private Spinner inputSpinner;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_screen_geometry_circle, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        inputField = view.findViewById(R.id.inputField);
        output1Field = view.findViewById(R.id.output1Field);
        output2Field = view.findViewById(R.id.output2Field);
        output3Field = view.findViewById(R.id.output3Field);
        
        output1Label = view.findViewById(R.id.output1Label);
        output2Label = view.findViewById(R.id.output2Label);
        output3Label = view.findViewById(R.id.output3Label);
        
        inputIcon = view.findViewById(R.id.inputIcon);
        output1Icon = view.findViewById(R.id.output1Icon);
        output2Icon = view.findViewById(R.id.output2Icon);
        output3Icon = view.findViewById(R.id.output3Icon);
        
        inputSpinner = view.findViewById(R.id.inputSpinner);
        
        inputSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Labels are updated before calculating, so the rows are renamed to match the
                // numbers calculate writes into them.
                updateLabels();
                calculate();
            }
            
            // Nothing is done when the selection is cleared; labels and results keep their last
            // state.
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            
            }
        });
        
        // The order of this list defines the positions 0 to 3 that updateLabels and calculate
        // switch on. Reordering it means changing both switches.
        final List<String> options = new LinkedList<>();
        options.add(getString(R.string.geometry_radius));
        options.add(getString(R.string.geometry_diameter));
        options.add(getString(R.string.geometry_area));
        options.add(getString(R.string.geometry_perimeter));
        
        final ArrayAdapter<String> inputAdapter =
            new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, options);
        inputAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inputSpinner.setAdapter(inputAdapter);
    }
    
    @Override
    protected EditText[] getInputs()
    {
        return new EditText[] {inputField};
    }
    
    @Override
    protected EditText[] getResultInputs()
    {
        return new EditText[] {output1Field, output2Field, output3Field};
    }
    
    @Override
    protected void onInputChanged(EditText input)
    {
        calculate();
    }
    
    private void updateLabels()
    {
        // The position is read from the spinner, so the method always follows the current
        // selection.
        final int position = inputSpinner.getSelectedItemPosition();
        
        // Reads the same string resources as the spinner items, so the row labels match the option
        // names.
        final String radius = getResources().getString(R.string.geometry_radius);
        final String diameter = getResources().getString(R.string.geometry_diameter);
        final String area = getResources().getString(R.string.geometry_area);
        final String perimeter = getResources().getString(R.string.geometry_perimeter);
        
        // Selection order:
        // 0 Radius, 1 Diameter, 2 Area, 3 Perimeter
        switch (position)
        {
            case 0:
                inputIcon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_radius));
                // The input field's tag is set to the name of the quantity it now holds; each case
                // does the same for its own input.
                inputField.setTag(radius);
                output1Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_diameter));
                output2Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_area));
                output3Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle));
                output1Label.setText(diameter);
                output2Label.setText(area);
                output3Label.setText(perimeter);
                break;
            case 1:
                inputIcon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_diameter));
                inputField.setTag(diameter);
                output1Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_radius));
                output2Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_area));
                output3Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle));
                output1Label.setText(radius);
                output2Label.setText(area);
                output3Label.setText(perimeter);
                break;
            case 2:
                inputIcon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_area));
                inputField.setTag(area);
                output1Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_radius));
                output2Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_diameter));
                output3Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle));
                output1Label.setText(radius);
                output2Label.setText(diameter);
                output3Label.setText(perimeter);
                break;
            case 3:
                inputIcon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle));
                inputField.setTag(perimeter);
                output1Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_radius));
                output2Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_diameter));
                output3Icon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_shape_circle_area));
                output1Label.setText(radius);
                output2Label.setText(diameter);
                output3Label.setText(area);
                break;
        }
    }
    
    private void calculate()
    {
        final double input = getValue(inputField);
        double radius;
        double diameter;
        double perimeter;
        double area;
        
        // Selection order:
        // 0 Radius, 1 Diameter, 2 Area, 3 Perimeter
        switch (inputSpinner.getSelectedItemPosition())
        {
            // For a radius: diameter is 2r, area is pi r squared and perimeter is 2 pi r. For r =
            // 1 that gives 2, about 3.1416 and about 6.2832.
            case 0:
                radius = input;
                area = Math.PI * Math.pow(radius, 2);
                output1Field.setText(formatNumber(2 * radius));
                output2Field.setText(formatNumber(area));
                output3Field.setText(formatNumber(2 * Math.PI * radius));
                break;
            // The diameter is halved to a radius, so d = 4 gives r = 2, an area of about 12.566
            // and a perimeter of about 12.566.
            case 1:
                diameter = input;
                radius = diameter / 2;
                area = Math.PI * Math.pow(radius, 2);
                output1Field.setText(formatNumber(radius));
                output2Field.setText(formatNumber(area));
                output3Field.setText(formatNumber(2 * Math.PI * radius));
                break;
            // The radius is the square root of area over pi. Area 10 gives r of about 1.7841, a
            // diameter of about 3.5682 and a perimeter of about 11.210. A negative area makes
            // Math.sqrt return NaN.
            case 2:
                area = input;
                radius = Math.sqrt(area / Math.PI);
                output1Field.setText(formatNumber(radius));
                output2Field.setText(formatNumber(2 * radius));
                output3Field.setText(formatNumber(2 * Math.PI * radius));
                break;
            // The radius is perimeter over 2 pi. Perimeter 10 gives r of about 1.5915, a diameter
            // of about 3.1831 and an area of about 7.9577.
            case 3:
                perimeter = input;
                radius = perimeter / (2 * Math.PI);
                area = Math.PI * Math.pow(radius, 2);
                output1Field.setText(formatNumber(radius));
                output2Field.setText(formatNumber(2 * radius));
                output3Field.setText(formatNumber(area));
                break;
        }
    }
}
