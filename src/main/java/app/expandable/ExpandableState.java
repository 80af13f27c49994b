/*
 * Tracks an expandable view's expanded flag and a component id hint, and persists both in a
 * Bundle. After restoring an expanded state, it notifies a CoordinatorLayout parent that the
 * view's dependents changed.
 */
package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableState {

    private final View view;
    private boolean expanded = false;
    private int expandedComponentIdHint = 0;

    public ExpandableState(Expandable expandable) {
        // Throws ClassCastException if the Expandable is not also a View.
        this.view = (View) expandable;
    }

    private void notifyParentLayout() {
        ViewParent parent = view.getParent();
        // Other parent types get no notification.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout)parent).dispatchDependentViewsChanged(view);
        }
    }

    public void restoreState(Bundle bundle) {
        // The keys must match saveState; missing keys fall back to collapsed and a hint of 0.
        expanded = bundle.getBoolean("expanded",false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            notifyParentLayout();
        }
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public void setExpandedComponentIdHint(int id) {
        expandedComponentIdHint = id;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getExpandedComponentIdHint() {
       return expandedComponentIdHint;
    }
}
