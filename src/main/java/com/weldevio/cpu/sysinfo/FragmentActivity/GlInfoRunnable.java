/*
 * Runs on the UI thread with the four GL strings read on the GL thread. It stores each string in
 * InfoStore and shows it in the CPU fragment's GL views through the renderer's fragment reference.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import android.util.Log;

import com.weldevio.cpu.zx.util.InfoStore;

class GlInfoRunnable implements Runnable {

        private final GlInfoRenderer renderer;
        private final String rend;
        private final String vend;
        private final String ver;
        private final String ext;

        GlInfoRunnable(GlInfoRenderer renderer, String rend, String vend, String ver, String ext) {
            this.renderer = renderer;
            this.rend = rend;
            this.vend = vend;
            this.ver = ver;
            this.ext = ext;
        }

        @Override
        public void run() {
            InfoStore.getInstance().setGlRenderer(rend);
            InfoStore.getInstance().setGlVendor(vend);
            InfoStore.getInstance().setGlVersion(ver);
            InfoStore.getInstance().setGlExtensions(ext);
            // These views were assigned in bindViews before the renderer was attached, so they are
            // set by the time the surface exists.
            renderer.fragment.glRendererView.setText(rend);
            renderer.fragment.glVendorView.setText(vend);
            renderer.fragment.glVersionView.setText(ver);
            renderer.fragment.glExtensionsView.setText(ext);
            Log.e("Extensions-->", ext);
        }
    }
