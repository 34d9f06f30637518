package com.lorrerio.mathsolver.calculatorallinone.network;

import android.os.Message;

import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;

import libs.common.net.api.Connection;
import libs.common.net.api.ResultListener;
import libs.common.net.task.HttpTask;

/**
 * Fetches the latest currency rates. The address is a setting, so the app can be pointed at any
 * server that answers with a JSON object holding a "rates" object of ISO code to rate.
 * CurrencyModel parses the body; this task only hands it on as a String in msg.obj.
 */
public class CurrencyRequest extends HttpTask {

    // Message number of the rates result, apart from the app's broadcast numbers (1001, 200x).
    private static final int WHAT_CURRENCY_RATES = 3001;

    public CurrencyRequest() {
        super(WHAT_CURRENCY_RATES);
    }

    /**
     * Submits the request. The listener gets the result on the request thread; CurrencyModel
     * passes it on to the main thread.
     */
    public void execute(ResultListener listener) {
        post(listener);
    }

    @Override
    protected String getBaseUrl() {
        return AppSettings.AppPrefs.getRatesUrl();
    }

    @Override
    protected Connection.HttpMethod getMethod() {
        return GET;
    }

    @Override
    protected void onResponse(String response, Message msg) {
        msg.obj = response;
    }
}
