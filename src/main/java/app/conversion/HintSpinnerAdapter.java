/*
 * Shifts every row of the wrapped adapter down by one and builds the hint row itself from a layout
 * and a string. getItem returns null for the hint, so a selection listener can tell it apart from
 * a real pick. getData gives the wrapped adapter back, so its items can be reached by their own
 * positions.
 */
package app.conversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Puts a hint row ("Select a brand") before the rows of another spinner adapter. The hint is at
 * position 0 and has no item, so row n of the spinner is row n - 1 of the wrapped adapter.
 */
public class HintSpinnerAdapter extends BaseAdapter {

  private final SpinnerAdapter data;
  private final int hintLayoutRes;
  private final int hintStringRes;
  private final Context context;

  public HintSpinnerAdapter(SpinnerAdapter data, int hintLayoutRes, int hintStringRes,
      Context context) {
    this.data = data;
    this.hintLayoutRes = hintLayoutRes;
    this.hintStringRes = hintStringRes;
    this.context = context;
  }

  public SpinnerAdapter getData() {
    return data;
  }

  @Override
  public int getCount() {
    // Example: a wrapped adapter with 3 brands gives 4 rows, the hint at 0 and the brands at 1 to
    // 3.
    return data.getCount() + 1;
  }

  @Override
  public Object getItem(int position) {
    return position == 0 ? null : data.getItem(position - 1);
  }

  @Override
  public long getItemId(int position) {
    // Ids are spinner positions, not the wrapped adapter's ids, so the hint row has id 0.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // convertView is not passed on, because a recycled view may be the hint TextView. The wrapped
    // adapter always gets null and builds a new row. Example: spinner position 2 asks the wrapped
    // adapter for its row 1.
    return position == 0 ? createHintView(parent) : data.getView(position - 1, null, parent);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return position == 0 ? createHintView(parent) : data.getDropDownView(position - 1, null, parent);
  }

  private View createHintView(ViewGroup parent) {
    // hintLayoutRes must inflate to a TextView at its root, or this cast throws a
    // ClassCastException.
    TextView hint = (TextView) LayoutInflater.from(context).inflate(hintLayoutRes, parent, false);
    // setText with an int treats it as a string resource id.
    hint.setText(hintStringRes);
    return hint;
  }
}
