/*
 * Binds a list of CategoryItem to rows inflated from kategori_satiri, putting each item's drawable
 * in the ImageView and its title in the TextView. A tap hands the row's current adapter position
 * to CategoryClickListener, which decides what to open. The adapter keeps the caller's list by
 * reference, and getItemCount reads its size at each call.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnono.okuloncesiogretmeni.R;

import java.util.List;

import listeners.CategoryClickListener;

/** The contents' rows: a picture and "n - title"; a tap reports the row. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Row> {
    private final List<CategoryItem> items;
    private final Context context;
    private final CategoryClickListener listener;

    /**
     * The context is used only to get a LayoutInflater in onCreateViewHolder.
     */
    public CategoryAdapter(List<CategoryItem> items, Context context, CategoryClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Looks up the two views once for each inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class Row extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Row(View view) {
            super(view);
            image = view.findViewById(R.id.iv_kategori);
            title = view.findViewById(R.id.tv_kategori);
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        return new Row(LayoutInflater.from(context).inflate(R.layout.kategori_satiri, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.image.setImageResource(items.get(position).drawable);
        row.title.setText(items.get(position).title);
        // Reads the position at tap time rather than bind time, so a row that has moved since it
        // was bound reports where it is now. Each bind replaces the row's previous click listener.
        row.itemView.setOnClickListener(v -> listener.onItemClick(row.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
