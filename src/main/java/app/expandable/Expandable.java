package app.expandable;

/**
 * A view that can be expanded; its state is kept by an ExpandableState.
 */
public interface Expandable {
}
