/*
 * Holds one process name, which stays null until setName is called.
 */
package com.weldevio.cpu.zx.data;

public class ProcessInfo {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
