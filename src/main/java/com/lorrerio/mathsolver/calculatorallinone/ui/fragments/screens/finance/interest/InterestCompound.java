/*
 * Computes compound interest on a principal from three typed inputs and two spinners, then writes
 * the final value and the interest earned into two result fields. A typed edit reaches calculate
 * through onInputChanged. A change on either spinner reaches it through one shared selection
 * listener. Each recalculation therefore reads the current state of all five controls. Spinner
 * positions carry meaning, since calculate maps them to a compounding frequency and a time unit,
 * so the order of the string lists built in onViewCreated must match the numbers in calculate.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.interest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.LinkedList;

import libs.common.ui.selection.SelectionListener;

public class InterestCompound extends ScreenFragment
{
    private EditText valueInput;
    private EditText rateInput;
    private EditText periodInput;
    private EditText valueOutput;
    private EditText interestOutput;
    
    private Spinner compoundSpinner;
    private Spinner periodSpinner;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_screen_finance_interest_compound, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        valueInput = view.findViewById(R.id.valueInput);
        rateInput = view.findViewById(R.id.rateInput);
        periodInput = view.findViewById(R.id.periodInput);
        valueOutput = view.findViewById(R.id.valueOutput);
        interestOutput = view.findViewById(R.id.interestOutput);
    
        compoundSpinner = view.findViewById(R.id.compoundSpinner);
        periodSpinner = view.findViewById(R.id.periodSpinner);
    
        // One listener serves both spinners because a change on either needs the same full
        // recalculation.
        final SelectionListener selectionListener = new SelectionListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                calculate();
            }
        };
        
        // The position order matters: calculate maps 0 to once a year, 1 to 4, 2 to 12 and 3 to
        // 365 compounding periods per year.
        final LinkedList<String> compoundList = new LinkedList<>();
        compoundList.add(getString(R.string.interest_compound_yearly));
        compoundList.add(getString(R.string.interest_compound_quarterly));
        compoundList.add(getString(R.string.interest_compound_monthly));
        compoundList.add(getString(R.string.interest_compound_daily));
        
        final ArrayAdapter<String> compoundAdapter =
            new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, compoundList);
        compoundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        compoundSpinner.setOnItemSelectedListener(selectionListener);
        compoundSpinner.setAdapter(compoundAdapter);
    
        // Position 1, months, makes calculate divide the period by 12, while position 0 leaves it
        // in years.
        final LinkedList<String> periodList = new LinkedList<>();
        periodList.add(getString(R.string.time_years));
        periodList.add(getString(R.string.time_months));
        
        final ArrayAdapter<String> periodAdapter =
            new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, periodList);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        periodSpinner.setOnItemSelectedListener(selectionListener);
        periodSpinner.setAdapter(periodAdapter);
    }
    
    @Override
    protected EditText[] getInputs()
    {
        return new EditText[] {valueInput, rateInput, periodInput};
    }
    
    @Override
    protected EditText[] getResultInputs()
    {
        return new EditText[] {valueOutput, interestOutput};
    }
    
    @Override
    protected void onInputChanged(EditText input)
    {
        calculate();
    }
    
    private void calculate()
    {
        final double value = getValue(valueInput);
        final double rate = getValue(rateInput);
        double period = getValue(periodInput);
        
        // The rate is typed as a percentage, so 5 becomes 0.05.
        final double rateFraction = rate / 100d;
        double pf;
        
        // A period in months becomes years, for example 18 months becomes 1.5, because the formula
        // counts pf periods per year.
        if (periodSpinner.getSelectedItemPosition() == 1)
        {
            period /= 12d;
        }
        
        // Any position outside 1 to 3 falls to the default of compounding once a year. That
        // includes -1, returned when the spinner has no selection.
        switch (compoundSpinner.getSelectedItemPosition())
        {
            case 2:
                pf = 12;
                break;
            case 1:
                pf = 4;
                break;
            case 3:
                pf = 365;
                break;
            default:
                pf = 1;
        }
    
        // This is value * (1 + r/pf)^(pf*t) minus the principal. For 1000 at 5 percent over 2
        // years compounded monthly, (1 + 0.05/12)^24 is about 1.10494, so the interest is about
        // 104.94 and the value shown is about 1104.94.
        double interest = Math.pow(1 + rateFraction / pf, pf * period) * value - value;
        valueOutput.setText(formatNumber(value + interest));
        interestOutput.setText(formatNumber(interest));
    }
    
}
