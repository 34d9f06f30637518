package ltl;

/**
 * The newest release the release source knows of. ClientRequestCache stores it as JSON with Gson,
 * so it keeps a no-argument constructor and plain fields.
 */
final class LatestReleaseInfo {

  private int versionCode;

  private String versionName;

  LatestReleaseInfo() {
  }

  LatestReleaseInfo(int versionCode, String versionName) {
    this.versionCode = versionCode;
    this.versionName = versionName;
  }
}
