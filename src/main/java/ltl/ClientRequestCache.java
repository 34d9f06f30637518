/*
 * Caches the latest release info in private SharedPreferences, together with the time until which
 * it stays valid. put stores the info as Gson JSON along with the current time and an expiry time
 * computed from time and calendarUnit. isExpired compares the current time with that expiry.
 * getSingle reads the JSON back and returns it as a Single.
 */
package ltl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Calendar;
import java.util.Date;

/**
 * Saves the latest release info and the time until which it stays valid in
 * {@link SharedPreferences}, so the cached info can be read back until it expires.
 */
final class ClientRequestCache {

  private final String PREF_NAME = "latest_release_pref";

  private final String KEY_LAST_HIT = "last_hit_timestamp";

  private final String KEY_HIT_VALID_TIME = "hit_valid_time";

  private final String KEY_LAST_VERSION_INFO = "last_version_info";

  private Context context;

  private SharedPreferences pref;

  private SharedPreferences.Editor editor;

  private Gson gson = new Gson();

  private String TAG = ClientRequestCache.class.getName();

  /**
   * Schedule timer, default value is 5
   */
  private int time = 5;

  /**
   * Schedule time unit, default value is Calendar.MINUTE
   */
  private int calendarUnit = Calendar.MINUTE;

  /**
   * Passing null for time or calendarUnit keeps the defaults, which are 5 and Calendar.MINUTE.
   */
  ClientRequestCache(Context context, Integer time, Integer calendarUnit) {
    this.context = context;
    this.pref = this.context.getSharedPreferences(this.PREF_NAME, Context.MODE_PRIVATE);
    this.editor = this.pref.edit();

    if (null != time) {
      this.time = time;
    }

    if (null != calendarUnit) {
      this.calendarUnit = calendarUnit;
    }
  }

  void put(LatestReleaseInfo info) {

    // Writes nothing unless a LatestRelease instance exists and its options enable caching.
    if (null == LatestRelease.getInstance() || !LatestRelease.getInstance().getOptions().isUseCache()) {
      return;
    }

    editor.putLong(KEY_LAST_HIT, System.currentTimeMillis());
    // Example: with the defaults, a put at 10:00:00 saves an expiry of 10:05:00.
    editor.putLong(KEY_HIT_VALID_TIME, this.calculateNextTime().getTime()); // save next expired time
    editor.putString(KEY_LAST_VERSION_INFO, this.gson.toJson(info)); // save the latest release info
    // apply writes all three values in one batch, without waiting for the disk write to finish.
    editor.apply();
  }

  Single<LatestReleaseInfo> getSingle() {
    return Single.create(new SingleOnSubscribe<LatestReleaseInfo>() {
      @Override
      public void subscribe(SingleEmitter<LatestReleaseInfo> emitter) {
        // A missing key reads as an empty string, and the Single then fails instead of emitting.
        String latestReleaseCache = pref.getString(KEY_LAST_VERSION_INFO, "");
        if (TextUtils.isEmpty(latestReleaseCache)) {
          emitter.onError(new NullPointerException("NULL"));
        } else {
          emitter.onSuccess(gson.fromJson(latestReleaseCache, LatestReleaseInfo.class));
        }
      }
    });
  }

  /**
   * @return true once the saved valid time has been reached, false while the cache is still valid.
   */
  boolean isExpired() {
    long now = new Date().getTime();
    // The default of 0 means a cache that was never saved counts as expired.
    long nextHitTime = pref.getLong(KEY_HIT_VALID_TIME, 0);
    return (now >= nextHitTime);
  }

  private Date calculateNextTime() {
    Date current = new Date();
    // The unit is checked here, at put time, not in the constructor. An unsupported unit therefore
    // only fails on the first put.
    switch(this.calendarUnit) {
      case Calendar.DATE: // Day of Month
        return addDays(current, this.time);

      // Calendar.HOUR selects this case, and addHours adds HOUR_OF_DAY. Both fields add whole
      // hours.
      case Calendar.HOUR:
        return addHours(current, this.time);

      case Calendar.MINUTE:
        return addMinutes(current, this.time);

      case Calendar.SECOND:
        return addSeconds(current, this.time);

      default:
        // Any other unit, for example Calendar.WEEK_OF_YEAR, makes put throw.
        throw new RuntimeException("Invalid Schedule Timer, only: Calendar.SECOND/MINUTE/HOUR/DAY_OF_MONTH");
    }
  }

  private Date addDays(Date date, int amount) {
    return this.add(date, Calendar.DATE, amount);
  }

  private Date addHours(Date date, int amount) {
    return this.add(date, Calendar.HOUR_OF_DAY, amount);
  }

  private Date addMinutes(Date date, int amount) {
    return this.add(date, Calendar.MINUTE, amount);
  }

  private Date addSeconds(Date date, int amount) {
    return this.add(date, Calendar.SECOND, amount);
  }

  private Date add(Date date, int calendarField, int amount) {
    if (date == null) {
      throw new IllegalArgumentException("The date must not be null");
    } else {
      Calendar c = Calendar.getInstance();
      c.setTime(date);
      // Calendar carries overflow into larger fields. For example, 23:58 plus 5 minutes becomes
      // 00:03 on the next day.
      c.add(calendarField, amount);
      return c.getTime();
    }
  }
}
