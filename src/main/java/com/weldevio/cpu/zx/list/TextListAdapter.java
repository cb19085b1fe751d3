/*
 * Shows a list of strings in a RecyclerView, one sensor_item row per entry, with each string's
 * text placed in the row's text_item view. The adapter keeps the caller's list by reference, so
 * later changes to that list appear only after the adapter is notified.
 */
package com.weldevio.cpu.zx.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.battery.R;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextHolder> {
    private List<String> items;

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TextHolder(View view) {
            super(view);
            title=view.findViewById(R.id.text_item);
        }
    }

    public TextListAdapter(List<String> items) {
        this.items=items;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        return new TextHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sensor_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TextHolder textHolder, int position) {
        String item=items.get(position);

        // Removing newlines keeps each row on one line, e.g. "Core 0\n1.8 GHz" is shown as "Core
        // 01.8 GHz"; the list entry itself is not changed.
        item=item.replace("\n","");

        textHolder.title.setText(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
