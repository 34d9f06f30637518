package libs.common.utils;

public class SocialLinks {

    public static class Facebook {

        /**
         * Opens the page with the given id or name, in the Facebook app if it handles the link or
         * else in a browser.
         */
        public static void openPage(String pageId) {
            LinkUtils.openUrl("https://www.facebook.com/" + pageId);
        }
    }
}
