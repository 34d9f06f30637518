/*
 * Base fragment with small helpers: arguments that are never null, ViewModel lookup, and posting
 * work to the fragment's ListenerHandler. Posted work is wrapped so it runs only while the
 * fragment is still valid when its turn comes.
 */
package libs.common.ui.fragments;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import libs.common.ui.runnable.SafeFragmentRunnable;

public abstract class CommonFragment extends ListenerFragment {

  protected Bundle getArgumentsOrEmpty() {
    // Returns Bundle.EMPTY when no arguments were set, so callers can read keys without a null
    // check.
    return getArguments() == null ? Bundle.EMPTY : getArguments();
  }

  protected <VM extends ViewModel> VM getViewModel(Fragment fragment,
                                           Class<VM> modelClass) {
    // The ViewModel is scoped to the fragment passed in, which need not be this one. Repeated
    // calls for the same fragment and class return the same model.
    return ViewModelProviders.of(fragment).get(modelClass);
  }

  protected final void postToUi(final Runnable runnable) {
    // The wrapper checks validity at run time, so a runnable queued before the fragment is
    // detached or destroyed is skipped rather than run.
    getHandler().post(new SafeFragmentRunnable(this) {
      @Override
      protected void runSafely() {
        runnable.run();
      }
    });
  }

  protected final void postToUiDelayed(final Runnable runnable, long delay) {
    getHandler().postDelayed(new SafeFragmentRunnable(this) {
      @Override
      protected void runSafely() {
        runnable.run();
      }
    }, delay);
  }
}
