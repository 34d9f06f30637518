/*
 * Inflates a button layout and enables it only while a SolutionProvider is set. A click passes the
 * provider's title, expression and result to SolutionActivity.launch.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.SolutionActivity;

// Button that opens the solution screen; disabled while no solution is set.

public class SolutionButton extends FrameLayout implements View.OnClickListener
{
    private View solutionButton;

    /**
     * Null means no solution; every constructor starts in that state through setSolution(null).
     */
    private SolutionProvider solution;

    public SolutionButton(Context context) {
        super(context);

        initView(context);
    }

    public SolutionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public SolutionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_button_solution, this);

        solutionButton = findViewById(R.id.button);

        setSolution(null);
    }

    public void setSolution(SolutionProvider solution)
    {
        this.solution = solution;

        // With no provider, the click listener is removed and the button is disabled and drawn at
        // half opacity, so a tap cannot reach onClick while the provider is null.
        solutionButton.setOnClickListener((solution != null)? this : null);
        solutionButton.setAlpha((solution != null)? 1.0f : 0.5f);
        solutionButton.setEnabled(solution != null);
    }

    @Override
    public void onClick(View v)
    {
        // The view's context must itself be an Activity, or this cast throws.
        // launch takes title, subtitle, then the solution text the solution screen renders.
        SolutionActivity.launch((Activity)getContext(), solution.getTitle(), solution.getExpression(), solution.getResult());
    }

    /**
     * The getters are called only at click time, so a provider may change its values after it has
     * been set.
     */
    public interface SolutionProvider
    {
        String getTitle();

        String getExpression();

        String getResult();
    }
}
