/*
 * Holds the currency screen's state and keeps fetched exchange rates cached between runs. The
 * constructor restores the selected list, plus the last rates JSON with its time, from screen
 * preferences. It makes the first selected currency the base with amount 1 and starts one
 * CurrencyRequest without showing loading. onSuccess parses the reply, then caches and publishes
 * the rates if any were found. onSuccess, onError and onCleared each end in stopFetching, which
 * drops the request and sets the status to IDLE. refresh starts a request and shows LOADING.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.models;

import android.arch.lifecycle.LiveData;
import android.os.Message;
import android.text.TextUtils;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.content.currency.CurrencyCatalog;
import com.lorrerio.mathsolver.calculatorallinone.drawer.DrawerItem;
import com.lorrerio.mathsolver.calculatorallinone.network.CurrencyRequest;
import libs.common.debug.Logger;
import libs.common.ui.models.CommonModel;
import libs.common.utils.ListUtils;
import libs.common.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * View model for the currency screen. It holds the selected currencies, the rates, the base amount
 * and the fetch status, and keys all stored preferences by currencyTool.
 */
public class CurrencyModel extends CommonModel {

    private Tool currencyTool;

    private ValueLiveData<CurrencyList> selectedCurrenciesLive;
    private ValueLiveData<RatesMap> ratesLive;
    private ValueLiveData<BaseRate> baseRateLive;
    private ValueLiveData<Status> statusLive;

    private CurrencyRequest fetcher;

    public CurrencyModel() {
        currencyTool = CategoryRegistry.getTool(4000, 4010);

        // With nothing stored, the list defaults to "USD,EUR"; codes that CurrencyCatalog does not
        // know are dropped during parse.
        selectedCurrenciesLive = new ValueLiveData<>(CurrencyList.parse(AppSettings.ScreenPrefs.getStringOrDefault(currencyTool, "items", "USD,EUR")));
        // A missing cache gives null JSON and time 0, which parse turns into an empty map.
        ratesLive = new ValueLiveData<>(RatesMap.parse(
                AppSettings.ScreenPrefs.getStringOrDefault(currencyTool, "json", null),
                AppSettings.ScreenPrefs.getLongOrDefault(currencyTool, "time", 0L)
        ));

        // first() returns null for an empty list, so a stored list with no known codes leaves the
        // base currency null.
        baseRateLive = new ValueLiveData<>(new BaseRate(selectedCurrenciesLive.getValue().first()));
        statusLive = new ValueLiveData<>(Status.IDLE);

        // Passing false keeps the status IDLE during the startup fetch.
        startFetching(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopFetching();
    }

    @Override
    public void onSuccess(Message message) {
        super.onSuccess(message);

        // The one-argument parse stamps the rates with the current time, so the cached "time" is
        // when the reply was handled.
        RatesMap rates = RatesMap.parse((String) message.obj);

        // Only cache and publish rates that could be parsed
        if (!rates.isEmpty()) {
            AppSettings.ScreenPrefs.setString(currencyTool, "json", rates.getRawJson());
            AppSettings.ScreenPrefs.setLong(currencyTool, "time", rates.getTimestamp());

            ratesLive.setValue(rates);
        }

        // The status returns to IDLE even when the reply produced no rates.
        stopFetching();
    }

    @Override
    public void onError(Message message) {
        super.onError(message);

        // The error path only shows a toast, so the previously published rates stay in place.
        ResourceUtils.Toasts.show(R.string.currency_error);
        stopFetching();
    }

    public void refresh() {
        startFetching(true);
    }

    public void saveSelectedCurrencies() {
        // The list is stored as titles and read back through CurrencyCatalog.get, so a title must be the code
        // that get accepts.
        AppSettings.ScreenPrefs.setString(currencyTool, "items", selectedCurrenciesLive.getValue().join());
    }

    public ValueLiveData<CurrencyList> getSelectedCurrencies() {
        return selectedCurrenciesLive;
    }

    public ValueLiveData<RatesMap> getRates() {
        return ratesLive;
    }

    public ValueLiveData<BaseRate> getBaseRate() {
        return baseRateLive;
    }

    public ValueLiveData<Status> getStatus() {
        return statusLive;
    }

    private void startFetching(boolean showLoading) {
        // At most one request exists at a time. A refresh during a running fetch only sets
        // LOADING, and that fetch's callback later resets the status.
        if (fetcher == null) {
            fetcher = new CurrencyRequest();
            fetcher.execute(this);
        }

        if (showLoading) {
            statusLive.setValue(Status.LOADING);
        }
    }

    private void stopFetching() {
        if (fetcher != null) {
            fetcher.cancel();
            // Clearing the reference lets the next startFetching create a new request.
            fetcher = null;
        }

        statusLive.setValue(Status.IDLE);
    }

    public enum Status {
        IDLE,
        LOADING
    }

    public static class BaseRate {

        private DrawerItem currency;
        private double amount;

        private BaseRate(DrawerItem base) {
            this.amount = 1d;
            this.currency = base;
        }

        public void set(DrawerItem currency, double amount) {
            this.currency = currency;
            this.amount = amount;
        }

        public DrawerItem getCurrency() {
            return currency;
        }

        public double getAmount() {
            return amount;
        }
    }

    public static class CurrencyList extends ArrayList<DrawerItem> {

        public static CurrencyList parse(String items) {
            CurrencyList result = new CurrencyList();

            for (String item : ListUtils.split(items)) {
                DrawerItem currency = CurrencyCatalog.get(item);

                if (currency != null) {
                    result.add(currency);
                }
            }

            return result;
        }

        public String join() {
            List<String> titles = new ArrayList<>();

            for (DrawerItem currency : this) {
                titles.add(currency.getTitle());
            }

            return ListUtils.join(titles);
        }

        public DrawerItem first() {
            return !isEmpty() ? get(0) : null;
        }
    }

    /**
     * Maps each known currency to its rate, and also keeps the raw JSON and a timestamp so
     * onSuccess can write both back to preferences.
     */
    public static class RatesMap extends HashMap<DrawerItem, Double> {

        private String rawJson;
        private long timestamp;

        private RatesMap(String rawJson, long time) {
            this.rawJson = rawJson;
            this.timestamp = time;
        }

        public static RatesMap parse(String json) {
            return parse(json, System.currentTimeMillis());
        }

        /**
         * The raw JSON is kept even when parsing fails. An exception partway through is logged,
         * and the map keeps the entries added before it.
         */
        public static RatesMap parse(String json, long time) {
            RatesMap rates = new RatesMap(json, time);

            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject ratesObject = new JSONObject(json).getJSONObject("rates");

                    Iterator<String> isoCodes = ratesObject.keys();
                    while (isoCodes.hasNext()) {
                        DrawerItem currency = CurrencyCatalog.get(isoCodes.next());

                        if (currency != null) {
                            // The rate is read by the currency's title rather than the iterated
                            // key, so a rate is found only when the title equals that JSON key.
                            rates.put(currency, ratesObject.getDouble(currency.getTitle()));
                        }
                    }
                } catch (Exception ex) {
                    Logger.getInstance().warn("Rates", "Unable to parse rates: \n" + json, ex);
                }
            }

            return rates;
        }

        public String getRawJson() {
            return rawJson;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * Re-exposes LiveData's protected setValue and postValue as public, and the private
     * constructor means only this model creates instances. Because the constructor calls setValue,
     * LiveData requires the model to be built on the main thread.
     */
    public static class ValueLiveData<T> extends LiveData<T> {
        private ValueLiveData(T value) {
            setValue(value);
        }

        @Override
        public T getValue() {
            return super.getValue();
        }

        @Override
        public void postValue(T value) {
            super.postValue(value);
        }

        @Override
        public void setValue(T value) {
            super.setValue(value);
        }
    }
}
