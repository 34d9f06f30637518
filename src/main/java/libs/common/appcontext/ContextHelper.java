/*
 * Static shortcuts for subclasses to the CommonApplication singleton, its application context, and
 * that context's resources and system services; each call looks the singleton up again through
 * getApp().
 */
package libs.common.appcontext;

import android.content.Context;
import android.content.res.Resources;

import libs.common.application.CommonApplication;

public class ContextHelper {

	protected static CommonApplication getApp() {
		return CommonApplication.getInstance();
	}

	protected static Context getContext() {
		return getApp().getApplicationContext();
	}

	protected static Resources getResources() {
		return getContext().getResources();
	}

	protected static Object getSystemService(final String name) {
		return getContext().getSystemService(name);
	}
}
