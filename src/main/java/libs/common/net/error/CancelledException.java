package libs.common.net.error;

/**
 * This is a signal sent upon a request for cancellation.
 */

public class CancelledException extends RuntimeException {
}
