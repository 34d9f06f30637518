/*
 * Does for a held Activity what ListenerActivity does by inheritance. onResult forwards each
 * network task and message to a ListenerHandler that has this object as its HandlerCallback.
 * isAlive reports whether the held activity passes ActivityUtils' check, and subclasses override
 * the empty message hooks. Runnables are posted on that same handler.
 */
package libs.common.ui.handler;

import android.app.Activity;
import android.os.Message;

import libs.common.net.api.ResultListener;
import libs.common.net.task.NetworkTask;
import libs.common.utils.ActivityUtils;

public abstract class ActivityHandler implements ResultListener, ListenerHandler.HandlerCallback {

	private Activity activity;
	private ListenerHandler handler;

	public ActivityHandler(final Activity activity) {
		this.activity = activity;
		this.handler = new ListenerHandler(this);
	}

	@Override
	public void onResult(NetworkTask task, Message msg) {
		handler.onResult(task, msg);
	}

	@Override
	public boolean isAlive() {
		return ActivityUtils.ActivityChecker.isActive(activity);
	}

	protected Activity getActivity() {
		return activity;
	}

	protected void postRunnable(final Runnable runnable) {
		handler.post(runnable);
	}
	
	protected void postRunnableDelayed(final Runnable runnable, final long delay) {
		handler.postDelayed(runnable, delay);
	}

	protected void removeRunnable(final Runnable runnable) {
		// Removal matches the same Runnable instance that was passed to postRunnable or
		// postRunnableDelayed.
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onRegularMessage(Message msg) {
	}

	@Override
	public void onSpecialMessage(Message msg) {
	}

}
