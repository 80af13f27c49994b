/*
 * updateSuggestions is the only way data gets in: it replaces the list and the query together and
 * notifies the view. The filter and getView then read those two fields, so rows are always marked
 * with the query their list was made for.
 */
package com.alvania.koleston.ui.conversion_guide;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.alvania.koleston.data.model.SuggestionItem;

import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the search field. The presenter has already picked the suggestions for the
 * query, so the filter passes them on as they are; each row shows the suggestion's text with the
 * query marked, and a tap on a row goes to the listener.
 */
public class SuggestionAdapter extends BaseAdapter implements Filterable {

  private final Context context;
  private final Listener listener;
  private List<SuggestionItem> suggestions = new ArrayList<>();
  private String query = "";

  public SuggestionAdapter(Context context, Listener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void updateSuggestions(List<SuggestionItem> suggestions, String query) {
    // A copy is kept, so later changes to the caller's list do not alter the rows that getCount
    // has already reported.
    this.suggestions = new ArrayList<>(suggestions);
    this.query = query;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return suggestions.size();
  }

  @Override
  public SuggestionItem getItem(int position) {
    return suggestions.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView row = (TextView) LayoutInflater.from(context)
        .inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
    SuggestionItem item = getItem(position);
    SpanUtils.highlightAllMatches(row, item.toString(), query, Color.BLACK);
    // The item is captured for this row, so a tap reports the suggestion shown in it even if the
    // list is replaced afterwards.
    row.setOnClickListener(v -> listener.onSuggestionClick(item));
    return row;
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        results.values = suggestions;
        results.count = suggestions.size();
        return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only notifies; getCount and getItem keep reading suggestions, not results.values.
        notifyDataSetChanged();
      }
    };
  }

  public interface Listener {
    void onSuggestionClick(SuggestionItem item);
  }
}
