package com.lorrerio.mathsolver.calculatorallinone.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import ru.noties.jlatexmath.JLatexMathAndroid;
import ru.noties.jlatexmath.JLatexMathView;

// Renders a worked solution written in LaTeX, offline, with jLaTeXMath. Text size and color come
// from the layout's jlmv_* attributes; a solution wider than the view is scaled down to fit.

public class SolutionView extends JLatexMathView
{
    public SolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context)
    {
        // jLaTeXMath reads its fonts and symbol tables from the app's assets through this context.
        JLatexMathAndroid.init(context);
    }

    /**
     * Shows the solution the screens build: one "$\begin{aligned} ... \end{aligned}$" block, whose
     * "$" delimiters jLaTeXMath skips in math mode. jLaTeXMath's "\\" takes no spacing argument, so
     * the "[1em]" after each line break is dropped instead of being printed.
     */
    public void setSolution(String solution)
    {
        setLatex(solution.replace("\\\\[1em]", "\\\\"));
    }
}
