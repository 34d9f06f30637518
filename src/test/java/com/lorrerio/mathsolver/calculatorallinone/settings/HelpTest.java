/*
 * Tests for the help, feedback prompt and credits screens, checking what each tap starts and
 * whether the "feedback" flag in "app_prefs" stays on. assertMail checks every feedback mail: a
 * mailto SENDTO to one address, the given subject and a body holding the app version "1.0". answer
 * shows a FeedbackDialog on a HelpActivity and taps one button on each of its two steps, then
 * returns the title with the second step's text. promptOnStart launches navigation and returns the
 * dialog tagged "feedback", first clearing CalculatorInitializer's static "prompted" flag when a
 * new app start is wanted.
 */
package com.lorrerio.mathsolver.calculatorallinone.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.internal.CalculatorInitializer;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.CreditsActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.HelpActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.FeedbackDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static void assertMail(String subject, Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("App version: 1.0", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void featureAndIssueEntriesWriteAMailWithTheVersion() {
        // Opening help may itself start nothing useful, so earlier starts are drained before the
        // taps.
        HelpActivity help = ScreenActions.start(HelpActivity.class);
        ScreenActions.clearStarted();

        ScreenActions.tap(help, "feature");
        assertMail("[All-In-One Calculator] Request a feature", ScreenActions.started());
        ScreenActions.tap(help, "issue");
        assertMail("[All-In-One Calculator] Report an issue", ScreenActions.started());
    }

    /** Shows the prompt on a screen, answers yes or no, then taps the button of the second step. */
    private static TextView answer(int first, int second) {
        HelpActivity host = ScreenActions.start(HelpActivity.class);
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.show(host.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        View sheet = dialog.getView();
        TextView title = (TextView) sheet.findViewById(R.id.title_tv);
        assertEquals(host.getString(R.string.feedback_initial_title), title.getText().toString());
        ScreenActions.clearStarted();
        // The first tap moves to the second step and changes the title. The text is saved because
        // the second tap closes the dialog.
        sheet.findViewById(first).performClick();
        String step = title.getText().toString();
        sheet.findViewById(second).performClick();
        ShadowLooper.idleMainLooper();
        // Every two-tap path ends with the dialog removed.
        assertFalse(dialog.isAdded());
        // Putting the saved text back lets callers check which second step was shown even after
        // dismissal.
        title.setText(step);
        return title;
    }

    private static boolean promptEnabled() {
        // Defaults to true, so after the prefs are cleared at 352 and 359 the prompt counts as on
        // again.
        return ScreenActions.app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("feedback", true);
    }

    @Test
    public void feedbackPromptAnswersRateMailPostponeOrStop() {
        // Yes, then rate: the store page opens and the prompt is off.
        assertEquals(ScreenActions.app().getString(R.string.feedback_positive_title),
                answer(R.id.positive_btn, R.id.positive_btn).getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=" + ScreenActions.app().getPackageName(),
                ScreenActions.started().getDataString());
        assertFalse(promptEnabled());
        // Clearing the prefs resets the flag between cases so that each answer is checked from the
        // same start.
        ScreenActions.app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().clear().commit();

        // No, then send feedback: a mail is written and the prompt is off.
        assertEquals(ScreenActions.app().getString(R.string.feedback_negative_title),
                answer(R.id.negative_btn, R.id.positive_btn).getText().toString());
        assertMail("[All-In-One Calculator] Send feedback", ScreenActions.started());
        assertFalse(promptEnabled());
        ScreenActions.app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().clear().commit();

        // Later only closes the prompt; never turns it off without opening anything.
        answer(R.id.positive_btn, R.id.negative_btn);
        assertNull(ScreenActions.started());
        assertTrue(promptEnabled());
        // No then neutral (never): nothing started, but the flag is written false.
        answer(R.id.negative_btn, R.id.neutral_btn);
        assertNull(ScreenActions.started());
        assertFalse(promptEnabled());
    }

    /** The prompt the navigation screen shows as it starts, or null; a new app start when asked. */
    private static FeedbackDialog promptOnStart(boolean newAppStart) {
        if (newAppStart) {
            // A new process starts with the class's state anew: nothing prompted yet.
            ReflectionHelpers.setStaticField(CalculatorInitializer.class, "prompted", false);
        }
        NavigationActivity navigation = StartApp.launch();
        // Null when the navigation did not show the prompt in this start.
        return (FeedbackDialog) navigation.getSupportFragmentManager().findFragmentByTag("feedback");
    }

    @Test
    public void theNavigationStartPromptsOncePerStartUntilNever() {
        // Yes, then later: no other prompt in this start, and the next start prompts again.
        FeedbackDialog prompt = promptOnStart(false);
        prompt.getView().findViewById(R.id.positive_btn).performClick();
        prompt.getView().findViewById(R.id.negative_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Same start, flag still on, and no second prompt: the once-per-start rule comes from the
        // static flag, not the pref.
        assertNull(promptOnStart(false));
        assertTrue(promptEnabled());

        // No, then never: the prompt is off and the next start shows none.
        prompt = promptOnStart(true);
        prompt.getView().findViewById(R.id.negative_btn).performClick();
        prompt.getView().findViewById(R.id.neutral_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(promptEnabled());
        // Even with "prompted" reset, the false flag keeps the prompt away.
        assertNull(promptOnStart(true));
    }

    @Test
    public void creditsLinksOpen() {
        CreditsActivity credits = ScreenActions.start(CreditsActivity.class);
        ScreenActions.clearStarted();
        // Pairs of preference key and the exact URL its row must open with ACTION_VIEW.
        String[][] links = {{"flaticon", "http://www.flaticon.com"}, {"currency", "http://www.openexchangerates.org"},
                {"jscience", "http://jscience.org"}, {"recyclerext", "https://github.com/brianwernick/RecyclerExt"}};
        for (String[] link : links) {
            ScreenActions.tap(credits, link[0]);
            Intent open = ScreenActions.started();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(link[1], open.getDataString());
        }
    }
}
