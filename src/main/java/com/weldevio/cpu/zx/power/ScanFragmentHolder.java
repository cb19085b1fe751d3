package com.weldevio.cpu.zx.power;

/**
 * Gives the scan listeners their AppStore tab.
 */
class ScanFragmentHolder {
    /**
     * Set once at construction; the listeners reach the tab only through this field.
     */
    final AppStore fragment;

    ScanFragmentHolder(AppStore fragment) {
        this.fragment = fragment;
    }
}
