package com.weldevio.cpu.battery;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.a.t;
import com.hookedonplay.decoviewlib.b.b_2;

/**
 * Applies ultra power saving: an arc runs to 100 % lighting the five steps; at the end the screen
 * brightness is lowered (after asking for write-settings access if needed), Wi-Fi and Bluetooth
 * are turned off and BatterySaver_Black opens.
 */
public class Applying_Ultra extends AppCompatActivity {
    DecoView decoView;
    TextView counterText, titleText, subtitleText, footerText, labelText, statusText;
    ImageView iconOne, iconTwo, iconThree, iconFour, iconFive;
    /**
     * 1 while a brightness write waits for write-settings access.
     */
    int pendingWrite;

    /**
     * Writes a low manual screen brightness and opens BatterySaver_Black when settings may be
     * written; otherwise opens the system screen where the user can allow it (onResume writes on
     * return).
     */
    public void requestWriteSettings(Context context) {
        // Before API 23 this permission is granted at install, as in MainActivity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
            // Access is already there, so write now. writeBrightness also moves on to
            // BatterySaver_Black and ends this screen.
            writeBrightness(context);
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            // The system screen opens on top and this activity stays below it, so onResume runs
            // when the user comes back.
            startActivity(intent);
        }
    }

    /**
     * Manual mode is written before the level, since in automatic mode the system may replace the
     * level. 20 on the 0–255 scale is about 8 % of full brightness.
     */
    private void writeBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
        // Cleared before leaving, so a later onResume cannot write again and open a second
        // BatterySaver_Black.
        pendingWrite = 0;
        startActivity(new Intent(this, BatterySaver_Black.class));
        // Finished so that Back from BatterySaver_Black does not return to this run.
        finish();
    }

    /**
     * Turns Wi-Fi and Bluetooth off.
     */
    public void disableConnectivity() {
        // The Wi-Fi service is taken from the application context, which outlives this screen.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
        BluetoothAdapter.getDefaultAdapter().disable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the write-settings screen: write now if the user allowed it.
        if (pendingWrite == 1 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this))) {
            writeBrightness(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_applying_ultra);
        counterText = (TextView) findViewById(R.id.counter_text);
        titleText = (TextView) findViewById(R.id.title_text);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        footerText = (TextView) findViewById(R.id.footer_text);
        labelText = (TextView) findViewById(R.id.label_text);
        statusText = (TextView) findViewById(R.id.status_text);
        iconOne = (ImageView) findViewById(R.id.icon_one);
        iconTwo = (ImageView) findViewById(R.id.icon_two);
        iconThree = (ImageView) findViewById(R.id.icon_three);
        iconFour = (ImageView) findViewById(R.id.icon_four);
        iconFive = (ImageView) findViewById(R.id.icon_five);
        decoView = (DecoView) findViewById(R.id.deco_view);
        t series = new t(Color.parseColor("#FF5722"), 0, 100, 0);
        series.addListener(new PercentChangeListener(this));
        // The returned index ties both events below to this series.
        int index = decoView.addSeries(series);
        // The start event only shows the arc at 0; the end event runs it to 100 once the first is
        // over.
        decoView.addEvent(new b_2(0, index, 0, 500, new SeriesEventListener(this)));
        decoView.addEvent(new b_2(100, index, 1000, 6000, new UltraFinishListener(this)));
    }
}
