package com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item;

import android.database.Cursor;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;

public class SwitchViewHolder extends DragHandleViewHolder{

    public SwitchCompat enabledSwitch;

    public Runnable pendingToggle;

    public SwitchViewHolder(View itemView){
        super(itemView);

        enabledSwitch = itemView.findViewById(R.id.enabled_switch);

        // A tap anywhere on the row flips the switch. isClickEnabled returns false, so
        // setClickListener cannot replace this listener.
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                enabledSwitch.setChecked(!enabledSwitch.isChecked());
            }
        });
    }

    @Override
    protected void applyState(Cursor cursor, boolean selected) {
        super.applyState(cursor, selected);

        final boolean enabled = readEnabled(cursor);

        // The listener is replaced before setChecked, so a listener left over from a recycled row
        // never fires with its stale value.
        enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                // Any pending write is dropped, so a switch flipped back to the stored value
                // stores nothing.
                enabledSwitch.removeCallbacks(pendingToggle);
                // A write is scheduled only when the switch differs from the stored value, so
                // setChecked(enabled) below writes nothing.
                if(enabled != isChecked){
                    pendingToggle = new DelayedToggle(getItem(), enabled);

                    // The write happens after 150 ms, and a newer toggle within that time replaces
                    // or drops it.
                    enabledSwitch.postDelayed(pendingToggle, 150);
                }
            }
        });
        enabledSwitch.setChecked(enabled);
    }

    @Override
    protected boolean hasFavoriteButton(){
        return false;
    }

    @Override
    protected boolean isClickEnabled(){
        return false;
    }

    private boolean readEnabled(Cursor cursor){
        // A nonzero value in column 4 means the tool is enabled.
        return cursor.getInt(4) > 0;
    }

    private class DelayedToggle implements Runnable{

        private Tool item;
        private boolean wasEnabled;

        private DelayedToggle(Tool item, boolean wasEnabled){
            this.item = item;
            this.wasEnabled = wasEnabled;
        }

        @Override
        public void run(){
            // This stores the inverse of the bound value, which is the switch's new state.
            ScreenDbTasks.setScreenEnabled(item, !wasEnabled);
        }
    }
}
