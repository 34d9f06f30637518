package libs.common.net.error;

/**
 * This is an exception corresponding to an unexpected HTTP response code.
 *
 * For expected response codes, it is the responsibility of the task
 * to deliver them.
 */

public class ResponseCodeException extends Exception {
    private int code;

    /**
     * NetworkTask.handleError sets arg1 to -4 and puts this code in arg2.
     */
    public ResponseCodeException(int responseCode) {
        // For example, code 404 gives "Invalid response code: 404".
        super("Invalid response code: " + responseCode);
        this.code = responseCode;
    }

    public int getCode() {
        return code;
    }
}
