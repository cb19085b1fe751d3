package com.weldevio.cpu.shadows;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Map;
import java.util.UUID;

/**
 * Test-only Robolectric shadow standing in for the device's DRM module (Robolectric has none). By
 * default the device has no DRM scheme: new MediaDrm(uuid) throws UnsupportedSchemeException. A
 * test gives the device a module with setProperties; its properties are what the getters return.
 * reset() runs between tests.
 */
@Implements(MediaDrm.class)
public class ShadowMediaDrm {

    private static Map<String, String> stringProperties;
    private static Map<String, byte[]> byteProperties;

    /** Gives the device a DRM module with these properties. */
    public static void setProperties(Map<String, String> strings, Map<String, byte[]> bytes) {
        stringProperties = strings;
        byteProperties = bytes;
    }

    @Resetter
    public static void reset() {
        stringProperties = null;
        byteProperties = null;
    }

    @Implementation
    protected void __constructor__(UUID uuid) throws UnsupportedSchemeException {
        if (stringProperties == null) {
            throw new UnsupportedSchemeException("No DRM module for scheme " + uuid);
        }
    }

    @Implementation
    protected String getPropertyString(String propertyName) {
        return stringProperties.get(propertyName);
    }

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        return byteProperties.get(propertyName);
    }

    @Implementation
    protected void release() {
    }
}
