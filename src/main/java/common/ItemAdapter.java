/*
 * Binds CategoryItem pictures into grid cells inflated from hayvan_hucresi, using only each item's
 * drawable; titles are ignored. A tap passes the cell's current adapter position to
 * ItemClickListener, which uses it as an index into its sound table. The list order must therefore
 * match the order of that table.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnono.okuloncesiogretmeni.R;

import java.util.List;

import listeners.ItemClickListener;

/** A grid of pictures; a tap reports the cell. */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Cell> {
    private final List<CategoryItem> items;
    private final Context context;
    private final ItemClickListener listener;

    public ItemAdapter(List<CategoryItem> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    static class Cell extends RecyclerView.ViewHolder {
        final ImageView image;

        Cell(View view) {
            super(view);
            image = view.findViewById(R.id.iv_hayvan);
        }
    }

    @NonNull
    @Override
    public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent provides the layout params, and RecyclerView attaches the cell itself.
        return new Cell(LayoutInflater.from(context).inflate(R.layout.hayvan_hucresi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Cell cell, int position) {
        cell.image.setImageResource(items.get(position).drawable);
        // The position is read when the cell is tapped, so a recycled cell reports the item it
        // shows now.
        cell.itemView.setOnClickListener(v -> listener.onItemClick(cell.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
