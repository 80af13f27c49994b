/*
 * Item touch listener that claims every gesture on the RecyclerView it is attached to and does
 * nothing with it.
 */
package com.alvania.koleston.custom_views;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InterceptAllTouchListener implements RecyclerView.OnItemTouchListener {

  @Override
  public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    // Intercepts every touch so the list's children never receive it
    return true;
  }

  /**
   * Left empty, so the claimed events are dropped.
   */
  @Override
  public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }
}
