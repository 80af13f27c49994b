/*
 * Passes its message unchanged to ApiException and adds no state of its own.
 */
package errors;

import app.exception.ApiException;

/**
 * The no-connection error NetworkUtils builds; as an ApiException its message reaches the screen.
 */
public class ErrorInfo extends ApiException {
    public ErrorInfo(String message) {
        super(message);
    }
}
