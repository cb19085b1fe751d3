/*
 * Binds a list of AppInfo objects to RecyclerView rows. onCreateViewHolder inflates app_row and
 * keeps its title and icon views in an AppViewHolder, and onBindViewHolder fills those two views
 * with the package name and icon of the item at the bound position.
 */
package com.weldevio.cpu.battery;

public class AppListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * The list is stored as given, not copied, so after changing it the caller must call a notify
     * method on this adapter or the item count goes stale.
     */
    public java.util.List<com.weldevio.cpu.zx.data.AppInfo> apps;


    public AppListAdapter(java.util.List<com.weldevio.cpu.zx.data.AppInfo> apps) {
        super();
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        com.weldevio.cpu.zx.data.AppInfo app = this.apps.get(position);
        holder.title.setText(app.getPackageName());
        holder.icon.setImageDrawable(app.getIcon());
    }

    @Override
    public AppViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        return new AppViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.app_row, parent, false));
    }
    public class AppViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        android.widget.ImageView icon;
        public android.widget.TextView title;

        public AppViewHolder(android.view.View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.row_title);
            this.icon = itemView.findViewById(R.id.row_icon);
        }
    }

}
