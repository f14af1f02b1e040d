// Stand-in for the push SDK's shared config and file helpers (SDK not served): this device's id,
// the app's push channel id (system property push.channel.id), the SDK logger, file deletion.
package app.push.core;

import android.util.Log;

import java.io.File;
import java.util.UUID;

public final class FileUtils {
    public static final Config config = new Config();

    public static final class Config {
        public final Id device = new Id(UUID.randomUUID().toString());
        public final Id channel = new Id(System.getProperty("push.channel.id", "local-push-app"));
        public final Logger logger = new Logger();
    }

    public static final class Id {
        public volatile String id;

        Id(String id) {
            this.id = id;
        }
    }

    /** The SDK's debug log, silent until enabled. */
    public static final class Logger {
        private volatile boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void log(String message) {
            if (enabled)
                Log.d("PushSdk", message);
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                delete(child);
        }
        return file.delete();
    }

    private FileUtils() {
    }
}
