package com.weldevio.cpu.zx.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class AndroidIdHelper {

    /**
     * Returns the Google services android_id as lowercase hex, or null if the provider is absent,
     * returns no row, has fewer than two columns, or the value is not a decimal long.
     */
    public static String getAndroidId(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.google.android.gsf.gservices");
        // A single null projection entry. The id is then read from column index 1, not by name.
        String[] param = {null};

        // Queries the Google services provider for the android_id entry
        Cursor cursor = contentResolver.query(
                uri,   // The content URI of Google services
                param,                        // The columns to return for each row
                null,                    // Selection criteria
                new String[]{"android_id"},                         // Selection arguments
                null                         // The sort order for the returned rows
        );
        String androidId = null;
        if (cursor != null && cursor.moveToFirst()) {

            // Column 1 is read, so a row with only one column leaves the result null.
            if(cursor.getColumnCount() >=2){
                String id = cursor.getString(1);
                // Example: "255" gives "ff". A negative value gives its two's-complement hex, 16
                // digits long.
                try {
                    // convert decimal to hex
                    androidId = Long.toHexString(Long.parseLong(id));
                }catch (NumberFormatException e){

                }
            }
        }
        // The cursor is closed on every path that got one, including a failed parse.
        if (cursor != null) {
            cursor.close();
        }
        return androidId;
    }
}
