/*
 * Runs one timed arc on the screen's DecoView. When the event's end callback fires, it stores
 * "mode" as "1" in the shared "userprefs" file and closes the screen. The prefs file and editor
 * are opened in onCreate before the event is added, because the event's anonymous listener writes
 * through the editor field.
 */
package com.weldevio.cpu.battery;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.a.t;
import com.hookedonplay.decoviewlib.b.b_2;

/**
 * Applies power saving: an arc runs to 100 % lighting the four levels, then "mode" is saved as
 * "1" and the screen closes.
 */
public class PowerSaving_Complition extends AppCompatActivity {
    DecoView decoView;
    TextView percentText, level1Label, level2Label, level3Label, level4Label;
    ImageView level1Dot, level2Dot, level3Dot, level4Dot;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_saving_complition);
        prefs = getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        // Kept as a field so the anonymous listener at the end of onCreate can write through it.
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
        t series = new t(Color.parseColor("#4CAF50"), 0, 100, 0);
        // PowerPercentColorListener is given this activity, through which it can reach the percent
        // text and the four level views found above.
        series.addListener(new PowerPercentColorListener(this));
        // The index that addSeries returns is how the event below refers to this series.
        int index = decoView.addSeries(series);
        decoView.addEvent(new b_2(100, index, 500, 5000, new b_2.c_2() {
            @Override
            public void a(b_2 event) {
            }

            // The run has reached 100 %: power saving is on.
            @Override
            public void b(b_2 event) {
                // commit writes synchronously and returns only after the value is stored, so
                // "mode" is saved before finish closes the screen.
                editor.putString("mode", "1");
                editor.commit();
                finish();
            }
        }));
    }
}
