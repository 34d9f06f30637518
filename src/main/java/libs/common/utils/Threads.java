package libs.common.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The main thread, one shared background thread and stack trace text.
 */
public class Threads {

    public static class MainThread {

        private static final Handler handler = new Handler(Looper.getMainLooper());

        public static boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        public static void post(Runnable runnable) {
            handler.post(runnable);
        }

        public static void postDelayed(Runnable runnable, long delay) {
            handler.postDelayed(runnable, delay);
        }

        /**
         * Cancels only posts made with the same Runnable instance.
         */
        public static void removeCallbacks(Runnable runnable) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * One background thread, so work runs in the order it was submitted; database writes rely
     * on that.
     */
    public static class BackgroundExecutor {

        private static final ExecutorService executor = Executors.newSingleThreadExecutor();

        public static void execute(Runnable runnable) {
            executor.execute(runnable);
        }

        /**
         * Runs the task's background work on the same thread; its results still arrive on the
         * main thread. Call it from the main thread, as AsyncTask requires.
         */
        public static void execute(AsyncTask<Void, ?, ?> task) {
            task.executeOnExecutor(executor);
        }
    }

    public static class StackTraces {

        /**
         * One frame a line, as in a printed stack trace.
         */
        public static String format(StackTraceElement[] stackTrace) {
            StringBuilder builder = new StringBuilder();

            for (StackTraceElement element : stackTrace) {
                builder.append("\n\tat ").append(element);
            }

            return builder.toString();
        }
    }
}
