/*
 * Checks the DRM info screen against properties fed to a custom MediaDrm shadow. With every
 * property present, each value view shows its property and a derived maximum resolution reads
 * "4K". With none of them, or only some, the views keep their layout text "Not available". The up
 * button must finish the activity.
 */
package com.weldevio.cpu.zx.DRM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.shadows.ShadowMediaDrm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DRMMainTest {

    @Test
    public void showsWidevinePropertiesAndTheLevelsResolution() {
        // Each row pairs a value view's id with the property key it shows and the text registered
        // for it, so one table both feeds the shadow and drives the checks.
        Object[][] rows = {{R.id.value_vendor, "vendor", "Google"}, {R.id.value_version, "version", "16.1.0"},
                {R.id.value_algorithms, "algorithms", "AES/CBC/NoPadding"}, {R.id.value_level, "securityLevel", "L1"},
                {R.id.value_systemid, "systemId", "4464"}, {R.id.value_usage_reporting, "usageReportingSupport", "True"},
                {R.id.value_hdcp, "hdcpLevel", "HDCP-2.2"}, {R.id.value_max_hdcp, "maxHdcpLevel", "HDCP-2.3"},
                {R.id.value_max_sessions, "maxNumberOfSessions", "16"}, {R.id.value_open_sessions, "numberOfOpenSessions", "1"}};
        Map<String, String> properties = new HashMap<>();
        for (Object[] row : rows) {
            properties.put((String) row[1], (String) row[2]);
        }
        // The description is registered but has no row, so no view is checked against it.
        properties.put("description", "Widevine CDM");
        // The byte-array map carries the device unique id, which the screen shows as text.
        ShadowMediaDrm.setProperties(properties, Collections.singletonMap("deviceUniqueId", new byte[]{1, 2, 3}));

        DRMMain activity = Robolectric.buildActivity(DRMMain.class).setup().get();
        assertEquals("DRM Info", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        for (Object[] row : rows) {
            assertEquals(row[2], text(activity, (Integer) row[0]));
        }
        assertEquals("AQID", text(activity, R.id.value_deviceid));
        // The resolution is not a registered property; the screen derives "4K" from the values
        // above.
        assertEquals("4K", text(activity, R.id.value_max_res));
    }

    @Test
    public void withoutWidevineKeepsLayoutTextsAndUpFinishes() {
        // No properties are set before this build, so every value view keeps its layout text.
        DRMMain activity = Robolectric.buildActivity(DRMMain.class).setup().get();
        for (int id : new int[]{R.id.value_vendor, R.id.value_level, R.id.value_max_res, R.id.value_open_sessions}) {
            assertEquals("Not available", text(activity, id));
        }
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // A module lacking one of the properties opens the screen with the layout texts too.
        ShadowMediaDrm.setProperties(Collections.singletonMap("vendor", "Google"), Collections.emptyMap());
        // Only vendor is given, yet its view still reads "Not available", so one missing property
        // keeps even the present values off the screen.
        activity = Robolectric.buildActivity(DRMMain.class).setup().get();
        assertEquals("Not available", text(activity, R.id.value_vendor));
    }

    private static String text(DRMMain activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
