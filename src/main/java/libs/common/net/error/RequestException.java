package libs.common.net.error;

/**
 * This error occurs as a result of some exceptional conditions
 * in the desired request.
 */
public class RequestException extends Exception {


    /**
     * This exception is checked. NetworkTask.handleError maps it to arg1 -5.
     */
    public RequestException(String message) {
        super(message);
    }


}
