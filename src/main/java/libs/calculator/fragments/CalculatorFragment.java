/*
 * Embeds the calculator as an ordinary fragment. A CalculatorController is created in onCreate
 * with the default config and embedded mode, and it receives the view and each lifecycle event. A
 * close request becomes a back press on the host activity, and results are ignored. The host can
 * drive the calculator through canNavigateBack, reset and clearUntilEmpty.
 */
package libs.calculator.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import libs.calculator.CalculatorController;
import libs.calculator.R;
import libs.calculator.ui.CalculatorCallbacks;

/**
 * Fragment hosting the calculator layout.
 */
public class CalculatorFragment extends Fragment
        implements CalculatorCallbacks.Callback {
    protected CalculatorController controller;

    public CalculatorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new CalculatorController(this);
        // Uses the builder's default configuration and embedded mode; the dialog sets neither of
        // these.
        controller.setConfig(CalculatorController.configBuilder().build());
        controller.setEmbedded(true);
        controller.setCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_calculator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.onDestroyView();
    }

    @Override
    public void onClose() {
        // getActivity returns null once the fragment is detached, and the close request is then
        // dropped.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCleared() {
        // no-op
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // no-op
    }

    /**
     * Runs the controller's back handling rather than only querying it. True means the press was
     * used inside the calculator.
     */
    public boolean canNavigateBack() {
        return controller.onBackPressed();
    }

    public void reset() {
        controller.reset();
    }

    @Override
    public void onResult(Double value) {
        // no-op
    }

    /**
     * Presses back until the controller reports nothing left to consume. This relies on
     * onBackPressed eventually returning false. With calculatorSelected true, the method does nothing.
     */
    public void clearUntilEmpty(boolean calculatorSelected) {
        if (!calculatorSelected) {
            while (controller.onBackPressed());
        }
    }
}
