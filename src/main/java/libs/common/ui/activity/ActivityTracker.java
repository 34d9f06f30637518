/*
 * Tracks how many activities are started but not yet stopped, and from that count decides whether
 * the app is in the foreground or the background. Start and stop callbacks move visibleCount up
 * and down. Only the change from zero to one started activity, or back to zero, flips inBackground
 * and sends an entered or exited message through RequestService. The tracker also remembers the
 * last resumed activity and hands the last started activity to a shared ActivityWrapper. A single
 * lazily created instance holds all of this state, so every caller must feed lifecycle events into
 * that one instance.
 */
package libs.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import libs.common.debug.Logger;
import libs.common.debug.Preconditions;
import libs.common.request.RequestService;
import libs.common.ui.activities.base.ActivityWrapper;

/**
 * Class for tracking activities and notifying listeners that the application is in foreground or
 * background.
 */
public class ActivityTracker {

  @SuppressLint("StaticFieldLeak")
  private static ActivityTracker instance;

  /**
   * Creates the instance on first call; each later call returns that same object.
   */
  public static ActivityTracker getInstance() {
    if (instance == null) {
      instance = new ActivityTracker();
    }

    return instance;
  }

  private ActivityTracker() {
  }

  /**
   * Each start replaces the activity held here, so it always refers to the most recently started
   * activity.
   */
  private ActivityWrapper wrapper = new ActivityWrapper();

  private Activity resumedActivity;

  /**
   * Number of activities between onStart and onStop. Zero means nothing is visible.
   */
  private int visibleCount;
  /**
   * Stays true until the first activity is started.
   */
  protected boolean inBackground = true;

  public Activity getResumedActivity() {
    return resumedActivity;
  }

  public ActivityWrapper getWrapper() {
    return wrapper;
  }

  public boolean isInBackground() {
    return inBackground;
  }

  public void onActivityCreated(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onCreate()");
  }

  public void onActivityNewIntent(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onNewIntent()");
  }

  public void onActivityRestarted(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onRestart()");
  }

  public void onActivityStarted(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onStart()");
    // Example: start A gives a count of 1 and enters the foreground. Start B gives 2 and sends
    // nothing.
    visibleCount++;
    wrapper.setActivity(activity);
    Logger.getInstance()
        .verbose("ActivityManager", "Incrementing visible activities to: " + visibleCount);
    // If was in background, notify about entering.
    if (inBackground) {
      Logger.getInstance()
          .verbose("ActivityManager", "Application was in background. Change the flag to foreground.");
      inBackground = false;
      notifyEntered();
    }
  }

  public void onActivityResumed(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onResume()");
    resumedActivity = activity;
  }

  public void onActivityPaused(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onPause()");
  }

  public void onActivityStopped(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onStop()");
    // Example continued: stop A gives 1. Stop B gives 0, which moves the app to the background and
    // sends the exited message.
    visibleCount--;
    Preconditions.check(visibleCount >= 0,
        "Activity count getting below 0. Count: " + visibleCount);
    Logger.getInstance()
        .verbose("ActivityManager", "Reducing number of visible activities to: " + visibleCount);
    // The !inBackground test keeps the exited message from being sent twice if further stops
    // arrive after the count reaches zero.
    if (visibleCount <= 0 && !inBackground) {
      Logger.getInstance()
          .verbose("ActivityManager", "Visible activities reached 0 or sub-zero. Moving to background.");
      // Resets the count to zero in case it went below zero, so the next start counts from one
      // again.
      visibleCount = 0;
      inBackground = true;
      notifyExited();
    }
  }

  public void onActivityDestroyed(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".onDestroy()");
  }

  public void onActivityFinished(Activity activity) {
    Logger.getInstance().verbose("ActivityManager", activity.getClass().getSimpleName() + ".finish()");

    if (!activity.isFinishing() && resumedActivity == activity) {
      resumedActivity = null;
    }
  }

  private void notifyEntered() {
    Logger.getInstance().verbose("ActivityManager", "notifyApplicationEntered()");
    // Message id for the application entering the foreground.
    RequestService.getInstance().sendMessage(-1001);
  }

  private void notifyExited() {
    Logger.getInstance().verbose("ActivityManager", "notifyApplicationExited()");
    // Message id for the application moving to the background.
    RequestService.getInstance().sendMessage(-1002);
  }

}
