package libs.common.net.api;

import android.os.Message;

import libs.common.net.task.NetworkTask;

/**
 * Listens to the result of a network task.
 */
public interface ResultListener {

    /**
     * msg.what is the task's what. On error, arg1 holds the error type and obj holds the
     * throwable.
     */
    void onResult(NetworkTask task, Message msg);
}
