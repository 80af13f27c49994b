/*
 * Feeds a RecyclerView with ResultWrapper rows. Each row is inflated from layout_item_conversions,
 * and binding hands the item and the shared ShadeSelectListener to the row. The adapter keeps the
 * list it was given rather than a copy, so its count and contents follow that list.
 */
package app.conversion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.conversion_item.ConstraintItemView;
import com.alvania.koleston.custom_views.shade_view.ShadesCustomView;
import com.alvania.koleston.data.model.conversions.ResultWrapper;

import java.util.List;

public final class ConversionAdapter extends RecyclerView.Adapter<ConversionAdapter.ViewHolder> {

  private final List<ResultWrapper> items;
  private final ShadesCustomView.ShadeSelectListener callback;

  @SuppressWarnings("unchecked")
  public ConversionAdapter(
      List<? extends ResultWrapper> data, ShadesCustomView.ShadeSelectListener callback) {
    super();
    this.items = (List<ResultWrapper>) data;
    this.callback = callback;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Binding casts the row's root view itself, so the layout's root must be a ConstraintItemView
    // or a ClassCastException is thrown.
    ResultWrapper item = items.get(position);
    ((ConstraintItemView) holder.itemView).bindData(item, callback);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing parent with attachToRoot false resolves the root's layout params while leaving the
    // RecyclerView to add the row.
    return new ViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_item_conversions, parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {
    private ConstraintItemView conversionItem;

    public ViewHolder(View view) {
      super(view);
      conversionItem = (ConstraintItemView) view.findViewById(R.id.conversion_item);
    }
  }
}
