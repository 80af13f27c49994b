/*
 * Lays shades out as a vertical stack of horizontal rows, each holding up to the configured column
 * count of cell or checkbox items. populate discards all previous rows and items, builds new ones,
 * wires both listeners into each item, and then applies the selected codes. setSelections can
 * later re-apply selections to the same items without rebuilding them.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alvania.koleston.R;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

import app.shades.ShadeViewModel;

public class ShadeGridView extends LinearLayout {

  /**
   * Holds every item created by the last populate, in shade order; setSelections walks this list.
   */
  private List<ShadeItemView> items = new ArrayList<>();

  public enum ShadeViewType {
    CELL,
    CHECK_BOX,
  }

  private ShadeViewType cellType;

  private CompoundButton.OnCheckedChangeListener checkListener;

  private OnClickListener clickListener;

  public ShadeGridView(Context context, CompoundButton.OnCheckedChangeListener checkListener,
      OnClickListener clickListener, ShadeViewType cellType) {
    super(context);
    this.checkListener = checkListener;
    this.cellType = cellType;
    this.clickListener = clickListener;
  }

  public void populate(List<ShadeViewModel> shades, List<String> selectedShadesCode) {
    removeAllViews();
    items.clear();
    setOrientation(LinearLayout.VERTICAL);

    final int columnCount = getContext().getResources().getInteger(R.integer.shade_chart_column_count);

    // i only advances in the inner loop, so each outer pass starts a row at the next unplaced
    // shade. An empty list builds no rows.
    for (int i = 0; i < shades.size(); ) {
      LinearLayout row = new LinearLayout(getContext());
      row.setOrientation(LinearLayout.HORIZONTAL);
      // The weight sum stays at columnCount even for a short last row. With 7 shades and 3
      // columns, the rows hold 3, 3 and 1, and the lone cell keeps one third of the width.
      row.setWeightSum(columnCount);
      addView(row);
      row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      int rowPadding = getContext().getResources()
          .getDimensionPixelSize(R.dimen.common_padding_medium_8dp);
      row.setPadding(0, rowPadding, 0, rowPadding);

      for (int j = 0; j < columnCount; j++, i++) {
        if (i == shades.size()) {
          break;
        }

        ShadeItemView view;
        switch (cellType) {

          case CELL:
            view = new ShadeCellView(getContext());
            break;
          case CHECK_BOX:
            view = new ShadeCheckBoxView(getContext());
            break;
          default:
            view = new ShadeCheckBoxView(getContext());
            break;

        }
        view.setCheckListener(checkListener);
        view.setClickListener(clickListener);
        view.setShadeViewModel(shades.get(i));
        row.addView(view);
        items.add(view);
      }
    }
    setSelections(selectedShadesCode);
  }

  public void setSelections(List<String> selectedShadesCode) {
    Stream.of(items).forEach(item -> applySelection(selectedShadesCode, item));
  }

  private static void applySelection(List list, ShadeItemView view) {
    // An item counts as selected when its tag, the shade code, appears in the list.
    view.setSelectedShadeView(list.contains(view.getTag()));
  }
}
