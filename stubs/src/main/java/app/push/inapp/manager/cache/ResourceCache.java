// Stand-in for the push SDK's in-app resource cache (SDK not served): one file per in-app code in
// the app's cache, downloaded from the in-app's address.
package app.push.inapp.manager.cache;

import app.core.util.ErrorLogger;
import app.push.core.FileUtils;
import app.push.inapp.manager.model.InAppMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

public class ResourceCache {
    /** Held while a cached file is looked up, replaced or deleted. */
    public final Object lock = new Object();
    public final Files files;

    public ResourceCache(File dir) {
        files = new Files(dir);
    }

    public static final class Files {
        public final File dir;

        Files(File dir) {
            this.dir = dir;
        }

        /** The cached file of this in-app code (it may not exist), null for no code. */
        public File getFile(String code) {
            return code == null || code.isEmpty() ? null : new File(dir, code);
        }
    }

    public boolean isCached(InAppMessage inApp) {
        synchronized (lock) {
            File file = files.getFile(inApp.code);
            return file != null && file.exists();
        }
    }

    /** Downloads each in-app's resource into its cached file; one that fails is logged and skipped. */
    public void download(List<InAppMessage> inApps) {
        for (InAppMessage inApp : inApps) {
            File file = files.getFile(inApp.code);
            if (file == null)
                continue;
            File part = new File(files.dir, inApp.code + ".part");
            try {
                files.dir.mkdirs();
                try (InputStream in = new URL(inApp.url).openStream();
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; )
                        out.write(buffer, 0, n);
                }
                synchronized (lock) {
                    if (!part.renameTo(file))
                        throw new IOException("cannot store " + file);
                }
            } catch (IOException e) {
                ErrorLogger.logException(e);
                FileUtils.delete(part);
            }
        }
    }
}
