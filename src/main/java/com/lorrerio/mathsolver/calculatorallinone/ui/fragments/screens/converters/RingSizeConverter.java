/*
 * Shows ring sizes for the EU, US, UK and Japan as four spinners, each filled from one string
 * table in the nested holder class. The screen inflates its layout, lets the base fragment set up
 * the view, and then registers the spinners. The tables line up by position, so keeping the
 * spinners in step depends on every array using the same order and length.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SyncedSpinnerScreenFragment;

public class RingSizeConverter extends SyncedSpinnerScreenFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_converters_ring_size, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class handles the view before any spinner is added.
        super.onViewCreated(view, savedInstanceState);
        setupSpinners(view);
    }

    /**
     * Pairs each spinner view id with its size table; the id must exist in the inflated layout.
     */
    private void setupSpinners(View root) {
        addSpinner(root, R.id.eu, RingSizes.euSizes);
        addSpinner(root, R.id.us, RingSizes.usSizes);
        addSpinner(root, R.id.uk, RingSizes.ukSizes);
        addSpinner(root, R.id.jpn, RingSizes.japanSizes);
    }

    /**
     * Holds four parallel size tables. Entry i in each array is the same ring size, so index 1 is
     * EU 41, US 1.5, UK C and Japan 1. Each array has 25 entries, with a blank string at index 0.
     * Adding, removing or reordering a size in one array means doing the same in all four.
     */
    public static class RingSizes {
        public static final String[] euSizes = new String[]{"",
                "41",
                "42",
                "43",
                "44",
                "45 1/4",
                "46 1/2",
                "47 3/4",
                "50",
                "51 3/4",
                "52 3/4",
                "54",
                "55 1/4",
                "56 1/2",
                "57 3/4",
                "58 1/2",
                "60",
                "61 1/2",
                "62 1/4",
                "63",
                "64 1/2",
                "66 1/4",
                "67 1/2",
                "68 3/4",
                "70"};

        public static final String[] usSizes = new String[]{"",
                "1.5",
                "2",
                "2.5",
                "3",
                "3.5",
                "4",
                "4.5",
                "5",
                "5.5",
                "6",
                "6.5",
                "7",
                "7.5",
                "8",
                "8.5",
                "9",
                "9.5",
                "10",
                "10.5",
                "11",
                "11.5",
                "12",
                "12.5",
                "13"};

        public static final String[] ukSizes = new String[]{"",
                "C",
                "D",
                "E",
                "F",
                "G",
                "H 1/2",
                "I 1/2",
                "J 1/2",
                "L",
                "M",
                "N",
                "O",
                "P",
                "Q",
                "Q 1/2",
                "S",
                "T",
                "T  1/2",
                "U 1/2",
                "V 1/2",
                "X",
                "Y",
                "Z",
                "Z 1/2"};

        /**
         * Japanese sizes skip some numbers, such as 6, 10 and 21, to keep the row alignment with
         * the other systems.
         */
        public static final String[] japanSizes = new String[]{
                "",
                "1",
                "2",
                "3",
                "4",
                "5",
                "7",
                "8",
                "9",
                "11",
                "12",
                "13",
                "14",
                "15",
                "16",
                "17",
                "18",
                "19",
                "20",
                "22",
                "23",
                "24",
                "25",
                "26",
                "27",
        };
    }

}
