package libs.common.ui.runnable;

import java.lang.ref.WeakReference;

import libs.common.debug.Logger;
import libs.common.debug.Preconditions;

public abstract class SafeComponentRunnable<T> extends UIThreadRunnable {

  /**
   * Weak reference, so a queued runnable does not keep the component reachable; get may return
   * null once it is collected.
   */
  private final WeakReference<T> componentRef;

  public SafeComponentRunnable(T component) {
    super();
    componentRef = new WeakReference<>(component);
  }

  @Override
  protected void doWork() {
    Preconditions.checkOnUiThread();

    // A null component is still passed to isComponentValid, which decides whether the work is
    // skipped.
    if (isComponentValid(componentRef.get())) {
      runSafely();
    } else {
      Logger.getInstance().error("SafeComponentRunnable",
          "Skipping runnable for component: " + (componentRef.get() != null
              ? componentRef.get().getClass().getSimpleName()
              : "null"));
    }
  }

  /**
   * Used to run the ui work, without worrying about the activity being destroyed while doing so.
   * Ensures the work is done on the ui thread.
   */
  protected abstract void runSafely();

  protected abstract boolean isComponentValid(T component);
}
