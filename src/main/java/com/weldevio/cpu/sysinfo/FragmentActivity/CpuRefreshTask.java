/*
 * Rereads the CPU info every second by reading once and then reposting itself on the fragment's
 * handler, until onPause removes it.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

class CpuRefreshTask implements Runnable {

        private final CpuInfoFragment fragment;

        CpuRefreshTask(CpuInfoFragment cpuInfoFragment) {
            fragment = cpuInfoFragment;
        }

        @Override
        public void run() {
            fragment.readCpuInfo();
            fragment.handler.postDelayed(this, 1000);
        }

    }
