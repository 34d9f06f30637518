/*
 * Turns clicks on screen list items into navigation. Each click is first recorded through
 * ScreenDbTasks, then handed to the subclass's onScreenSelected, which may call openScreen to
 * start ScreenActivity. openScreen passes the section, category and screen ids as extras and,
 * where supported, animates the item's icon into the new activity.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities.base;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.ScreenAdapter;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder;

import libs.common.utils.DeviceUtils;

/**
 * Base activity that handles clicks on screens and navigation to them.
 */
public abstract class ScreenNavigationActivity extends CalculatorActivity implements ScreenAdapter.ItemClickListener {

    /**
     * The opening is recorded (recents) before the subclass handles it in onScreenSelected.
     */
    @Override
    public void onItemClick(BaseItemViewHolder holder) {
        ScreenDbTasks.setScreenOpened(holder.getItem());

        onScreenSelected(holder);
    }

    /**
     * sectionId comes from the caller, while the category and screen ids come from the clicked
     * holder's item.
     */
    protected void openScreen(BaseItemViewHolder holder, int sectionId) {
        Intent intent = new Intent(this, ScreenActivity.class);

        intent.putExtra("section_id", sectionId);
        intent.putExtra("category_id", holder.getItem().getCategory().getId());
        intent.putExtra("screen_id", holder.getItem().getId());

        // Shared element transition of the screen icon
        if (DeviceUtils.Api.isLollipop() && useSharedElementTransition()) {
            // On Lollipop and up, with the flag on, the holder's icon is shared under the
            // transition name from R.string.transition_screen_icon. The opened activity's icon
            // view needs the same name for the animation to connect.
            startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, holder.getIcon(), getString(R.string.transition_screen_icon)).toBundle()
            );
        } else {
            startActivity(intent);
        }
    }



    /**
     * Subclasses decide here what a click does, for example by calling openScreen with a section
     * id.
     */
    protected abstract void onScreenSelected(BaseItemViewHolder holder);



    /**
     * Subclasses return false to open screens with a plain startActivity.
     */
    protected boolean useSharedElementTransition() {
        return true;
    }
}
