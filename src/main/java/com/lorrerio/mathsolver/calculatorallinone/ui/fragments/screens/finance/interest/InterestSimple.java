/*
 * Computes simple interest, which grows linearly with time, from a principal, a yearly percentage
 * rate and a period, and shows the final value and the interest. An edit to any input reaches
 * calculate through onInputChanged, and a change of time unit reaches it through the spinner
 * listener. calculate reads the spinner's position 1 as months, so the two-item list built in
 * onViewCreated must keep years first and months second.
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

public class InterestSimple extends ScreenFragment
{
    private EditText valueInput;
    private EditText rateInput;
    private EditText periodInput;
    private EditText valueOutput;
    private EditText interestOutput;
    
    private Spinner periodSpinner;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_screen_finance_interest_simple, container, false);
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
        periodSpinner = view.findViewById(R.id.periodSpinner);
        
        // Switching between years and months rescales the period, so the results are recomputed at
        // once.
        periodSpinner.setOnItemSelectedListener(new SelectionListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                calculate();
            }
        });
        
        final LinkedList<String> periodList = new LinkedList<>();
        periodList.add(getString(R.string.time_years));
        periodList.add(getString(R.string.time_months));
        
        ArrayAdapter<String> periodAdapter =
            new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, periodList);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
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
        double interest;
        
        double period = getValue(periodInput);
        
        // Months are turned into years because the rate is per year; 18 months becomes 1.5.
        if (periodSpinner.getSelectedItemPosition() == 1)
        {
            period /= 12d;
        }
        
        // This equals value * rate/100 * period. For 1000 at 5 percent over 18 months, 1000 * (1 +
        // 0.05 * 1.5) - 1000 = 75, and the value shown is 1075. A zero rate or period gives zero
        // interest and leaves the value unchanged.
        interest = value * (1 + rate / 100d * period) - value;
        valueOutput.setText(formatNumber(value + interest));
        interestOutput.setText(formatNumber(interest));
    }
}
