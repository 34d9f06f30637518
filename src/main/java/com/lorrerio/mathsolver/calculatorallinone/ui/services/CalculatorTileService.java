/*
 * Provides a Quick Settings tile that shows as active while it is visible. Tapping it opens
 * NavigationActivity in a fresh task with a "shortcut" extra of "calculator" and collapses the
 * panel.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.services;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;

// Implements the Quick Settings tile that launches the calculator for
// Android Nougat 7.0+ (API level 24). The tile is updated in its onStartListening()
// method.

@TargetApi(Build.VERSION_CODES.N)
public class CalculatorTileService extends TileService
{
    @Override
    public void onStartListening()
    {
        super.onStartListening();

        // The tile is set back to active every time it starts listening, so it always appears
        // enabled.
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
    }

    @Override
    public void onClick()
    {
        super.onClick();

        // unlockAndRun asks the user to unlock first if the device is locked, then runs the
        // launch.
        unlockAndRun(new Runnable()
        {
            @Override
            public void run()
            {
                // A service has no task of its own, so NEW_TASK is required; CLEAR_TASK drops any
                // activities already in that task.
                Intent intent = new Intent(getApplicationContext(), NavigationActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("shortcut", "calculator");

                startActivityAndCollapse(intent);
            }
        });
    }
}
