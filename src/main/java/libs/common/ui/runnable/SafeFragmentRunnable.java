/*
 * Runnable whose work runs only if the fragment passes FragmentUtils.isValid when the runnable
 * executes.
 */
package libs.common.ui.runnable;

import android.support.v4.app.Fragment;

import libs.common.utils.ActivityUtils;

public abstract class SafeFragmentRunnable extends SafeComponentRunnable<Fragment> {

  public SafeFragmentRunnable(Fragment fragment) {
    super(fragment);
  }

  @Override
  protected boolean isComponentValid(Fragment fragment) {
    return ActivityUtils.FragmentUtils.isValid(fragment);
  }
}
