/*
 * A RecyclerView adapter that shows a list of AppInfo entries, one app_info row per entry with its
 * name and icon. onCreateViewHolder inflates a row and wraps it in a FeatureViewHolder, which
 * looks up the title and icon views once. onBindViewHolder then fills those cached views from the
 * entry at the given position.
 */
package com.weldevio.cpu.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.zx.data.AppInfo;

import java.util.List;

public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder> {

    /**
     * This list is public and is read directly for each count and bind, so changing it needs a
     * matching RecyclerView notify call to keep rows in sync.
     */
    public List<AppInfo> items;

    public FeatureListAdapter(List<AppInfo> items) {
        this.items = items;
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false takes the parent's layout params but
        // leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.
        from(parent.getContext()).
        inflate(R.layout.app_info, parent, false);
        return new FeatureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        // The position always falls within 0 to getItemCount() - 1, so it indexes items directly.
        AppInfo item = items.get(position);
        holder.titleView.setText(item.getName());
        holder.iconView.setImageDrawable(item.getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's view lookups so that rebinding a recycled row needs no further findViewById
     * calls.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;
        public TextView titleView;

        public FeatureViewHolder(View itemView){
            super(itemView);

            titleView = itemView.findViewById(R.id.card_title);
            iconView = itemView.findViewById(R.id.card_icon);
        }
    }
}
