package libs.common.net.api;

import libs.common.net.task.NetworkTask;

/**
 * This interface is used for simple application-wide listening of
 * task events.
 *
 * If there is scope-limited interest in the task, a
 * {@link ResultListener} should be attached.
 */

public interface TaskListener {
    void onStart(NetworkTask task);
    /**
     * Called from perform()'s finally block, so it runs even when processing throws.
     */
    void onFinish(NetworkTask task);
    /**
     * Called once, on the first cancel() of the task.
     */
    void onCancel(NetworkTask task);
}
