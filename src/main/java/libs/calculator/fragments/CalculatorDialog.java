/*
 * Shows the calculator in a DialogFragment. A CalculatorController, created in onCreate, is fed
 * the view and each lifecycle event. The Builder packs the initial value, title and dialog id into
 * the arguments and can set a target fragment. When a result arrives, it is passed to that
 * target's onActivityResult with the dialog id, and the dialog is then cancelled. On every resume
 * the window size and back-key handling are applied again.
 */
package libs.calculator.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import libs.calculator.CalculatorController;
import libs.calculator.R;
import libs.calculator.ui.CalculatorCallbacks;
import libs.calculator.util.DimensionUtils;

/**
 * Calculator dialog that can return the calculator result via target fragment results.
 */
public class CalculatorDialog extends DialogFragment
        implements CalculatorCallbacks.Callback {
    /**
     * Created in onCreate, and every later lifecycle callback forwards to it.
     */
    private CalculatorController controller;

    public CalculatorDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new CalculatorController(this);
        controller.setCallback(this);
        // getArgs falls back to an empty bundle, so without arguments the initial value is null.
        controller.setInitialValue(getArgs().getString("initial_value"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_calculator_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.onViewCreated(view, savedInstanceState);
        // The title is set only after controller.onViewCreated has received the view.
        controller.setTitle(getArgs().getCharSequence("dialog_title"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the dialog's animation style through the window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
        // The size is recomputed from the current display metrics on each resume.
        applyWindowLayout(getDialog());
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window's own title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * On release of the back key, the controller handles it first, and the dialog is cancelled
     * only if the controller returns false. Every back event, press or release, returns true, so
     * the dialog's default back handling never runs. Other keys return false and pass on.
     */
    private final DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (!controller.onBackPressed()) {
                    getDialog().cancel();
                    return true;
                }
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    };

    public void applyWindowLayout(Dialog dialog) {
        // Set dialog close on touch out
        dialog.setCanceledOnTouchOutside(true);

        // Apply backpress keylistener
        dialog.setOnKeyListener(keyListener);

        float aspectRatio = DimensionUtils.getFloat(getResources(), R.dimen.dialog_aspect_ratio);
        float sizeRatio = DimensionUtils.getFloat(getResources(), R.dimen.dialog_size_ratio);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        ViewGroup.LayoutParams params = dialog.getWindow().getAttributes();
        float desiredWidth = width * sizeRatio;
        // Try to fit by reference width
        if (desiredWidth / aspectRatio < height) {
            params.width = (int)desiredWidth;
            params.height = (int)(desiredWidth / aspectRatio);
        } else {
            // Try to fit by reference height
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = (int)(height * sizeRatio);
        }
        // getAttributes returns WindowManager.LayoutParams, so the cast back holds, and
        // setAttributes applies the new size to the window.
        dialog.getWindow().setAttributes((WindowManager.LayoutParams)params);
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
        // dismiss closes the dialog without triggering cancel, unlike onResult and the back key,
        // which call cancel.
        dismiss();
    }

    @Override
    public void onCleared() {
        // no-op
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // no-op
    }

    @Override
    public void onResult(Double value) {
        // Send results back to target fragment as activity result.
        if (getTargetFragment() != null) {
            Intent data = new Intent();
            // The dialog id from the arguments goes with the value so the receiver can tell which
            // dialog answered.
            data.putExtra("dialog_id", getArgs().getInt("dialog_id"));
            data.putExtra("dialog_result", value);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        // Cancelled whether or not a target received the value.
        getDialog().cancel();
    }

    private Bundle getArgs() {
        // Reads from Bundle.EMPTY return null for strings and 0 for ints.
        return getArguments() == null ? Bundle.EMPTY : getArguments();
    }

    /**
     * Fields left unset stay null or 0. Without a target fragment, onResult delivers the value
     * nowhere.
     */
    public static class Builder {
        private int dialogId;
        private int targetRequestCode;
        private String initialValue;
        private Fragment fragment;
        private CharSequence title;

        public Builder setTargetFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setInitialValue(String value) {
            this.initialValue = value;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTargetRequestCode(int targetRequestCode) {
            this.targetRequestCode = targetRequestCode;
            return this;
        }

        public Builder setDialogId(int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public CalculatorDialog build() {
            Bundle args = new Bundle();
            args.putString("initial_value", initialValue);
            args.putCharSequence("dialog_title", title);
            args.putInt("dialog_id", dialogId);

            // Build dialog
            CalculatorDialog toReturn = new CalculatorDialog();
            toReturn.setArguments(args);

            // Add target
            if (fragment != null) {
                // The request code is used only when a target fragment is given.
                toReturn.setTargetFragment(fragment, targetRequestCode);
            }
            return toReturn;
        }

        public void show(FragmentManager fragmentManager) {
            // Shows the dialog with a null fragment tag.
            show(fragmentManager, null);
        }

        public void show(FragmentManager fragmentManager, final String tag) {
            CalculatorDialog dialog = build();
            dialog.show(fragmentManager, tag);
        }
    }
}
