package com.welvarex.sdk;

import java.io.File;
import java.nio.file.Files;

import stub.sdk.SettingsFile;

/**
 * Part of the stand-in for the LinkFace liveness and ID-card OCR SDK, which no registry serves: what
 * the SDK answers once its check has run, read from stubs/sdk/liveness.properties at each call. A
 * system property of the same name overrides a value.
 */
public final class SdkSettings {

    private static final String DATA_FILE = "stubs/sdk/liveness.properties";

    private SdkSettings() {
    }

    public static String get(String key, String fallback) {
        return System.getProperty(key, SettingsFile.load(DATA_FILE).getProperty(key, fallback)).trim();
    }

    /** The bytes of the file the setting names, or null. */
    public static byte[] file(String key) {
        try {
            return Files.readAllBytes(new File(get(key, "")).toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
