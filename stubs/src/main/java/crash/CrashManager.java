// Stand-in for the push SDK's crash manager (SDK not served): holds the app context weakly, lists
// the saved crash reports and installs CrashHandler as the default uncaught-exception handler.
package crash;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

public final class CrashManager {
	/** The app context; the SDK's entry point sets it before it runs CrashCheckTask. */
	public static volatile WeakReference<Context> contextRef;

	public static Context getContext() {
		WeakReference<Context> ref = contextRef;
		return ref != null ? ref.get() : null;
	}

	/** Names of the saved reports in the app's files dir, or null without a context. */
	public static String[] getStackTraceFiles() {
		Context context = getContext();
		if (context == null) {
			return null;
		}
		File dir = context.getFilesDir();
		if (dir == null) {
			return null;
		}
		String[] names = dir.list(StackTraceFilter.instance);
		return names != null ? names : new String[0];
	}

	/** Puts a CrashHandler over the current default handler; a CrashHandler already there is updated. */
	public static synchronized void register(CrashConfig config, boolean killOnCrash) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current instanceof CrashHandler) {
			((CrashHandler) current).config = config;
			((CrashHandler) current).killOnCrash = killOnCrash;
		} else {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current, config, killOnCrash));
		}
	}

	private CrashManager() {
	}
}
