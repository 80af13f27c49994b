/*
 * A RuntimeException with only a message, so it can be thrown from stream lambdas without being
 * declared.
 */
package app.exception;

/**
 * An error whose message is meant for the user: MvpPresenter shows its message on the screen
 * instead of the generic one.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
