package ltl;

import android.content.Context;

/**
 * The configured latest-release check: its options and the cache of the last answer. There is one
 * instance, set up by {@link LTL#init(Context)}.
 */
final class LatestRelease {

  private static LatestRelease instance;

  private final Options options;

  private final ClientRequestCache cache;

  private LatestRelease(Context context, Options options) {
    this.options = options;
    // Null time and unit keep the cache's default of 5 minutes.
    this.cache = new ClientRequestCache(context, null, null);
  }

  static void configure(Context context, Options options) {
    instance = new LatestRelease(context, options);
  }

  /**
   * @return the configured instance, or null before {@link LTL#init(Context)}
   */
  static LatestRelease getInstance() {
    return instance;
  }

  Options getOptions() {
    return options;
  }

  ClientRequestCache getCache() {
    return cache;
  }

  static final class Options {

    private final boolean useCache;

    Options(boolean useCache) {
      this.useCache = useCache;
    }

    boolean isUseCache() {
      return useCache;
    }
  }
}
