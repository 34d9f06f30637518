/*
 * Contract for a house ad that builds its view and may attach it to a parent.
 */
package com.lorrerio.mathsolver.calculatorallinone.content.houseads.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdRenderer {

    View render(final Activity activity, ViewGroup parent, boolean attach);
}
