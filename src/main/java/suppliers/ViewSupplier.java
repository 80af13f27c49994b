/*
 * A single-method interface, so a lambda or method reference can supply the view.
 */
package suppliers;

/**
 * Reads the presenter's current view when an error arrives; null when none is attached.
 */
public interface ViewSupplier<T> {
    T get();
}
