/*
 * Builds the junk tab. onCreateView lists the names of the running app processes in a RecyclerView
 * through TextListAdapter. It then sums the bytes under the app's internal and external cache
 * folders with folderSize and shows that sum in megabytes. The same formatted string is kept in
 * junkSize and passed as the "junk" extra when the clean button opens Sacnning_Junk, so the scan
 * screen receives exactly the number shown here.
 */
package com.weldevio.cpu.zx.power;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.battery.Sacnning_Junk;
import com.weldevio.cpu.battery.TextListAdapter;
import com.weldevio.cpu.zx.data.ProcessInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Junk tab: the running app processes, the size of this app's cache in MB, and a button that
 * starts the junk scan with that size.
 */
public class JunkFragment extends Fragment {
    List<ProcessInfo> processes;
    RecyclerView processList;
    TextView junkText;
    String junkSize;

    /**
     * Bytes of every file under the folder, subfolders included; 0 for a missing folder.
     */
    static long folderSize(File folder) {
        long size = 0;
        // listFiles returns null for a path that is not a folder or cannot be read, so such a
        // folder adds 0 instead of failing.
        if (folder != null && folder.listFiles() != null) {
            for (File file : folder.listFiles()) {
                // Each subfolder level costs one recursive call, and plain file lengths are added
                // at every level.
                size += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_junk, container, false);
        // A fresh list is built each time the view is created, so a recreated view does not keep
        // old process names.
        processes = new ArrayList<ProcessInfo>();
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            ProcessInfo info = new ProcessInfo();
            info.setName(process.processName);
            processes.add(info);
        }
        processList = (RecyclerView) view.findViewById(R.id.process_list);
        processList.setLayoutManager(new LinearLayoutManager(getActivity()));
        processList.setAdapter(new TextListAdapter(processes));

        // getExternalCacheDir returns null when shared storage is not available, and folderSize
        // counts null as 0 bytes.
        long bytes = folderSize(getActivity().getCacheDir()) + folderSize(getActivity().getExternalCacheDir());
        // Converts bytes to MB with two decimals. For example, 1572864 / 1048576 = 1.5 gives
        // "1.50". Locale.US keeps the dot as the decimal separator whatever the device language.
        junkSize = String.format(Locale.US, "%.2f", bytes / (1024f * 1024f));
        junkText = (TextView) view.findViewById(R.id.junk_size);
        junkText.setText(junkSize + " MB");

        view.findViewById(R.id.clean_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Sacnning_Junk.class);
                intent.putExtra("junk", junkSize);
                startActivity(intent);
            }
        });
        return view;
    }
}
