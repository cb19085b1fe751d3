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
 * test gives the device a module with setProperties; its properties are what the getters return,
 * and reading one it lacks throws IllegalStateException, as a device does. reset() runs between
 * tests.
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
        // Once set, any UUID gets this one module; a device accepts only the schemes it supports.
        if (stringProperties == null) {
            throw new UnsupportedSchemeException("No DRM module for scheme " + uuid);
        }
    }

    @Implementation
    protected String getPropertyString(String propertyName) {
        return check(stringProperties.get(propertyName), propertyName);
    }

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        return check(byteProperties.get(propertyName), propertyName);
    }

    private static <T> T check(T value, String propertyName) {
        if (value == null) {
            throw new IllegalStateException("Failed to get property " + propertyName);
        }
        return value;
    }

    @Implementation
    protected void release() {
    }
}
