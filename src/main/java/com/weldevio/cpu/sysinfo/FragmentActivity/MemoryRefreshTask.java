/*
 * Once a second, shows the storage-memory fragment's total and available RAM as numbers, then
 * reposts itself on that fragment's handler so the refresh keeps repeating until it is removed.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

class MemoryRefreshTask implements Runnable {

        private final StorageMemoryFragment fragment;

        MemoryRefreshTask(StorageMemoryFragment storageMemoryFragment) {
            fragment = storageMemoryFragment;
        }

        @Override
        public void run() {
            fragment.ramTotalView.setText(String.valueOf(fragment.getRamTotal()));
            fragment.ramAvailView.setText(String.valueOf(fragment.getRamAvailable()));
            fragment.handler.postDelayed(this, 1000);
        }

    }
