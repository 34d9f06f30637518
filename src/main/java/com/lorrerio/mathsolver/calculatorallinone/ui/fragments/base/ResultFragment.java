/*
 * Runs a caller-supplied computation through a background task and hands its value to the
 * overridable onResult hook. At most one task is held: starting another or destroying the view
 * cancels the current one, so a stale result is not delivered. If the provider throws, the
 * exception is logged and onResult receives null.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import libs.common.debug.Logger;
import libs.common.utils.Threads;
import libs.common.ui.fragments.CommonFragment;

public class ResultFragment<Result> extends CommonFragment {
    /**
     * Null before the first run and after cancelTask; a finished task stays referenced until it is
     * replaced or cancelled.
     */
    private BackgroundTask task;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here keeps a late result from reaching onResult once the view is gone.
        cancelTask();
    }

    protected void runInBackground(ResultProvider<Result> provider) {
        // Replaces any running task, so only the newest provider's result is delivered.
        cancelTask();

        task = new BackgroundTask(provider);
        Threads.BackgroundExecutor.execute(task);
    }

    /**
     * No-op by default; subclasses override it and must accept null when the provider failed.
     */
    protected void onResult(Result result) {
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class BackgroundTask extends AsyncTask<Void, Void, Result> {
        private ResultProvider<Result> provider;

        private BackgroundTask(ResultProvider<Result> provider) {
            this.provider = provider;
        }

        @Override
        protected Result doInBackground(Void... voids) {
            try {
                return provider.provide();
            } catch (Exception e) {
                Logger.getInstance().warn("ResultFragment", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Result output) {
            onResult(output);
        }
    }

    public interface ResultProvider<Result> {
        Result provide();
    }
}
