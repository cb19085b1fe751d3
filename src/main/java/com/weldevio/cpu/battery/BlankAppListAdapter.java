/*
 * Binds AppInfo items like a package-name list, but each row's title is set to an empty string so
 * only the app icon shows. Rows inflate blank_app_row and keep its row_title and row_icon views in
 * a BlankAppViewHolder.
 */
package com.weldevio.cpu.battery;

public class BlankAppListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<BlankAppListAdapter.BlankAppViewHolder> {
    /**
     * The list is stored as given, so changes to it reach the view only after a notify call on
     * this adapter.
     */
    public java.util.List<com.weldevio.cpu.zx.data.AppInfo> apps;


    public BlankAppListAdapter(java.util.List<com.weldevio.cpu.zx.data.AppInfo> apps) {
        super();
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(BlankAppViewHolder holder, int position) {
        com.weldevio.cpu.zx.data.AppInfo app = this.apps.get(position);
        // The title is cleared on every bind, so any text from the layout or an earlier bind of a
        // recycled row is never shown.
        holder.title.setText("");
        holder.icon.setImageDrawable(app.getIcon());
    }

    @Override
    public BlankAppViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new BlankAppViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.blank_app_row, parent, false));
    }
    public class BlankAppViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        android.widget.ImageView icon;
        public android.widget.TextView title;

        public BlankAppViewHolder(android.view.View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.row_title);
            this.icon = itemView.findViewById(R.id.row_icon);
        }
    }

}
