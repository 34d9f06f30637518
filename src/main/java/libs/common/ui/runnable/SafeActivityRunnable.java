/*
 * Runnable that runs its work only when the activity passes ActivityChecker.isActive at run time.
 */
package libs.common.ui.runnable;

import android.app.Activity;

import libs.common.utils.ActivityUtils;

public abstract class SafeActivityRunnable extends SafeComponentRunnable<Activity> {

  public SafeActivityRunnable(Activity activity) {
    super(activity);
  }

  @Override
  protected boolean isComponentValid(Activity activity) {
    return ActivityUtils.ActivityChecker.isActive(activity);
  }
}
