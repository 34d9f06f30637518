/*
 * Computes a fixed monthly loan repayment from the loan amount, the yearly rate and the term,
 * along with the total repaid and the total interest. Both onInputChanged and a change of the
 * years/months spinner run calculate, which reads all three inputs and rewrites all three output
 * fields. The views are bound in onViewCreated, so calculate relies on that having run first.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance;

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
import libs.common.ui.selection.SelectionListener;

import java.util.LinkedList;

public class Loan  extends ScreenFragment {

    private EditText loanInput;
    private EditText rateInput;
    private EditText periodInput;
    private EditText monthlyOutput;
    private EditText totalOutput;
    private EditText interestOutput;
    private Spinner periodSpinner;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_finance_loan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loanInput = view.findViewById(R.id.loanInput);
        rateInput = view.findViewById(R.id.rateInput);
        periodInput = view.findViewById(R.id.periodInput);
        monthlyOutput = view.findViewById(R.id.monthlyOutput);
        totalOutput = view.findViewById(R.id.totalOutput);
        interestOutput = view.findViewById(R.id.interestOutput);
        periodSpinner = view.findViewById(R.id.periodSpinner);

        // Changing the term unit changes how periodInput is read, so the results are recomputed
        // straight away.
        periodSpinner.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                calculate();
            }
        });

        // The order of these items matters: calculate treats position 0 as years and any other
        // position as months.
        LinkedList<String> items = new LinkedList<>();
        items.add(getString(R.string.time_years));
        items.add(getString(R.string.time_months));

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(adapter);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] { loanInput, rateInput, periodInput };
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[] { monthlyOutput, totalOutput, interestOutput };
    }

    @Override
    protected void onInputChanged(EditText input) {
        calculate();
    }

    private void calculate() {
        double amount = getValue(loanInput);
        double term = getValue(periodInput);
        // From here on the term is counted in months, so 2 years becomes 24 payments.
        if (periodSpinner.getSelectedItemPosition() == 0) term *= 12;
        // yearly percentage to monthly fraction
        double monthlyRate = getValue(rateInput) / 1200.0;
        // A rate of 0 would make the inner division 0/0: an interest-free loan is paid off evenly.
        double monthly = monthlyRate == 0 ? amount / term
                : amount * (monthlyRate + monthlyRate / (Math.pow(monthlyRate + 1, term) - 1));
        // Worked example: 1000 borrowed at 12% a year for 1 year gives monthlyRate 0.01 and term
        // 12. Since 1.01^12 - 1 is about 0.1268, monthly is 1000 × (0.01 + 0.0789) ≈ 88.85, total
        // ≈ 1066.19 and interest ≈ 66.19.
        double total = monthly * term;
        totalOutput.setText(formatNumber(total));
        monthlyOutput.setText(formatNumber(monthly));
        interestOutput.setText(formatNumber(total - amount));
    }
}
