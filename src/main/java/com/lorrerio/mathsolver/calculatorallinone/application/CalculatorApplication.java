/*
 * Application entry class that sets the app up at startup. The constructor registers messages,
 * attachBaseContext installs MultiDex, and onCreate initializes the shared components in a fixed
 * sequence, then hands the screen table sync to a background thread. createConfig supplies the
 * common configuration. openNavigation restarts the navigation screen as the root of a fresh task,
 * but only while the app is in the foreground.
 */
package com.lorrerio.mathsolver.calculatorallinone.application;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.app.rx.RxApp;
import com.app.rx.tasks.TaskManager;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.BillingManager;
import com.lorrerio.mathsolver.calculatorallinone.components.GdprManager;
import com.lorrerio.mathsolver.calculatorallinone.components.MessageRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.Preloader;
import com.lorrerio.mathsolver.calculatorallinone.components.PromoSettings;
import com.lorrerio.mathsolver.calculatorallinone.components.ReadyGate;
import com.lorrerio.mathsolver.calculatorallinone.internal.BackgroundInit;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;

import libs.common.application.CommonApplication;
import libs.common.config.AppConfig;
import libs.common.ui.activity.ActivityTracker;

import ltl.LTL;

/**
 * Class which is used as the start of the app.
 */
public class CalculatorApplication extends CommonApplication {
    public static CalculatorApplication getCalculatorApp() {
        return (CalculatorApplication) getInstance();
    }

    public CalculatorApplication() {
        // Runs when the platform instantiates the application, which comes before
        // attachBaseContext and onCreate.
        MessageRegistry.registerMessages();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RxApp.initialize(this);
        TaskManager.init(this);

        LTL.init(this);

        ReadyGate.initialize(this);
        GdprManager.initialize(this);

        BillingManager.init(this);

        Preloader.preload(this);
        PromoSettings.initPromo(this);

        // Only queues ScreenDbWriter.syncScreens on a background executor, so onCreate returns
        // without waiting for the screen table to match the registry.
        ScreenDbTasks.runSync();

        BackgroundInit.apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, after super.attachBaseContext and before onCreate, so
        // classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public AppConfig createConfig() {
        return new AppConfig.Builder()
                .setDiagnosticsEnabled(false)
                .setLoggingEnabled(false)
                .setName(getString(R.string.app_name))
                .build();
    }

    /**
     * Launches the {@link NavigationActivity} unless the app is in the background.
     */
    public void openNavigation() {
        // When the app is in the background nothing is launched and the request is dropped.
        if (!ActivityTracker.getInstance().isInBackground()) {
            // NEW_TASK is required to start an activity from the application context, and
            // CLEAR_TASK removes any existing task so NavigationActivity becomes its only
            // activity.
            Intent intent = new Intent(
                    getApplicationContext(), NavigationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("calculator_mode", false);
            startActivity(intent);
        }
    }
}
