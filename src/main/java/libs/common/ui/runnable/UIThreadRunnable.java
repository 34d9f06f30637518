/*
 * Base runnable that requires the UI thread and measures how long doWork takes. When a run lasts
 * 300 ms or more, it logs the stack trace recorded at construction and reports failure through
 * Preconditions.fail.
 */
package libs.common.ui.runnable;

import libs.common.debug.Logger;
import libs.common.debug.Preconditions;
import libs.common.utils.Threads;

public abstract class UIThreadRunnable implements Runnable {

  private StackTraceElement[] creationStack;

  public UIThreadRunnable() {
    // Captured when the runnable is created, so a slow run can be traced back to the code that
    // posted it.
    creationStack = Thread.currentThread().getStackTrace();
  }

  @Override
  public final void run() {
    Preconditions.checkOnUiThread();

    long startTime = System.currentTimeMillis();
    doWork();
    long duration = System.currentTimeMillis() - startTime;

    // Example: a doWork that takes 320 ms reaches this branch, while one that takes 299 ms does
    // not.
    if (duration >= 300) {
      Logger.getInstance()
          .error("UIThreadRunnable", "Crashes because of: " + Threads.StackTraces.format(creationStack));
      Preconditions.fail("Operation took too long: " + duration);
    }
  }

  protected abstract void doWork();

}
