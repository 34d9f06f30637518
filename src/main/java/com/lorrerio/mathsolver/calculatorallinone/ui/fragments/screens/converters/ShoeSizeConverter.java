package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.shoes.ShoeSizeBoysScreen;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.shoes.ShoeSizeGirlsScreen;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.shoes.ShoeSizeMenScreen;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.shoes.ShoeSizeWomenScreen;

import libs.common.debug.Preconditions;
import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * Shoe size lookup, with one page each for men, women, boys and girls. Each page keeps its size
 * spinners at one shared row of the tables in {@link ShoeSizes}.
 */
public class ShoeSizeConverter extends PagedScreenFragment {

    @Override
    protected int getPageCount() {
        // Must equal the number of cases handled by getPageTitle, createPage and getPageIcon.
        return 4;
    }

    @Override
    protected String getPageTitle(int position) {
        switch (position) {
            case 0:
                return getString(R.string.shoe_size_men);
            case 1:
                return getString(R.string.shoe_size_women);
            case 2:
                return getString(R.string.shoe_size_boys);
            case 3:
                return getString(R.string.shoe_size_girls);
        }

        // Reached only for a position that has no case above.
        Preconditions.fail("Unhandled page position");
        return null;
    }

    @Override
    protected String getPageDescription(int position) {
        // No page has a description.
        return null;
    }

    @Override
    protected Fragment createPage(int position) {
        switch (position) {
            case 0:
                return new ShoeSizeMenScreen();
            case 1:
                return new ShoeSizeWomenScreen();
            case 2:
                return new ShoeSizeBoysScreen();
            case 3:
                return new ShoeSizeGirlsScreen();
        }

        // Reached only for a position that has no case above.
        Preconditions.fail("Unhandled page position");
        return null;
    }

    @Override
    protected Drawable getPageIcon(int position) {
        switch (position) {
            case 0:
                return ResourceHelper.getDrawable(R.drawable.vector_shoe_size_men);
            case 1:
                return ResourceHelper.getDrawable(R.drawable.vector_shoe_size_women);
            case 2:
                return ResourceHelper.getDrawable(R.drawable.vector_shoe_size_boys);
            case 3:
                return ResourceHelper.getDrawable(R.drawable.vector_shoe_size_girls);
        }

        // Reached only for a position that has no case above.
        Preconditions.fail("Unhandled page position");
        return null;
    }

    /**
     * Size tables as the usual published conversion charts give them. Index 0 of every array is a
     * blank, which the spinners read as no selection. Within one page all arrays have the same
     * length, and a row at index i in one table is the same shoe at index i in the others.
     * Chart makers differ by up to half a size; these rows follow the common charts.
     */
    public static class ShoeSizes {
        /**
         * Adult rows, one per whole EU (Paris point) size from 35 to 48. The men and women pages share
         * this column and the two below, so all eleven adult arrays hold 15 entries: a leading blank,
         * then 14 sizes, row i being the same foot in every table.
         */
        public static final String[] ADULT_EU = new String[]{"",
                "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "46", "47", "48"};

        /**
         * Foot length in centimetres.
         */
        public static final String[] ADULT_CENTIMETERS = new String[]{"",
                "21.8", "22.5", "23.2", "23.8", "24.5", "25.2", "25.8", "26.5", "27.2", "27.8", "28.5", "29.2", "29.8", "30.5"};

        /**
         * Foot length in inches.
         */
        public static final String[] ADULT_INCHES = new String[]{"",
                "8.6", "8.9", "9.1", "9.4", "9.6", "9.9", "10.2", "10.4", "10.7", "11.0", "11.2", "11.5", "11.7", "12.0"};

        /**
         * US men's sizes run one size above UK sizes.
         */
        public static final String[] MEN_US = new String[]{"",
                "3.5", "4.5", "5", "6", "6.5", "7.5", "8.5", "9", "10", "10.5", "11.5", "12", "13", "14"};

        public static final String[] MEN_UK = new String[]{"",
                "2.5", "3.5", "4", "5", "5.5", "6.5", "7.5", "8", "9", "9.5", "10.5", "11", "12", "13"};

        /**
         * Australian men's sizes are the UK sizes.
         */
        public static final String[] MEN_AUS = new String[]{"",
                "2.5", "3.5", "4", "5", "5.5", "6.5", "7.5", "8", "9", "9.5", "10.5", "11", "12", "13"};

        /**
         * Japanese sizes are the foot length in centimetres, in half steps.
         */
        public static final String[] MEN_JPN = new String[]{"",
                "22", "22.5", "23", "24", "24.5", "25", "26", "26.5", "27", "28", "28.5", "29", "30", "30.5"};

        /**
         * US women's sizes run one and a half sizes above US men's sizes.
         */
        public static final String[] WOMEN_US = new String[]{"",
                "5", "6", "6.5", "7.5", "8", "9", "10", "10.5", "11.5", "12", "13", "13.5", "14.5", "15.5"};

        /**
         * UK women's sizes are the same as UK men's sizes.
         */
        public static final String[] WOMEN_UK = new String[]{"",
                "2.5", "3.5", "4", "5", "5.5", "6.5", "7.5", "8", "9", "9.5", "10.5", "11", "12", "13"};

        /**
         * Australian women's sizes are the US women's sizes.
         */
        public static final String[] WOMEN_AUS = new String[]{"",
                "5", "6", "6.5", "7.5", "8", "9", "10", "10.5", "11.5", "12", "13", "13.5", "14.5", "15.5"};

        public static final String[] WOMEN_JPN = new String[]{"",
                "22", "22.5", "23", "24", "24.5", "25", "26", "26.5", "27", "28", "28.5", "29", "30", "30.5"};

        /**
         * Children's rows, one per whole EU size from 16 to 34: the boys and girls arrays hold 20
         * entries each, a leading blank then 19 sizes. The usual charts give the same children's sizes
         * for boys and girls.
         */
        public static final String[] BOYS_EU = new String[]{"",
                "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34"};

        /**
         * US children's sizes run to 13.5, then start again at youth size 1.
         */
        public static final String[] BOYS_US = new String[]{"",
                "1.5", "2.5", "3", "4", "4.5", "5.5", "6.5", "7", "8", "8.5", "9.5", "10.5", "11", "12", "12.5", "13.5", "1", "2", "3"};

        /**
         * UK children's sizes run to 13.5, then continue as adult size 1.
         */
        public static final String[] BOYS_UK = new String[]{"",
                "0.5", "1.5", "2", "3", "3.5", "4.5", "5.5", "6", "7", "7.5", "8.5", "9.5", "10", "11", "11.5", "12.5", "13", "1", "2"};

        /**
         * Japanese sizes are the foot length in centimetres.
         */
        public static final String[] BOYS_JPN = new String[]{"",
                "9", "10", "10.5", "11", "12", "12.5", "13", "14", "14.5", "15", "16", "16.5", "17", "18", "18.5", "19", "20", "20.5", "21"};

        /**
         * Same rows as the boys' tables.
         */
        public static final String[] GIRLS_EU = BOYS_EU;

        public static final String[] GIRLS_US = BOYS_US;

        public static final String[] GIRLS_UK = BOYS_UK;

        public static final String[] GIRLS_JPN = BOYS_JPN;
    }
}
