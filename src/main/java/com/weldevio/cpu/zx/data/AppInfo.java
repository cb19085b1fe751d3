package com.weldevio.cpu.zx.data;

import android.graphics.drawable.Drawable;

/**
 * Holds an app's icon and package name. Both stay null until set.
 */
public class AppInfo {

    Drawable icon;
    String packageName;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
