/*
 * Bottom sheet that runs a two-step feedback prompt. It starts in INITIAL with a yes/no question,
 * and the answer switches to a positive or negative step offering an action, "later" and "never".
 * The state survives recreation through saved state, and setState rewrites the title, button texts
 * and neutral button visibility to match. The sheet is expanded when shown and again after the
 * first answer. Acting (rate or send feedback) or choosing "never" turns the prompt off in the
 * preferences, while "later" only dismisses.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.internal.feedback.FeedbackUtils;

import libs.common.utils.AppRater;
import libs.common.utils.ResourceUtils;

public class FeedbackDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;

    /**
     * One of the States constants; onCreate sets it before any views exist, and onViewCreated
     * applies it to them.
     */
    private int state;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Restored from saved state, otherwise INITIAL.
        this.state = (state != null) ? state.getInt("state") : States.INITIAL;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("state", state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflater.inflate(R.layout.dialog_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        titleView = view.findViewById(R.id.title_tv);
        positiveButton = view.findViewById(R.id.positive_btn);
        negativeButton = view.findViewById(R.id.negative_btn);
        neutralButton = view.findViewById(R.id.neutral_btn);
        // The positive button is tinted with the theme's accent color.
        positiveButton.setTextColor(ResourceUtils.ThemeHelper.getThemeColor(getActivity(), R.attr.colorAccent));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);

        // Applied only once the views are found, since setState writes into them.
        setState(this.state);
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        final Dialog dialog = super.onCreateDialog(state);

        // Expands the sheet on show so it opens fully.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                expandSheet(dialog);
            }
        });

        return dialog;
    }

    @Override
    public void onClick(View view) {
        // In INITIAL only the positive button means yes; the neutral one is hidden, so the
        // negative button leads to the negative step.
        if (state == States.INITIAL) {
            setState((view.getId() == R.id.positive_btn) ? States.AFTER_FEEDBACK_POSITIVE :
                    States.AFTER_FEEDBACK_NEGATIVE);
            // The content changed, so the sheet is expanded again.
            expandSheet(getDialog());
        } else {
            switch (view.getId()) {
                case R.id.positive_btn:
                    // The positive step opens rating; the negative step sends feedback with the
                    // given subject line.
                    if (state == States.AFTER_FEEDBACK_POSITIVE) {
                        AppRater.rate();
                    } else {
                        FeedbackUtils.sendFeedback(
                                R.string.feedback_negative_action, "[All-In-One Calculator] Send feedback", null);
                    }

                    // Either action turns the feedback prompt off.
                    AppSettings.AppPrefs.setFeedbackEnabled(false);
                    break;
                // Neutral is "never": the prompt is turned off without any action.
                case R.id.neutral_btn:
                    AppSettings.AppPrefs.setFeedbackEnabled(false);
                    break;
            }

            // The negative button ("later") reaches here without touching the preference, so the
            // prompt stays enabled.
            dismiss();
        }
    }

    private void setState(int state) {
        this.state = state;

        switch (state) {
            case States.INITIAL:
                titleView.setText(getString(R.string.feedback_initial_title));
                positiveButton.setText(getString(R.string.common_yes));
                negativeButton.setText(getString(R.string.common_no));
                // No third choice in the first step, so the neutral button is hidden.
                neutralButton.setText("");
                neutralButton.setVisibility(View.GONE);
                break;
            case States.AFTER_FEEDBACK_POSITIVE:
                titleView.setText(getString(R.string.feedback_positive_title));
                positiveButton.setText(getString(R.string.feedback_positive_action));
                negativeButton.setText(getString(R.string.feedback_later));
                neutralButton.setText(getString(R.string.feedback_never));
                neutralButton.setVisibility(View.VISIBLE);
                break;
            case States.AFTER_FEEDBACK_NEGATIVE:
                titleView.setText(getString(R.string.feedback_negative_title));
                positiveButton.setText(getString(R.string.feedback_negative_action));
                negativeButton.setText(getString(R.string.feedback_later));
                neutralButton.setText(getString(R.string.feedback_never));
                neutralButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void expandSheet(Dialog dialog) {
        // Looks up the bottom sheet container by its design-library id; nothing happens if it is
        // not found.
        final View view = dialog.findViewById(R.id.design_bottom_sheet);

        if (view != null) {
            BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Plain int constants, so the state fits directly into the saved Bundle.
     */
    private class States {
        public static final int INITIAL = 0x001;
        public static final int AFTER_FEEDBACK_POSITIVE = 0x002;
        public static final int AFTER_FEEDBACK_NEGATIVE = 0x003;
    }
}
