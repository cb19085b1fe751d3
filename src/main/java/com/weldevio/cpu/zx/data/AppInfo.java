package com.weldevio.cpu.zx.data;

import android.graphics.drawable.Drawable;

/**
 * Holds an app's icon, package name and display name. All stay null until set.
 */
public class AppInfo {

    Drawable icon;
    String packageName;
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
