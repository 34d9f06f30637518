package libs.common.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Encoding {

    public static class UrlEncoder {

        /**
         * Encodes a query value as UTF-8, for example "a b" becomes "a+b".
         */
        public static String encode(String value) {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                // Every platform supports UTF-8.
                throw new IllegalStateException(ex);
            }
        }
    }
}
