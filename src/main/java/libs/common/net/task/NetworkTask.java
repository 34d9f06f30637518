package libs.common.net.task;

import android.os.Message;

import java.io.IOException;
import java.util.concurrent.Callable;

import libs.common.debug.Logger;
import libs.common.debug.Logger.LogCategory;
import libs.common.request.RequestService;
import libs.common.net.api.ResultListener;
import libs.common.net.api.TaskListener;
import libs.common.net.error.CancelledException;
import libs.common.utils.DeviceUtils;
import libs.common.utils.MessageLogger;

/**
 * A network task. Represents a logical unit of work, such as
 * handling a single request. This is a pure implementation
 * and is not specific to any particular networking task.
 *
 * Generic network errors are handled in this class, and
 * further delivered to the target.
 */
abstract public class NetworkTask implements Callable, Comparable {
    /**
     * Supplies serial numbers, so the first task created gets 1.
     */
    private static volatile int counter;

    private boolean finished;
    private volatile int status;

    private TaskListener taskListener;
    private ResultListener resultListener;

    private int priority;

    private int serial;

    /**
     * This action constant represents the request.
     * Used for delivering results.
     */
    private int what;

    @Override
    public Object call() {
        return perform();
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if another is not a NetworkTask. Ordering uses priority alone.
        return comparePriority((NetworkTask) another);
    }

    protected NetworkTask(int what) {
        // Task events are reported to the RequestService singleton.
        this(RequestService.getInstance(), what);
    }

    protected NetworkTask(TaskListener taskListener, int what) {
        this.taskListener = taskListener;
        this.what = what;

        serial = ++counter;
        priority = 0;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public int getWhat() {
        return what;
    }

    /**
     * Change the status. This should only be called by the subclass.
     *
     * This checks for cancellation on the thread, and aborts if
     * necessary.
     */
    protected void setStatus(int status) {
        // The check runs before the write, so -100 is never overwritten and a cancelled task
        // aborts with CancelledException.
        checkCancelled();

        this.status = status;
    }

    /**
     * Get the status of this task.
     */
    public int getStatus() {
        return status;
    }

    // Priorities

    public int getPriority() {
        return priority;
    }

    // Properties

    /**
     * Check whether this task has been serviced.
     */
    public boolean isFinished() {
        return finished;
    }

    // Logging

    public boolean isLoggable() {
        return true;
    }

    public LogCategory getLogLevel() {
        return LogCategory.general;
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    // Processing

    protected abstract void process(Message msg);

    protected void onNetworkError() {
        // Does nothing by default
    }

    /**
     * Runs the task. This will produce a message on the calling
     * thread, call the delivery callback and return the message.
     * <p/>
     * Note that this is not thread-safe.
     */
    public final Message perform() {
        final Message msg;

        try {
            if (taskListener != null) {
                taskListener.onStart(this);
            }

            // 200: started
            setStatus(200);

            // Create the message object
            msg = Message.obtain();
            msg.what = getWhat();

            try {
                // Every failure of process, including a CancelledException from setStatus, is
                // stored in msg instead of propagating.
                process(msg);
                // 300: processing completed
                setStatus(300);
                // Serviced: a cancel from now on no longer stops the result from being delivered.
                finished = true;
            } catch (Throwable t) {
                handleError(t, msg);
            }

            // As a convenience, catch errors raised by the listener.
            // This has no impact on the request processing.
            try {
                // Delivery runs on this thread, so the listener sees msg before perform returns.
                deliver(msg);
            } catch (Throwable t) {
                Logger.getInstance().error(getLogLevel(), getTag(), "onRequestCompleted exception: ", t);
            }

            // A task cancelled after its processing keeps the cancelled status.
            if (getStatus() != -100) {
                // 400: completed
                setStatus(400);
            }
        } finally {
            // This runs even when perform throws.
            if (taskListener != null) {
                taskListener.onFinish(this);
            }
        }

        return msg;
    }

    /**
     * Delivers a message.
     */
    protected void deliver(Message msg) {
        if (isLoggable()) {
            MessageLogger.log(getLogLevel(), getTag(), msg);
        }

        if (resultListener != null) {
            resultListener.onResult(this, msg);
        }
    }

    protected void handleError(Throwable t, Message msg) {
        // Error condition: the error type goes in arg1, extra detail in arg2
        if (t instanceof IOException) {
            // FileNotFoundException is tested first because it is an IOException subclass.
            if (t instanceof java.io.FileNotFoundException) {
                msg.arg1 = -7;
            } else {
                msg.arg1 = -2;
                // Only in debuggable builds does the onNetworkError hook run and arg2 get set to
                // -10.
                if (DeviceUtils.Debug.isDebuggable()) {
                    onNetworkError();
                    msg.arg2 = -10;
                }
            }
        } else if (t instanceof libs.common.net.error.RequestException) {
            msg.arg1 = -5;
        } else if (t instanceof libs.common.net.error.ResponseCodeException) {
            msg.arg1 = -4;
            msg.arg2 = ((libs.common.net.error.ResponseCodeException) t).getCode();
        } else if (t instanceof libs.common.net.error.CancelledException) {
            msg.arg1 = -9;
        } else {
            msg.arg1 = -1;
        }

        // Log the error
        Logger.getInstance().error(getLogLevel(), getTag(), "Unhandled exception: ", t);

        // The throwable is passed along so receivers can inspect it.
        msg.obj = t;
    }

    public void post(ResultListener resultListener) {
        // Submits this task with the listener through the RequestService singleton.
        RequestService.getInstance().submit(this, resultListener);
    }

    public void cancel() {
        // -100 marks the task as cancelled
        if (status != -100) {
            status = -100;
            if (taskListener != null) {
                taskListener.onCancel(this);
            }
        }
    }

    /**
     * Checks the status of the task, and throws if cancelled.
     */
    protected void checkCancelled() {
        if (getStatus() == -100) {
            throw new CancelledException();
        }
    }

    /**
     * Compares the priority of this task with the priority of
     * another task.
     *
     * @param another The task to be compared.
     * @return A negative integer, zero, or a positive integer
     *         as the priority of this task is less than,
     *         equal to, or greater than the priority of
     *         the specified task.
     */
    public int comparePriority(NetworkTask another) {
        // Boxing lets Integer.compareTo compare without the overflow that subtraction could cause.
        // A higher priority sorts after a lower one.
        Integer priority = this.priority;

        return priority.compareTo(another.getPriority());
    }
}
