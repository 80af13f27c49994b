/*
 * Both the closed spinner and its drop-down rows are built by createRow from the platform's two
 * spinner layouts. convertView is not reused, so every call inflates a new TextView.
 */
package com.alvania.koleston.ui.conversion_guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvania.koleston.data.model.realm.SpinnerItem;

import java.util.List;

/**
 * Rows of a conversion guide spinner: each shows an item's display name; getValueAt gives its id.
 */
public class SpinnerDataAdapter extends BaseAdapter {

  private final Context context;
  private final List<? extends SpinnerItem> items;

  public SpinnerDataAdapter(Context context, List<? extends SpinnerItem> items) {
    this.context = context;
    this.items = items;
  }

  /**
   * Positions come from the spinner over this same list; a position outside it makes List.get
   * throw.
   */
  public String getValueAt(int position) {
    return items.get(position).getId();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public SpinnerItem getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row position doubles as the id, so ids hold only while the list stays unchanged.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return createRow(android.R.layout.simple_spinner_item, position, parent);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return createRow(android.R.layout.simple_spinner_dropdown_item, position, parent);
  }

  private View createRow(int layoutRes, int position, ViewGroup parent) {
    // Inflating with the parent and false gives the row the parent's layout parameters without
    // attaching it; the adapter view adds it itself.
    TextView row = (TextView) LayoutInflater.from(context).inflate(layoutRes, parent, false);
    row.setText(getItem(position).getDisplayName());
    return row;
  }
}
