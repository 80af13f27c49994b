/*
 * RecyclerView that shows emptyView when the adapter has no items and hides it otherwise, watching
 * the current adapter through one observer.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    View emptyView;
    /**
     * Whole-list changes, inserts and removes refresh the empty view.
     */
    final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering stops the old adapter's changes from toggling the empty view after it
            // is replaced.
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    void updateEmptyView() {
        if (emptyView != null) {
            // Example: 0 items shows the empty view, and 3 items sets it to GONE.
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
