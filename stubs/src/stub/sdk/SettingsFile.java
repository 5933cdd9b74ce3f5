package stub.sdk;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * Part of the vendor SDK stand-ins, not of any SDK: reads one of their settings files (stubs/sdk/*.properties,
 * UTF-8) at each call. A missing or unreadable file gives no settings.
 */
public final class SettingsFile {

    private SettingsFile() {
    }

    public static Properties load(String path) {
        Properties data = new Properties();
        File file = new File(path);
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                data.load(in);
            } catch (Exception e) {
                Log.w("SettingsFile", "cannot read " + file, e);
            }
        }
        return data;
    }
}
