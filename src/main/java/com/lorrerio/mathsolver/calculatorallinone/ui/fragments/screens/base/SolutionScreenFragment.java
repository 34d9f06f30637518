/*
 * Adds SolutionButton lookups cached by id, and SolutionFormatter, a helper that turns numbers and
 * field text into LaTeX strings for those buttons.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.SolutionButton;

public abstract class SolutionScreenFragment extends ScreenFragment {

    /**
     * Recreated with each view, so buttons from an earlier view are not reused.
     */
    private SparseArray<SolutionButton> solutionButtons;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        solutionButtons = new SparseArray<>();
    }

    protected void showSolution(SolutionButton.SolutionProvider solutionProvider) {
        showSolutionAt(R.id.solution, solutionProvider);
    }

    protected void showSolutionAt(int solutionBtnId, SolutionButton.SolutionProvider solutionProvider) {
        SolutionButton solutionButton = findSolutionButton(solutionBtnId);
        // A screen without that button ignores the solution.
        if (solutionButton != null) {
            solutionButton.setSolution(solutionProvider);
        }
    }

    protected SolutionButton findSolutionButton(int solutionBtnId) {
        SolutionButton button = solutionButtons.get(solutionBtnId);
        // A failed lookup stores null, so the button is looked up again on the next call.
        if (button == null && getView() != null) {
            button = getView().findViewById(solutionBtnId);
            solutionButtons.put(solutionBtnId, button);
        }
        return button;
    }

    public abstract class SolutionFormatter implements SolutionButton.SolutionProvider {

        protected SolutionFormatter() {}

        protected String formatText(EditText input) {
            return formatText(input, false);
        }

        protected String formatText(EditText input, boolean shouldContainBraces) {
            return formatLatex(input.getText().toString(), shouldContainBraces);
        }

        protected String formatNumber(double number) {
            return formatNumber(number, false);
        }

        protected String formatNumber(double number, boolean shouldContainBraces) {
            // Qualified because the unqualified call would resolve to this inner method and
            // recurse.
            return formatLatex(SolutionScreenFragment.this.formatNumber(number), shouldContainBraces);
        }

        /**
         * replaceAll takes regexes, hence the escaped "." and ",". The replacement "\\\\infty"
         * becomes the literal "\infty". The decimal mark is wrapped in braces, and with
         * shouldContainBraces a negative value is put in parentheses. For example, "−1.5" becomes
         * "-1.5", then "-1{.}5", then "(-1{.}5)".
         */
        protected String formatLatex(String text, boolean shouldContainBraces) {
            text = text.replaceAll(String.valueOf('\u221E'), "\\\\infty");
            text = text.replaceAll(String.valueOf('\u2212'), "-");
            text = text.replaceAll("\\.", "{.}");
            text = text.replaceAll("\\,", "{,}");

            return shouldContainBraces && text.startsWith("-") ? "(" + text + ")" : text;
        }

        protected String formatResource(int stringRes) {
            return wrapText(getString(stringRes));
        }

        protected String wrapText(String text) {
            return "\\text{" + text + "}";
        }

        @Override
        public String getExpression() {
            return null;
        }
    }
}
