/*
 * RecyclerView adapter that shows the name of each ProcessInfo in a text_item row. It keeps the
 * very list it is given, so whoever changes items must notify the adapter.
 */
package com.weldevio.cpu.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.zx.data.ProcessInfo;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextHolder> {
    public List<ProcessInfo> items;

    public TextListAdapter(List<ProcessInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        ProcessInfo process = items.get(position);
        holder.label.setText(process.getName());
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_item, parent, false);
        return new TextHolder(itemView);
    }

    /**
     * Looks up the label view once per holder, so onBindViewHolder only has to set its text.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public TextHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
        }
    }
}
