/*
 * The adapter binds FilterType entries to text rows, coloured by whether the row's index equals
 * selectedPosition. Each bind attaches a new FilterClickListener carrying the adapter and the row
 * index. That listener, which is not part of this file, updates selectedPosition and passes the
 * change to the editor through listener. The list itself never changes after construction, so
 * getItemCount is the same fixed size throughout.
 */
package app.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;
import app.edit.type.FilterType;

import java.util.List;

/**
 * The editor's filter list: one row per FilterType showing its name, the selected row highlighted.
 * A tap goes to FilterClickListener, which moves the highlight and changes the filter.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    /**
     * Who the list works for. FilterClickListener reaches the image processor through it (it must
     * be an EditImageActivity.FilterSelectListener); with none, a tap only moves the highlight.
     */
    public interface FilterListener {
    }

    public Context context;
    public List<FilterType> filterTypes;
    public FilterListener listener;
    // Starts on ORIGINAL, the filter an ImageProcessor starts with.
    public int selectedPosition = 0;

    public FilterAdapter(Context context, List<FilterType> filterTypes, FilterListener listener) {
        this.context = context;
        this.filterTypes = filterTypes;
        this.listener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row itself.
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        FilterType filterType = filterTypes.get(position);
        // A null entry shows as an empty label instead of throwing.
        holder.name.setText(filterType == null ? "" : filterType.label);
        // Only the row whose index equals selectedPosition gets the highlight colour; every other
        // row gets the panel colour.
        holder.name.setBackgroundColor(context.getColor(
                position == selectedPosition ? R.color.filter_selected : R.color.panel));
        // A new listener on every bind, so it always carries the row's current position.
        holder.itemView.setOnClickListener(new FilterClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return filterTypes.size();
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public FilterHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused across binds.
            name = itemView.findViewById(R.id.filter_name);
        }
    }
}
