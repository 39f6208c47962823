/*
 * Adapts a list of CheckableGroupItem rows to a RecyclerView. Each row names its layout and binds
 * its own holder. add appends a row and notifies only the new position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.apcleaner.base.CheckableGroupItem;

import java.util.ArrayList;
import java.util.List;

/** A cleaner's rows, each laid out and bound by its CheckableGroupItem. */
public class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    /**
     * Changes made straight to this list send no notification, so the view is refreshed only
     * through add.
     */
    final List<CheckableGroupItem> rows = new ArrayList<>();

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public void add(CheckableGroupItem row) {
        rows.add(row);
        notifyItemInserted(rows.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates it directly, and
        // rows with the same layout reuse each other's holders.
        return rows.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // The view isn't attached here; RecyclerView attaches it but keeps the parent's layout
        // params.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        rows.get(position).bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
