/*
 * A GLSurfaceView renderer that draws nothing. Once the surface exists it reads the GL renderer,
 * vendor, version and extension strings and hands them to the UI thread through GlInfoRunnable.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GlInfoRenderer implements android.opengl.GLSurfaceView.Renderer {

        final CpuInfoFragment fragment;

        GlInfoRenderer(CpuInfoFragment cpuInfoFragment) {
            fragment = cpuInfoFragment;
        }

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
            String renderer = gl10.glGetString(GL10.GL_RENDERER);
            String vendor = gl10.glGetString(GL10.GL_VENDOR);
            String version = gl10.glGetString(GL10.GL_VERSION);
            String extensions = gl10.glGetString(GL10.GL_EXTENSIONS);
            // This callback runs on the GL thread, but views may only be changed on the UI thread,
            // so the update is posted there.
            fragment.getActivity().runOnUiThread(new GlInfoRunnable(this, renderer, vendor, version, extensions));
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {

        }

        @Override
        public void onDrawFrame(GL10 gl10) {

        }

    }
