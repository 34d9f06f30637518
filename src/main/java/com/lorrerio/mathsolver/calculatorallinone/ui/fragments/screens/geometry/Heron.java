/*
 * Solves a triangle from its three side lengths. It first checks that the sides can form a
 * triangle, then shows the area by Heron's formula, the perimeter, the three angles in degrees and
 * the three heights. Each edit to a side reruns onInputChanged. That method either shows an error
 * and hides the result panel, or does the reverse. clearInputs restores the result panel and hides
 * the error, so a cleared screen shows no stale message.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

public class Heron extends ScreenFragment
{
    private EditText sideAInput;
    private EditText sideBInput;
    private EditText sideCInput;
    
    private EditText areaOutput;
    private EditText perimeterOutput;
    
    /**
     * Angles in degrees, each named by the two sides that enclose it.
     */
    private EditText abOutput;
    private EditText bcOutput;
    private EditText acOutput;
    
    /**
     * Heights onto sides a, b and c in turn.
     */
    private EditText haOutput;
    private EditText hbOutput;
    private EditText hcOutput;
    
    private TextView errorLabel;
    private View resultPanel;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_screen_geometry_heron, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        sideAInput = view.findViewById(R.id.aInput);
        sideBInput = view.findViewById(R.id.bInput);
        sideCInput = view.findViewById(R.id.cInput);
        errorLabel = view.findViewById(R.id.errorLabel);
    
        areaOutput = view.findViewById(R.id.areaOutput);
        perimeterOutput = view.findViewById(R.id.perimeterOutput);
    
        abOutput = view.findViewById(R.id.abOutput);
        bcOutput = view.findViewById(R.id.bcOutput);
        acOutput = view.findViewById(R.id.acOutput);
    
        haOutput = view.findViewById(R.id.haOutput);
        hbOutput = view.findViewById(R.id.hbOutput);
        hcOutput = view.findViewById(R.id.hcOutput);
        
        resultPanel = view.findViewById(R.id.resultPanel);
    }
    
    @Override
    protected EditText[] getInputs()
    {
        return new EditText[] {sideAInput, sideBInput, sideCInput};
    }
    
    @Override
    protected EditText[] getResultInputs()
    {
        return new EditText[] {
            areaOutput, perimeterOutput, abOutput, bcOutput, acOutput, haOutput,
            hbOutput, hcOutput
        };
    }

    @Override
    protected void onInputChanged(EditText input)
    {
        final double a = getValue(sideAInput);
        final double b = getValue(sideBInput);
        final double c = getValue(sideCInput);
        
        double s;
        double area;
        double perimeter;
    
        // Each side is checked against the sum of the other two, and the first failing check wins.
        // Equality passes, so sides 1, 2, 3 give a flat triangle with area 0 rather than an error.
        if (a > b + c)
        {
            String error = getString(R.string.heron_not_a_triangle);
            error += ": A > B + C";
            // Returning here leaves the previous numbers in the hidden result fields; they are
            // rewritten only once the sides pass all three checks again.
            resultPanel.setVisibility(View.GONE);
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(error);
            
            return;
        }

        if (b > a + c)
        {
            String error = getString(R.string.heron_not_a_triangle);
            error += ": B > A + C";
            resultPanel.setVisibility(View.GONE);
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(error);
        
            return;
        }

        if (c > a + b)
        {
            String error = getString(R.string.heron_not_a_triangle);
            error += ": C > A + B";
            resultPanel.setVisibility(View.GONE);
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(error);
        
            return;
        }
    
        // Both visibilities are reset because an earlier edit may have shown the error.
        resultPanel.setVisibility(View.VISIBLE);
        errorLabel.setVisibility(View.GONE);
        
        perimeter = a + b + c;
        s = perimeter / 2;
        // Heron's formula uses the semi-perimeter s. For sides 3, 4, 5 the perimeter is 12, s is 6
        // and the area is sqrt(6*3*2*1) = 6.
        area = Math.sqrt(s * (s - a) * (s - b) * (s - c));
        
        final double a2 = a * a;
        final double b2 = b * b;
        final double c2 = c * c;
        final double twoAB = 2 * a * b;
        final double twoBC = 2 * b * c;
        final double twoAC = 2 * a * c;
        
        // The law of cosines gives the angle enclosed by sides a and b, converted from radians to
        // degrees; for 3, 4, 5 it is acos(0) = 90.
        final double ab = Math.acos((a2 + b2 - c2) / twoAB) * 180 / Math.PI;
        // This value is only multiplied by 180. The division by pi happens in bcDegrees, which is
        // the value shown.
        final double bc = Math.acos((b2 + c2 - a2) / twoBC) * 180;
        // For 3, 4, 5 the angle between a and c is acos(0.6), about 53.13. The angle between b and
        // c, from bc, is acos(0.8), about 36.87.
        final double ac = Math.acos((a2 + c2 - b2) / twoAC) * 180 / Math.PI;
        
        final double bcDegrees = bc / Math.PI;
        
        // Twice the area divided by a side gives the height onto that side. For 3, 4, 5 the
        // heights are 12/3 = 4, 12/4 = 3 and 12/5 = 2.4. With all sides zero the checks pass, the
        // angle ratios are 0/0 and the angles show NaN.
        final double areaX2 = area * 2;
        
        areaOutput.setText(formatNumber(area));
        perimeterOutput.setText(formatNumber(perimeter));
    
        abOutput.setText(formatNumber(ab));
        bcOutput.setText(formatNumber(bcDegrees));
        acOutput.setText(formatNumber(ac));
        
        haOutput.setText(formatNumber(areaX2 / a));
        hbOutput.setText(formatNumber(areaX2 / b));
        hcOutput.setText(formatNumber(areaX2 / c));
    }
    
    @Override
    protected void clearInputs()
    {
        super.clearInputs();
        // Runs after the base clearing, so a "not a triangle" message from the last edit does not
        // outlive the inputs it described.
        errorLabel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
    }
    
}
