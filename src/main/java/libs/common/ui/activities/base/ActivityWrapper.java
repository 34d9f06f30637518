/*
 * An Activity object that stands in for a real one by forwarding each call to one of two places:
 * window, intent, component name, activity launches, external storage and the API 24 calls go to
 * the activity given to setActivity, while resources, theme, internal files, databases,
 * broadcasts, services, permissions and system services go to the CommonApplication's application
 * context. The constructor writes that application into the platform's mApplication field. The
 * activity field starts null, so setActivity must run before any activity-forwarding method.
 * Checked exceptions from the wrapped calls reach the caller unchanged through rethrow, although
 * these overrides declare none.
 */
package libs.common.ui.activities.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import libs.common.application.CommonApplication;
import libs.common.debug.Logger;
import libs.common.debug.Preconditions;
import libs.common.utils.ActivityUtils;
import libs.common.utils.ReflectionUtils;

public class ActivityWrapper extends Activity {
	
	/**
	 * Log tag for the verbose message written by setActivity.
	 */
	private static final String TAG = "ActivityWrapper";

	/**
	 * Target of the activity-side forwards; it is replaced on each setActivity call, and nothing
	 * is done to the previous activity.
	 */
	private Activity activity;

	/**
	 * Activity.getApplication() returns the mApplication field, which the framework fills when it
	 * attaches an activity; this writes it by reflection on the Activity class so getApplication
	 * also works for this object.
	 */
	public void setApplication(Application application) {
		ReflectionUtils.setField(this, Activity.class, "mApplication", application);
	}
	
	public ActivityWrapper() {
		// Set in the constructor, so getApplication() works before any activity has been set.
		setApplication(CommonApplication.getInstance());
	}
	
	public void setActivity(Activity activity) {
		// The result of the ActivityUtils liveness check goes to Preconditions.check before the
		// field is replaced; how a failed check is reported is up to Preconditions.
		Preconditions.check(ActivityUtils.ActivityChecker.isActive(activity), "Please provide a valid activity");
		Logger.getInstance().verbose(TAG, "Updating activity: " + activity.getClass().getSimpleName());
		this.activity = activity;
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public String getActivitySimpleName() {
		// Throws NullPointerException if called before setActivity.
		return activity.getClass().getSimpleName();
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean isDeviceProtectedStorage() {
		return activity.isDeviceProtectedStorage();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void enterPictureInPictureMode() {
		activity.enterPictureInPictureMode();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean isInMultiWindowMode() {
		return activity.isInMultiWindowMode();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean isInPictureInPictureMode() {
		return activity.isInPictureInPictureMode();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean isLocalVoiceInteractionSupported() {
		return activity.isLocalVoiceInteractionSupported();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void onLocalVoiceInteractionStarted() {
		activity.onLocalVoiceInteractionStarted();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void onLocalVoiceInteractionStopped() {
		activity.onLocalVoiceInteractionStopped();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
		activity.onMultiWindowModeChanged(isInMultiWindowMode);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		activity.onPictureInPictureModeChanged(isInPictureInPictureMode);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public DragAndDropPermissions requestDragAndDropPermissions(DragEvent event) {
		return activity.requestDragAndDropPermissions(event);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void setVrModeEnabled(boolean enabled, ComponentName requiredComponent) {
		// Activity.setVrModeEnabled declares PackageManager.NameNotFoundException; rethrow lets it
		// leave this override, which declares none.
		try {
			activity.setVrModeEnabled(enabled, requiredComponent);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void startLocalVoiceInteraction(Bundle privateOptions) {
		activity.startLocalVoiceInteraction(privateOptions);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void stopLocalVoiceInteraction() {
		activity.stopLocalVoiceInteraction();
	}

	/**
	 * Built from the wrapped activity, unlike getFilesDir or getDatabasePath, which use the
	 * application context.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public Context createDeviceProtectedStorageContext() {
		return activity.createDeviceProtectedStorageContext();
	}

	/**
	 * deleteSharedPreferences, moveDatabaseFrom and moveSharedPreferencesFrom act on the activity,
	 * while getSharedPreferences and openOrCreateDatabase go to the application context.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean deleteSharedPreferences(String name) {
		return activity.deleteSharedPreferences(name);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public File getDataDir() {
		return activity.getDataDir();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean moveDatabaseFrom(Context sourceContext, String name) {
		return activity.moveDatabaseFrom(sourceContext, name);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean moveSharedPreferencesFrom(Context sourceContext, String name) {
		return activity.moveSharedPreferencesFrom(sourceContext, name);
	}

	/**
	 * Assets, resources and package paths are read from the application context, not from the
	 * wrapped activity.
	 */
	@Override
	public AssetManager getAssets() {
		return getApplicationContext().getAssets();
	}

	@Override
	public Resources getResources() {
		return getApplicationContext().getResources();
	}

	@Override
	public String getPackageCodePath() {
		return getApplicationContext().getPackageCodePath();
	}

	@Override
	public String getPackageResourcePath() {
		return getApplicationContext().getPackageResourcePath();
	}

	/**
	 * Returns the wrapped activity's base context, so code that unwraps this ContextWrapper
	 * reaches the real activity's context.
	 */
	@Override
	public Context getBaseContext() {
		return activity.getBaseContext();
	}
	
	/**
	 * Reads the package name from the wrapped activity's base context, whereas getPackageName asks
	 * the application context.
	 */
	@Override
	public String getBasePackageName() {
		return activity.getBaseContext().getPackageName();
	}
	
	@Override
	public PackageManager getPackageManager() {
		return getApplicationContext().getPackageManager();
	}

	/**
	 * Window calls reach the real activity's window; getWindowManager below does not follow it.
	 */
	@Override
	public Window getWindow() {
		return activity.getWindow();
	}

	@Override
	public ContentResolver getContentResolver() {
		return getApplicationContext().getContentResolver();
	}

	@Override
	public Looper getMainLooper() {
		return getApplicationContext().getMainLooper();
	}

	/**
	 * Every application-context forward in this class goes through this override, so it looks up
	 * the CommonApplication singleton on each call instead of caching it.
	 */
	@Override
	public Context getApplicationContext() {
		return CommonApplication.getInstance().getApplicationContext();
	}

	/**
	 * setTheme and getTheme act on the shared application context, so a theme set here applies to
	 * that context for all its users, not just to the wrapped activity.
	 */
	@Override
	public void setTheme(int resid) {
		getApplicationContext().setTheme(resid);
	}

	@Override
	public Resources.Theme getTheme() {
		return getApplicationContext().getTheme();
	}

	@Override
	public ClassLoader getClassLoader() {
		return getApplicationContext().getClassLoader();
	}

	@Override
	public String getPackageName() {
		return getApplicationContext().getPackageName();
	}

	/**
	 * Answers with the application context's getPackageName rather than its getOpPackageName.
	 */
	@Override
	public String getOpPackageName() {
		return getApplicationContext().getPackageName();
	}
	
	@Override
	public ApplicationInfo getApplicationInfo() {
		return getApplicationContext().getApplicationInfo();
	}

	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		return getApplicationContext().getSharedPreferences(name, mode);
	}

	/**
	 * Context.openFileInput declares FileNotFoundException; rethrow passes that, or any other
	 * throwable, to the caller unchanged while this override declares nothing.
	 */
	@Override
	public FileInputStream openFileInput(String name) {
		try {
			return getApplicationContext().openFileInput(name);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * FileNotFoundException from openFileOutput leaves the same way, through rethrow.
	 */
	@Override
	public FileOutputStream openFileOutput(String name, int mode) {
		try {
			return getApplicationContext().openFileOutput(name, mode);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public boolean deleteFile(String name) {
		return getApplicationContext().deleteFile(name);
	}

	@Override
	public File getFileStreamPath(String name) {
		return getApplicationContext().getFileStreamPath(name);
	}

	@Override
	public String[] fileList() {
		return getApplicationContext().fileList();
	}

	@Override
	public File getFilesDir() {
		return getApplicationContext().getFilesDir();
	}

	@Override
	public File getCacheDir() {
		return getApplicationContext().getCacheDir();
	}

	/**
	 * External directories come from the wrapped activity, while getFilesDir, getCacheDir and
	 * getDir use the application context.
	 */
	@Override
	public File getExternalFilesDir(String type) {
		return activity.getExternalFilesDir(type);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public File[] getExternalFilesDirs(String type) {
		return activity.getExternalFilesDirs(type);
	}

	@Override
	public File getExternalCacheDir() {
		return activity.getExternalCacheDir();
	}

	@Override
	public File getDir(String name, int mode) {
		return getApplicationContext().getDir(name, mode);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		return getApplicationContext().openOrCreateDatabase(name, mode, factory);
	}

	@Override
	public boolean deleteDatabase(String name) {
		return getApplicationContext().deleteDatabase(name);
	}

	@Override
	public File getDatabasePath(String name) {
		return getApplicationContext().getDatabasePath(name);
	}

	@Override
	public String[] databaseList() {
		return getApplicationContext().databaseList();
	}

	@Override
	public Drawable getWallpaper() {
		return getApplicationContext().getWallpaper();
	}

	@Override
	public Drawable peekWallpaper() {
		return getApplicationContext().peekWallpaper();
	}

	/**
	 * The desired wallpaper size is read from the activity, but getWallpaper, peekWallpaper,
	 * setWallpaper and clearWallpaper go to the application context.
	 */
	@Override
	public int getWallpaperDesiredMinimumWidth() {
		return activity.getWallpaperDesiredMinimumWidth();
	}

	@Override
	public int getWallpaperDesiredMinimumHeight() {
		return activity.getWallpaperDesiredMinimumHeight();
	}

	@Override
	public void setWallpaper(Bitmap bitmap) {
		// Context.setWallpaper declares IOException, which rethrow lets through undeclared; the
		// same holds for the stream overload and clearWallpaper.
		try {
			getApplicationContext().setWallpaper(bitmap);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public void setWallpaper(InputStream data) {
		try {
			getApplicationContext().setWallpaper(data);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public void clearWallpaper() {
		try {
			getApplicationContext().clearWallpaper();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public void startActivity(Intent intent) {
	    // The flag is added to the caller's own Intent object before the wrapped activity starts
	    // it, so it stays set if the caller reuses that Intent; the other start methods below pass
	    // the intent through untouched.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    activity.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Started by the wrapped activity, so the result is delivered to that activity's
		// onActivityResult.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
		activity.startActivityFromChild(child, intent, requestCode);
	}

	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode) {
		return activity.startActivityIfNeeded(intent, requestCode);
	}

	@Override
	public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues,
			int extraFlags) {
		// startIntentSender declares IntentSender.SendIntentException, which escapes through
		// rethrow.
		try {
			activity.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Broadcasts and receivers use the application context, so a receiver registered here is not
	 * tied to the wrapped activity's lifecycle and must be unregistered through this wrapper or
	 * that same context.
	 */
	@Override
	public void sendBroadcast(Intent intent) {
		getApplicationContext().sendBroadcast(intent);
	}

	@Override
	public void sendBroadcast(Intent intent, String receiverPermission) {
		getApplicationContext().sendBroadcast(intent, receiverPermission);
	}

	@Override
	public void sendOrderedBroadcast(Intent intent, String receiverPermission) {
		getApplicationContext().sendOrderedBroadcast(intent, receiverPermission);
	}

	@Override
	public void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver,
			Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
		getApplicationContext().sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode,
				initialData, initialExtras);
	}

	@Override
	public void sendStickyBroadcast(Intent intent) {
		getApplicationContext().sendStickyBroadcast(intent);
	}

	@Override
	public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, Handler scheduler,
			int initialCode, String initialData, Bundle initialExtras) {
		getApplicationContext().sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData,
				initialExtras);
	}

	@Override
	public void removeStickyBroadcast(Intent intent) {
		getApplicationContext().removeStickyBroadcast(intent);
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		return getApplicationContext().registerReceiver(receiver, filter);
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission,
			Handler scheduler) {
		return getApplicationContext().registerReceiver(receiver, filter, broadcastPermission, scheduler);
	}

	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		getApplicationContext().unregisterReceiver(receiver);
	}

	@Override
	public ComponentName startService(Intent service) {
		return getApplicationContext().startService(service);
	}

	@Override
	public boolean stopService(Intent name) {
		return getApplicationContext().stopService(name);
	}

	/**
	 * Bindings are made on the application context and stay until unbindService is called,
	 * whatever happens to the wrapped activity.
	 */
	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return getApplicationContext().bindService(service, conn, flags);
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		getApplicationContext().unbindService(conn);
	}

	@Override
	public boolean startInstrumentation(ComponentName className, String profileFile, Bundle arguments) {
		return getApplicationContext().startInstrumentation(className, profileFile, arguments);
	}

	/**
	 * System services come from the application context, while getSystemServiceName below asks the
	 * activity.
	 */
	@Override
	public Object getSystemService(String name) {
		return getApplicationContext().getSystemService(name);
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public String getSystemServiceName(Class<?> serviceClass) {
		return activity.getSystemServiceName(serviceClass);
	}

	/**
	 * This and every permission and URI-permission method below go to the application context with
	 * their arguments unchanged.
	 */
	@Override
	public int checkPermission(String permission, int pid, int uid) {
		return getApplicationContext().checkPermission(permission, pid, uid);
	}

	@Override
	public int checkCallingPermission(String permission) {
		return getApplicationContext().checkCallingPermission(permission);
	}

	@Override
	public int checkCallingOrSelfPermission(String permission) {
		return getApplicationContext().checkCallingOrSelfPermission(permission);
	}

	@Override
	public void enforcePermission(String permission, int pid, int uid, String message) {
		getApplicationContext().enforcePermission(permission, pid, uid, message);
	}

	@Override
	public void enforceCallingPermission(String permission, String message) {
		getApplicationContext().enforceCallingPermission(permission, message);
	}

	@Override
	public void enforceCallingOrSelfPermission(String permission, String message) {
		getApplicationContext().enforceCallingOrSelfPermission(permission, message);
	}

	@Override
	public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
		getApplicationContext().grantUriPermission(toPackage, uri, modeFlags);
	}

	@Override
	public void revokeUriPermission(Uri uri, int modeFlags) {
		getApplicationContext().revokeUriPermission(uri, modeFlags);
	}

	@Override
	public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
		return getApplicationContext().checkUriPermission(uri, pid, uid, modeFlags);
	}

	@Override
	public int checkCallingUriPermission(Uri uri, int modeFlags) {
		return getApplicationContext().checkCallingUriPermission(uri, modeFlags);
	}

	@Override
	public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
		return getApplicationContext().checkCallingOrSelfUriPermission(uri, modeFlags);
	}

	@Override
	public int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid,
			int modeFlags) {
		return getApplicationContext().checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
	}

	@Override
	public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
		getApplicationContext().enforceUriPermission(uri, pid, uid, modeFlags, message);
	}

	@Override
	public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
		getApplicationContext().enforceCallingUriPermission(uri, modeFlags, message);
	}

	@Override
	public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
		getApplicationContext().enforceCallingOrSelfUriPermission(uri, modeFlags, message);
	}

	@Override
	public void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid,
			int modeFlags, String message) {
		getApplicationContext().enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags,
				message);
	}

	@Override
	public Context createPackageContext(String packageName, int flags) {
		// createPackageContext declares PackageManager.NameNotFoundException, which escapes
		// through rethrow.
		try {
			return getApplicationContext().createPackageContext(packageName, flags);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public boolean isRestricted() {
		return getApplicationContext().isRestricted();
	}

	@Override
	public Intent getIntent() {
		// getIntent and setIntent read and replace the wrapped activity's intent, which
		// getLocalClassName also reads.
		return activity.getIntent();
	}

	@Override
	public void setIntent(Intent newIntent) {
		activity.setIntent(newIntent);
	}

	@Override
	public WindowManager getWindowManager() {
		// Obtained from the application context's WINDOW_SERVICE rather than from the wrapped
		// activity.
		return (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
	}

	@Override
	public ComponentName getComponentName() {
		return activity.getComponentName();
	}

	@Override
	public String getLocalClassName() {
		final String pkg = this.getPackageName();
		// The class name comes from the component of the wrapped activity's intent, so that intent
		// must name a component.
		final String cls = this.getIntent().getComponent().getClassName();
		int packageLen = pkg.length();
		// The prefix is stripped only when the class name starts with the package and continues
		// with a dot: package org.demo (length 8) and class org.demo.ui.Main have a dot at index
		// 8, so substring(9) gives ui.Main, while org.demoX.Main or org.demo alone come back
		// whole.
		if (!cls.startsWith(pkg) || cls.length() <= packageLen || cls.charAt(packageLen) != '.') {
			return cls;
		}
		return cls.substring(packageLen + 1);
	}

	/**
	 * Constant false here; it is public and non-final, so subclasses can override it.
	 */
	public boolean isTouchBlocked() {
		return false;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		// The cast to the type variable is erased and never checked, so t itself is thrown; at
		// call sites T is inferred as RuntimeException, so no throws clause is needed, and the
		// return type lets callers write throw rethrow(e), which ends the method for the compiler.
		throw (T) t;
	}
}
