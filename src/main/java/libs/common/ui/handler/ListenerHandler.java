/*
 * Moves network results onto this handler's looper thread and routes each one to a callback as a
 * regular or special message. The callback's isAlive is checked twice: once when a result arrives
 * and again when the queued copy is handled. A component that dies in between therefore receives
 * nothing.
 */
package libs.common.ui.handler;

import android.os.Handler;
import android.os.Message;

import libs.common.utils.MessageLogger;
import libs.common.net.api.ResultListener;
import libs.common.net.task.NetworkTask;

public class ListenerHandler extends Handler implements ResultListener {

	public interface HandlerCallback {

    void onRegularMessage(Message result);

		void onSpecialMessage(Message result);

		boolean isAlive();

	}

	private HandlerCallback callback;

	public ListenerHandler(HandlerCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(NetworkTask task, Message result) {
		if (callback.isAlive()) {
			// Message.obtain(result) posts a copy, so the queued message does not depend on the
			// original message object after onResult returns.
			sendMessage(Message.obtain(result));
		}
	}

  @Override
	public void handleMessage(Message result) {
    if (callback.isAlive()) {
      // MessageLogger.isSpecial decides which of the two callbacks receives the message.
      if (!MessageLogger.isSpecial(result)) {
        callback.onRegularMessage(result);
      } else {
        callback.onSpecialMessage(result);
      }
    }
	}

}
