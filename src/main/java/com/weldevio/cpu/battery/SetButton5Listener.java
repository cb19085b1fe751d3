/*
 * Click handler on Pick_Apps that stores choice "5" in one of four preference slots, button1 to
 * button4, and then closes the picker. If any slot already holds "5", it shows a custom toast
 * saying the app is already added and leaves both the slots and the screen unchanged.
 */
package com.weldevio.cpu.battery;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class SetButton5Listener implements android.view.View.OnClickListener {
    final Pick_Apps picker;

    SetButton5Listener(Pick_Apps picker) {
        this.picker = picker;
    }

    public void onClick(View v) {
        // Unset slots read as "l", which never equals "5", so they count as free.
        if (picker.prefs.getString("button1", "l").equals("5") || picker.prefs.getString("button2", "l").equals("5") || picker.prefs.getString("button3", "l").equals("5") || picker.prefs.getString("button4", "l").equals("5")) {
            View layout = picker.getLayoutInflater().inflate(R.layout.custom_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setText("This App Is Already Added");
            Toast toast = new Toast(picker);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        } else {
            // The "button" preference, default "1", names the target slot: "3" writes button3. Any
            // other value writes nothing, yet the picker still finishes.
            if (picker.prefs.getString("button", "1").equals("1")) {
                picker.editor.putString("button1", "5");
                picker.editor.commit();
            } else if (picker.prefs.getString("button", "1").equals("2")) {
                picker.editor.putString("button2", "5");
                picker.editor.commit();
            } else if (picker.prefs.getString("button", "1").equals("3")) {
                picker.editor.putString("button3", "5");
                picker.editor.commit();
            } else if (picker.prefs.getString("button", "1").equals("4")) {
                picker.editor.putString("button4", "5");
                picker.editor.commit();
            }
            picker.finish();
        }
    }

}
