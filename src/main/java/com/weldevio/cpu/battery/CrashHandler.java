/*
 * An uncaught-exception handler that hands every crash to the handler it was built with, or exits
 * the process when there is none.
 */
package com.weldevio.cpu.battery;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final MainActivity activity;
    final Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler(MainActivity activity, Thread.UncaughtExceptionHandler defaultHandler) {
        this.activity = activity;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            // With no previous handler to delegate to, the process exits with status 2.
            System.exit(2);
        }
    }
}
