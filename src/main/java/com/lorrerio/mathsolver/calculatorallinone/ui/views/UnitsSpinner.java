/*
 * Shows every MeasuringUnit title in a spinner and preselects the unit stored in AppSettings. A
 * new selection is written back to preferences first, and then the single UnitsChangeListener is
 * notified with the stored value. Setting a listener also notifies it at once, so it learns the
 * current units without waiting for a change.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import libs.common.ui.selection.SelectionListener;

// Spinner preloaded with all measuring units. This view itself synchronizes changes to the units with app preferences.

public class UnitsSpinner extends FrameLayout
{
    private Spinner spinner;

    private UnitsChangeListener listener;

    public UnitsSpinner(Context context) {
        super(context);

        initView(context);
    }

    public UnitsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public UnitsSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_spinner_units, this);

        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, MeasuringUnit.getTitles());

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner = findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        // The stored unit's ordinal is used as the spinner position, under the same order
        // assumption as the selection listener; this happens before that listener is attached.
        spinner.setSelection(AppSettings.AppPrefs.getMeasuringUnits().ordinal());
        spinner.setOnItemSelectedListener(new SelectionListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                super.onItemSelected(adapterView, view, position, id);

                // Relies on getTitles() listing units in values() order.
                MeasuringUnit unit = MeasuringUnit.values()[position];

                // Selecting the unit already stored, such as the one preselected from preferences,
                // neither writes nor notifies. Only a real change does both, in that order, so the
                // listener reads the new value.
                if(AppSettings.AppPrefs.getMeasuringUnits() != unit)
                {
                    AppSettings.AppPrefs.setMeasuringUnits(unit);

                    notifyListener();
                }
            }
        });
    }

    public void setOnUnitsChangedListener(UnitsChangeListener listener)
    {
        this.listener = listener;

        // The listener is called at once with the current units even if nothing changed; passing
        // null clears the listener and notifies nobody.
        notifyListener();
    }

    private void notifyListener()
    {
        if(listener != null) listener.onUnitsChanged(AppSettings.AppPrefs.getMeasuringUnits());
    }

    public interface UnitsChangeListener
    {
        void onUnitsChanged(MeasuringUnit units);
    }
}
