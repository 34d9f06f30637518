/*
 * Pins a launcher shortcut that reopens a given section, category and tool in ScreenActivity.
 * showShortcutDialog is the entry point: when pinning is supported, it either asks first through
 * this dialog or pins right away. The dialog's Add button turns the stored IDs back into Section
 * and Tool objects through the registries. It then calls the same createShortcut path, which
 * builds the intent and renders the tool icon into a bitmap for ShortcutManagerCompat.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.SectionRegistry;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;

import libs.common.debug.Preconditions;
import libs.common.utils.DeviceUtils;
import libs.common.utils.ResourceUtils;
import libs.common.utils.ActivityUtils;

/**
 * This class shows a dialog asking if the user wants to add a launcher shortcut to a screen.
 *
 * It creates the shortcut as a pinned launcher shortcut.
 */
public class ShortcutDialog extends DialogFragment {
    /**
     * Icon edge in pixels, computed once when the class loads; at screen density 2.0 the 48 dp
     * become 96 px.
     */
    private static final int ICON_SIZE = ActivityUtils.Screen.dpToPx(48);

    public static boolean isShortcutSupported() {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(getAppContext());
    }

    public static void showShortcutDialog(AppCompatActivity activity, Section section, Tool tool) {
        if (isShortcutSupported()) {
            // Without pin confirmation support the user is asked in this dialog first; with it the
            // shortcut is requested at once and no toast is shown.
            if (!DeviceUtils.Api.supportsPinConfirmation()) {
                Bundle dialogArguments = new Bundle();
                // Only IDs go into the arguments, since arguments survive the fragment being
                // recreated and the objects are looked up again on click.
                dialogArguments.putInt("section_id", section.getId());
                dialogArguments.putInt("category_id", tool.getCategory().getId());
                dialogArguments.putInt("screen_id", tool.getId());

                ShortcutDialog fragment = new ShortcutDialog();
                fragment.setArguments(dialogArguments);
                fragment.show(activity.getSupportFragmentManager(), null);
            } else {
                createShortcut(section, tool, false);
            }
        } else {
            Preconditions.fail("Can't show shortcut dialog");
        }
    }

    /**
     * Pins a launcher shortcut that opens the given screen in {@link ScreenActivity}.
     */
    private static void createShortcut(Section section, Tool tool, boolean showMessage) {
        if (section != null && tool != null) {
            // Platform shortcut intents need an action, hence ACTION_MAIN. NEW_TASK with
            // CLEAR_TASK starts ScreenActivity as the root of a fresh task. The from_shortcut
            // extra marks the launch source.
            Intent shortcutIntent = new Intent(getAppContext(), ScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("section_id", section.getId())
                    .putExtra("category_id", tool.getCategory().getId())
                    .putExtra("screen_id", tool.getId())
                    .putExtra("from_shortcut", true)
                    .setAction(Intent.ACTION_MAIN);
            // The shortcut ID is the tool ID as text, so tool 42 gives "42". The tool must be a
            // CalculatorEntry for the cast to reach its icon resource, and its name fills both
            // labels.
            ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(getAppContext(), String.valueOf(tool.getId()))
                    .setIcon(IconCompat.createWithBitmap(createIconBitmap(((CalculatorEntry) tool).getIconRes())))
                    .setShortLabel(tool.getName())
                    .setLongLabel(tool.getName())
                    .setIntent(shortcutIntent)
                    .build();
            // With a null callback the launcher is asked to pin, but the app gets no result saying
            // whether the user accepted.
            ShortcutManagerCompat.requestPinShortcut(getAppContext(), shortcutInfoCompat, null);
            if (showMessage) {
                ResourceUtils.Toasts.show(R.string.toast_shortcut);
            }
        } else {
            Preconditions.fail("Invalid shortcut arguments");
        }
    }

    /**
     * Draws the drawable for resId into a new square ARGB_8888 bitmap of ICON_SIZE pixels, so it
     * can be passed to IconCompat.createWithBitmap.
     */
    private static Bitmap createIconBitmap(int resId) {
        Drawable icon = ResourceUtils.ResourceHelper.getDrawable(resId);
        if (!DeviceUtils.Api.supportsDrawableTint()) {
            // On APIs without drawable tint support the icon is wrapped with DrawableCompat and
            // mutated, so it no longer shares state with other instances of the same resource.
            icon = DrawableCompat.wrap(icon).mutate();
        }

        Bitmap iconBitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(iconBitmap);
        // Bounds cover the whole canvas, so the drawable is scaled to fill the square whatever its
        // intrinsic size.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);

        return iconBitmap;
    }

    private static Context getAppContext() {
        return ResourceUtils.getContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.alert_shortcut)
                .setNegativeButton(R.string.common_no, null)
                .setPositiveButton(R.string.menu_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Arguments are read at click time. A missing bundle yields 0 for every
                        // ID, and createShortcut calls Preconditions.fail if either lookup returns
                        // null.
                        Section section =  SectionRegistry.getSection(getArgumentsOrEmpty()
                                .getInt("section_id"));
                        Tool tool = CategoryRegistry.getTool(getArgumentsOrEmpty()
                                .getInt("category_id"), getArgumentsOrEmpty()
                                .getInt("screen_id"));
                        createShortcut(section, tool, true);
                    }
                })
                .create();
    }

    private Bundle getArgumentsOrEmpty() {
        return getArguments() != null ? getArguments() : Bundle.EMPTY;
    }
}
