/*
 * Shows CPU details in a fragment. When the view is created it fills in the core count and the
 * board, sets the typefaces, and attaches a GL surface whose renderer reports the graphics strings
 * back to this fragment's views. The typefaces must be loaded in onCreate before onCreateView
 * calls bindViews, because bindViews applies them. While the fragment is resumed, a CpuRefreshTask
 * on the shared handler rereads /proc/cpuinfo into the info text view every second, and onPause
 * cancels it. The core count, board and GL strings are also copied into the InfoStore singleton.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.zx.util.FontLoader;
import com.weldevio.cpu.zx.util.InfoStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CpuInfoFragment extends Fragment {


    private TextView cpuModelView;
    private TextView cpuTypeView;
    private TextView cpuHardwareView;
    private TextView cpuFreqView;
    private TextView cpuCoreInfoView;
    private TextView coreCountView;
    private TextView boardView;
    private TextView cpuSerialView;
    private TextView cpuArchView;
    private TextView cpuCacheView;
    private TextView cpuRevisionView;
    private TextView cpuStepView;
    private TextView cpuInfoTextView;
    private TextView deviceView;
    private TextView detailView;
    TextView glVersionView;
    TextView glExtensionsView;
    TextView glVendorView;
    TextView glRendererView;
    /**
     * Created in the constructor with no looper given, so it is bound to the constructing thread;
     * CpuRefreshTask reposts itself on it.
     */
    Handler handler;
    /**
     * Kept so that onPause can cancel this same task instance.
     */
    Runnable refreshTask;
    private Context context;
    private Typeface regularTypeface;
    private Typeface boldTypeface;

    public CpuInfoFragment() {
        this.handler = new Handler();
    }

    /**
     * Must run on the view from onCreateView before any view field is used; GlInfoRunnable later
     * writes the four GL view fields set here.
     */
    private void bindViews(View view) {
        glExtensionsView = view.findViewById(R.id.tv_gl_extensions);
        cpuRevisionView = view.findViewById(R.id.tv_cpu_revision);
        cpuArchView = view.findViewById(R.id.tv_cpu_arch);
        cpuFreqView = view.findViewById(R.id.tv_cpu_freq);
        cpuSerialView = view.findViewById(R.id.tv_cpu_serial_number);
        cpuModelView = view.findViewById(R.id.tv_cpu_model);
        glRendererView = view.findViewById(R.id.tv_gl_renderer);
        cpuCacheView = view.findViewById(R.id.tv_cpu_cache);
        glVendorView = view.findViewById(R.id.tv_gl_vendor);
        cpuCoreInfoView = view.findViewById(R.id.tv_cpu_core_info);
        glVersionView = view.findViewById(R.id.tv_gl_version);
        cpuHardwareView = view.findViewById(R.id.tv_cpu_hardware);
        cpuStepView = view.findViewById(R.id.tv_step_cpu);
        cpuTypeView = view.findViewById(R.id.tv_cpu_type);
        coreCountView = view.findViewById(R.id.tv_cpu_core_count);
        boardView = view.findViewById(R.id.device_board_tv);
        cpuInfoTextView = view.findViewById(R.id.tv_cpu_info);
        detailView = view.findViewById(R.id.tv_cpu_detail);

//      set core count
        coreCountView.setText(String.valueOf(countCpuCores()));
        boardView.setText(Build.BOARD);

// set font
        cpuSerialView.setTypeface(regularTypeface);
        cpuModelView.setTypeface(regularTypeface);
        cpuTypeView.setTypeface(regularTypeface);
        cpuRevisionView.setTypeface(regularTypeface);
        cpuStepView.setTypeface(regularTypeface);
        cpuFreqView.setTypeface(regularTypeface);
        cpuCoreInfoView.setTypeface(regularTypeface);
        cpuHardwareView.setTypeface(regularTypeface);
        cpuCacheView.setTypeface(regularTypeface);
        cpuCoreInfoView.setTypeface(regularTypeface);
        cpuHardwareView.setTypeface(regularTypeface);
        detailView.setTypeface(regularTypeface);

        // custom font set
        cpuArchView.setTypeface(boldTypeface);
        glExtensionsView.setTypeface(boldTypeface);
        glRendererView.setTypeface(boldTypeface);
        glVendorView.setTypeface(boldTypeface);
        glVersionView.setTypeface(boldTypeface);
        coreCountView.setTypeface(boldTypeface);
        boardView.setTypeface(boldTypeface);
        cpuInfoTextView.setTypeface(boldTypeface);


        // infostore set
        InfoStore.getInstance().setCoreCount(coreCountView.getText().toString());
        InfoStore.getInstance().setBoard(boardView.getText().toString());

        GLSurfaceView glSurfaceView = view.findViewById(R.id.fragmetCpu_GL_SurfaceVIew);
        // The renderer gets this fragment so that its GL-thread callback can reach the GL text
        // views.
        glSurfaceView.setRenderer(new GlInfoRenderer(this));
    }

    /**
     * Starts cat on /proc/cpuinfo as a child process and appends each chunk of up to 1024 bytes,
     * refreshing the info view after every chunk so that it always shows the text read so far. On
     * an IOException the text gathered up to that point is returned. Each chunk is decoded
     * separately with the default charset.
     */
    final String readCpuInfo() {
        String text = "";
        InputStream is = null;
        try {
            is = new ProcessBuilder("/system/bin/cat", "/proc/cpuinfo").start().getInputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                text = text + new String(buffer, 0, count);
                this.cpuInfoTextView.setText(text);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Counts the entries of /sys/devices/system/cpu that CpuCoreFilter accepts, e.g. 8 accepted
     * entries give 8. If the listing fails, for instance listFiles returns null and .length
     * throws, the count falls back to 1.
     */
    private int countCpuCores() {
        try {
            return new File("/sys/devices/system/cpu/").listFiles(new CpuCoreFilter(this)).length;
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this, the task would keep reposting itself while the fragment is not visible.
        this.handler.removeCallbacks(this.refreshTask);
    }

    @Override
    public void onResume() {
        // A new task is made on each resume, and the first reread comes one second later.
        this.refreshTask = new CpuRefreshTask(this);
        this.handler.postDelayed(this.refreshTask, 1000);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cpu_info, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here because bindViews, reached later through onCreateView, uses both typefaces.
        context = getActivity();
        regularTypeface = FontLoader.loadTypeface(context, getString(R.string.font_regular));
        boldTypeface = FontLoader.loadTypeface(context, getString(R.string.font_bold));
    }

}
