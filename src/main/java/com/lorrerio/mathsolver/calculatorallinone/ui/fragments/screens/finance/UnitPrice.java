/*
 * Compares up to four offers by price per unit and marks the cheapest in bold. Every input edit
 * recomputes all four price/quantity ratios together, because one change can alter which row is
 * cheapest. It then sets each result's typeface and text. Each row is a price field and a quantity
 * field (priceA with quantityA, and so on), held only in the views bound in onViewCreated.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

public class UnitPrice extends ScreenFragment {

    private EditText priceA, priceB, priceC, priceD;
    private EditText quantityA, quantityB, quantityC, quantityD;
    private EditText resultA, resultB, resultC, resultD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_finance_unit_price, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        priceA = view.findViewById(R.id.priceA);
        priceB = view.findViewById(R.id.priceB);
        priceC = view.findViewById(R.id.priceC);
        priceD = view.findViewById(R.id.priceD);
        quantityA = view.findViewById(R.id.quantityA);
        quantityB = view.findViewById(R.id.quantityB);
        quantityC = view.findViewById(R.id.quantityC);
        quantityD = view.findViewById(R.id.quantityD);
        resultA = view.findViewById(R.id.resultA);
        resultB = view.findViewById(R.id.resultB);
        resultC = view.findViewById(R.id.resultC);
        resultD = view.findViewById(R.id.resultD);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {
                priceA, priceB, priceC, priceD,
                quantityA, quantityB, quantityC, quantityD
        };
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[] { resultA, resultB, resultC, resultD };
    }

    @Override
    protected void onInputChanged(EditText input) {
        // Each ratio is a plain double division. A NaN result (0 divided by 0) is left out of the
        // comparison below, while an infinite one simply compares as the highest.
        double itemA = getValue(priceA) / getValue(quantityA);
        double itemB = getValue(priceB) / getValue(quantityB);
        double itemC = getValue(priceC) / getValue(quantityC);
        double itemD = getValue(priceD) / getValue(quantityD);
        // Each call passes the row's own value first and the other three after it. Since the test
        // uses <=, tied cheapest rows are all bold.
        resultA.setTypeface(null, isLowestPrice(itemA, itemB, itemC, itemD) ? Typeface.BOLD : Typeface.NORMAL);
        resultB.setTypeface(null, isLowestPrice(itemB, itemA, itemC, itemD) ? Typeface.BOLD : Typeface.NORMAL);
        resultC.setTypeface(null, isLowestPrice(itemC, itemA, itemB, itemD) ? Typeface.BOLD : Typeface.NORMAL);
        resultD.setTypeface(null, isLowestPrice(itemD, itemA, itemB, itemC) ? Typeface.BOLD : Typeface.NORMAL);
        resultA.setText(formatNumber(itemA));
        resultB.setText(formatNumber(itemB));
        resultC.setText(formatNumber(itemC));
        resultD.setText(formatNumber(itemD));
    }

    /**
     * True when item is a number and is no greater than each of the other values that is a number;
     * NaN values are skipped. Example: with 2.5, NaN, 3 and 2.5, the first and last rows come out
     * true, while a NaN row is never bold.
     */
    private boolean isLowestPrice(double item, double price1, double price2, double price3) {
        return !Double.isNaN(item) && (Double.isNaN(price1) || item <= price1)
                 && (Double.isNaN(price2) || item <= price2)
                 && (Double.isNaN(price3) || item <= price3);
    }

    /**
     * Returns false, since bold on this screen is used to mark the lowest unit price.
     */
    @Override
    protected boolean shouldBoldOnFocus() {
        return false;
    }
}
