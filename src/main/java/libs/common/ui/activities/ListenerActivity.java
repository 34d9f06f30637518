/*
 * Adds network-result handling to AppCompatActivity: onResult passes each task and message to a
 * ListenerHandler created with this activity as its HandlerCallback, and this activity's empty
 * onRegularMessage and onSpecialMessage are the hooks subclasses fill in. onCreate hands the
 * RequestService singleton to onManagerSet, and onDestroy removes this listener from that service
 * again.
 */
package libs.common.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import libs.common.request.RequestService;
import libs.common.net.api.ResultListener;
import libs.common.net.task.NetworkTask;
import libs.common.ui.handler.ListenerHandler;
import libs.common.utils.ActivityUtils;

public class ListenerActivity extends AppCompatActivity implements ResultListener, ListenerHandler.HandlerCallback {

	private ListenerHandler handler = new ListenerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onManagerSet(getManager());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls getManager a second time, so an override must return the same service here as it
		// did during onCreate.
		getManager().removeListener(this);
	}

	@Override
	public void onResult(NetworkTask task, Message msg) {
		handler.onResult(task, msg);
	}

	@Override
	public boolean isAlive() {
		return ActivityUtils.ActivityChecker.isActive(this);
	}

	protected RequestService getManager() {
		return RequestService.getInstance();
	}

	protected ListenerHandler getActivityHandler() {
		return handler;
	}

	@Override
	public void onRegularMessage(Message msg) {
	}

	protected void onManagerSet(RequestService manager) {
	}

	@Override
	public void onSpecialMessage(Message msg) {
	}
}
