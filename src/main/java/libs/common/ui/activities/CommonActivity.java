package libs.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import libs.common.ui.activity.ActivityTracker;
import libs.common.ui.runnable.SafeActivityRunnable;

/**
 * Reports every lifecycle step to ActivityTracker and keeps the resumed and stopped flags in step
 * with those reports.
 */
public abstract class CommonActivity extends ListenerActivity {
	
	private boolean resumed;
	private boolean stopped;
	
	/**
	 * Each hook calls super first and reports afterwards, so the tracker sees a step only after
	 * the superclass step has run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.getInstance().onActivityCreated(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ActivityTracker.getInstance().onActivityNewIntent(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		ActivityTracker.getInstance().onActivityRestarted(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.getInstance().onActivityStarted(this);
		this.stopped = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.getInstance().onActivityResumed(this);
		this.resumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.getInstance().onActivityPaused(this);
		this.resumed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.getInstance().onActivityStopped(this);
		this.stopped = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.getInstance().onActivityDestroyed(this);
	}
	
	/**
	 * The tracker is told before super.finish(), so it hears of the finish before the framework
	 * acts on it.
	 */
	@Override
	public void finish() {
		ActivityTracker.getInstance().onActivityFinished(this);
		super.finish();
	}

	/**
	 * True only between onResume and onPause. Named apart from the platform's final isResumed().
	 */
	public boolean isActivityResumed() {
		return resumed;
	}

	/**
	 * The caller's runnable is run only from runSafely of the SafeActivityRunnable wrapper, posted
	 * on this activity's ListenerHandler with the caller's runnable as its token, so
	 * removeRunnable can find the wrapper.
	 */
	protected final void postRunnableDelayed(final Runnable runnable, final long delay) {
		getActivityHandler().postAtTime(new SafeActivityRunnable(this) {

			@Override
			protected void runSafely() {
				runnable.run();
			}
		}, runnable, SystemClock.uptimeMillis() + delay);
	}

	/**
	 * Cancels every pending post of the runnable made through postRunnableDelayed.
	 */
	protected final void removeRunnable(final Runnable runnable) {
		getActivityHandler().removeCallbacksAndMessages(runnable);
	}
}
