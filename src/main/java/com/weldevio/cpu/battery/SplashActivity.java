package com.weldevio.cpu.battery;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: shows the title and hands over to MyActivity through SplashLaunchTask.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The splash stays for 2000 ms before SplashLaunchTask runs.
        new Handler().postDelayed(new SplashLaunchTask(this), 2000);
    }
}
