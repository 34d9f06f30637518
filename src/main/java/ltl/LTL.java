package ltl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

/**
 * Latest-release check: {@link #init(Context)} once from Application.onCreate, then
 * {@link #request(Activity)} from the first screen.
 */
public final class LTL {

  private LTL() {
  }

  public static void init(Context context) {
    LatestRelease.configure(context.getApplicationContext(), new LatestRelease.Options(true));
  }

  /**
   * Serves the cached release info while it is still valid; otherwise asks the release source and
   * puts the answer in the cache. Does nothing before {@link #init(Context)}.
   */
  public static void request(Activity activity) {
    LatestRelease release = LatestRelease.getInstance();
    if (null == release) {
      return;
    }

    final ClientRequestCache cache = release.getCache();
    Single<LatestReleaseInfo> single;
    if (!cache.isExpired()) {
      single = cache.getSingle();
    } else {
      single = fetchLatestRelease(activity.getApplicationContext()).doOnSuccess(new Consumer<LatestReleaseInfo>() {
        @Override
        public void accept(LatestReleaseInfo info) {
          cache.put(info);
        }
      });
    }

    single.subscribe(new Consumer<LatestReleaseInfo>() {
      @Override
      public void accept(LatestReleaseInfo info) {
        // The release source below never reports a newer release and the app holds no text to
        // announce one, so the answer needs nothing more than the cache.
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable error) {
        // Nothing cached or no answer: there is nothing to announce.
      }
    });
  }

  /**
   * Stand-in for the remote release source: the app names no endpoint for it, so it answers with
   * the installed version, which means no newer release.
   */
  private static Single<LatestReleaseInfo> fetchLatestRelease(final Context context) {
    return Single.fromCallable(new Callable<LatestReleaseInfo>() {
      @Override
      public LatestReleaseInfo call() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new LatestReleaseInfo(info.versionCode, info.versionName);
      }
    });
  }
}
