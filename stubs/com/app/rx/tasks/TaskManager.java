// Stand-in for the RxApp SDK's task manager: CalculatorApplication calls init and reads nothing back,
// and nothing in the app tells what it does, so it does nothing.
package com.app.rx.tasks;

import android.content.Context;

public final class TaskManager {
    private TaskManager() {
    }

    public static void init(Context context) {
    }
}
