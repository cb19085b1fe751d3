package com.weldevio.cpu.battery;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
 * Back to normal mode: an arc runs to 100 % lighting the four levels; at the end ModeResetListener
 * applies the mode and saves "mode" as "0".
 */
public class Noraml_Mode extends AppCompatActivity {
    DecoView decoView;
    TextView percentText, level1Label, level2Label, level3Label, level4Label;
    ImageView level1Dot, level2Dot, level3Dot, level4Dot;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int modeState;

    /**
     * Puts the screen brightness mode back to automatic when settings may be written, and turns
     * Wi-Fi back on.
     */
    public void applyMode(Context context) {
        // Before API 23 this permission is granted at install, as in MainActivity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
            // Automatic mode undoes the manual mode that Applying_Ultra sets. The level written
            // there is left as it is.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
        // Wi-Fi is turned on even when the brightness could not be written. The service comes from
        // the application context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noraml_mode);
        // Same "userprefs" file as the other screens; "mode" is saved there as "0" at the end.
        prefs = getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
        percentText = (TextView) findViewById(R.id.percent_text);
        level1Label = (TextView) findViewById(R.id.level1_label);
        level2Label = (TextView) findViewById(R.id.level2_label);
        level3Label = (TextView) findViewById(R.id.level3_label);
        level4Label = (TextView) findViewById(R.id.level4_label);
        level1Dot = (ImageView) findViewById(R.id.level1_dot);
        level2Dot = (ImageView) findViewById(R.id.level2_dot);
        level3Dot = (ImageView) findViewById(R.id.level3_dot);
        level4Dot = (ImageView) findViewById(R.id.level4_dot);
        decoView = (DecoView) findViewById(R.id.deco_view);
        t series = new t(Color.parseColor("#2196F3"), 0, 100, 0);
        series.addListener(new PercentColorListener(this));
        int index = decoView.addSeries(series);
        // The first event only shows the arc at 0; the second runs it to 100 once the first is
        // over.
        decoView.addEvent(new b_2(0, index, 0, 500, new NoopAnimListener(this)));
        // ModeResetListener comes with the run to 100, so the mode is applied only after the arc
        // is full.
        decoView.addEvent(new b_2(100, index, 1000, 5000, new ModeResetListener(this)));
    }
}
