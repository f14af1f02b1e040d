/*
 * Intercepts uncaught exceptions and, when the first stack frame matching an SDK package prefix or
 * the app's package is an SDK frame, writes a crash report file into the app's files directory.
 * saveCrashReport writes a CrashReport's fields and stack trace, then writeFile adds a description
 * file under the same id. The Context comes from CrashManager's weak reference. After that, the
 * process is either killed or the exception is passed to the previous handler.
 */
package crash;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import sdk.push.SdkState;
import sdk.push.internal.utils.SdkLog;
import sdk.push.internal.utils.prefs.SdkPreferences;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.UUID;

/**
 * Uncaught exception handler that saves crash reports for crashes coming from the SDK.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


	/**
	 * Handler that was installed before this one; every exception that does not end the process
	 * here is forwarded to it.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler;
	public boolean killOnCrash = false;
	public CrashConfig config;

	public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, CrashConfig config, boolean customKillerEnabled) {
		this.defaultHandler = defaultHandler;
		this.killOnCrash = customKillerEnabled;
		this.config = config;
	}

	/**
	 * Empty or whitespace-only values are skipped, so no file is created for them; an existing
	 * file with that name is replaced, not appended to.
	 */
	public static void writeFile(Context context, String value, String name) throws IOException {
		if (TextUtils.isEmpty(value)) {
			return;
		}

		BufferedWriter writer = null;
		try {
			File file = new File(context.getFilesDir(), name);

			if (!TextUtils.isEmpty(value) && TextUtils.getTrimmedLength(value) > 0) {
				writer = new BufferedWriter(new FileWriter(file));
				writer.write(value);
				writer.flush();
			}
		} catch (IOException e) {
			SdkLog.error("CrashAnalytics", "Failed to write value to " + name, e);
		} finally {
			// close still runs after a write error, and its own IOException propagates to the
			// caller.
			if (writer != null)
				writer.close();
		}
	}

	public static void saveCrashReport(Throwable exception, Thread thread, CrashConfig config) {
		Date now = new Date();
		StringWriter stackTrace = new StringWriter();
		exception.printStackTrace(new PrintWriter(stackTrace));
		WeakReference<Context> contextRef = CrashManager.contextRef;
		Context context = contextRef != null ? contextRef.get() : null;

		// Without a context there is no files directory, so the crash is only logged.
		if (null == context) {
			SdkLog.warn("CrashAnalytics", "Failed to save exception: context in CrashManager is null");
			return;
		}

		String randomUUID = UUID.randomUUID().toString();
		CrashReport report = new CrashReport(randomUUID, exception);
		String packageName = context.getPackageName();
		if (packageName == null) {
			packageName = "com.pushwoosh";
		}
		report.packageName = packageName;
		report.versionCode = "6.0.0";
		report.versionName = "6.0.0";
		report.pluginVersion = CrashDefaults.getVersion();
		report.date = now;
		report.appCode = SdkState.instance.manager != null ? SdkPreferences.instance.appCode : "";
		report.osVersion = Build.VERSION.RELEASE;
		report.osBuild = Build.DISPLAY;
		report.manufacturer = Build.MANUFACTURER;
		report.model = Build.MODEL;

		if (thread != null) {
			report.thread = thread.getName() + "-" + thread.getId();
		}

		// The random id keeps names unique, and the suffix is what the stack-trace filename filter
		// accepts.
		String filename = report.id + ".stacktrace.pushwoosh";

		File crashDescription = new File(context.getFilesDir(), filename);

		SdkLog.debug("CrashAnalytics", "Writing unhandled exception to: " + crashDescription.getAbsolutePath());

		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(crashDescription));


			report.writeField(writer, "Package", report.packageName);
			report.writeField(writer, "Version Code", report.versionCode);
			report.writeField(writer, "Version Name", report.versionName);

			report.writeField(writer, "Android", report.osVersion);
			report.writeField(writer, "Android Build", report.osBuild);
			report.writeField(writer, "Manufacturer", report.manufacturer);
			report.writeField(writer, "Model", report.model);

			report.writeField(writer, "Thread", report.thread);
			report.writeField(writer, "Date", CrashReport.DATE_FORMAT.format(report.date));

			report.writeField(writer, "Pushwoosh Application Code", report.appCode);
			report.writeField(writer, "Pushwoosh Plugin", report.pluginVersion);

			writer.write("\n");
			writer.write(report.stackTrace);

			writer.flush();

		} catch (IOException e) {
			SdkLog.error("CrashAnalytics", "Error saving crash report!", e);
		} finally {
			// Closing is attempted even after a write failure, and a close failure is logged
			// rather than thrown, so the handler continues.
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				SdkLog.error("CrashAnalytics", "Error saving crash report!", e);
			}
		}

		if (config != null) {
			try {
				// The description file shares the report's id, which pairs it with the stack-trace
				// file.
				writeFile(context, "custom_log", randomUUID + ".description");

			} catch (IOException e) {
				SdkLog.error("CrashAnalytics", "Error saving crash meta data!", e);
			}

		}
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		WeakReference<Context> contextRef = CrashManager.contextRef;
		Context context = contextRef != null ? contextRef.get() : null;
		// Without a context or files directory no report can be written, so the exception goes
		// straight to the previous handler.
		if (context != null && context.getFilesDir() != null) {
			StringBuilder builder = new StringBuilder();

			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				builder.append(stackTraceElement.getClassName());
			}

			String traceAsString = builder.toString();

			String packageName = context.getPackageName();
			boolean include = false;
			// Walks frames from the most recent one. A trace whose first matching frame is in the
			// app's package stops with include false, while an SDK frame found first sets include
			// true.
			for (StackTraceElement element : e.getStackTrace()) {
				String className = element.getClassName();

				for(String sdkPackage: CrashDefaults.sdkPackages) {
					if(className.contains(sdkPackage)) {
						include = true;
						break;
					}
				}

				if (include) {
					// early termination
					break;
				}

				// an app frame before any SDK frame: not an SDK crash
				if (className.contains(packageName)) {
					break;
				}
			}


			if (include) {
				boolean sdkCrash = false;

				for(String sdkPackage: CrashDefaults.sdkPackages) {
					if(traceAsString.contains(sdkPackage)) {
						sdkCrash = true;
						break;
					}
				}


				if(sdkCrash) {
					saveCrashReport(e, t, this.config);
				}
			}

			// System.exit follows as a fallback should killProcess return, and the return prevents
			// forwarding to the previous handler.
			if(killOnCrash) {
				Process.killProcess(Process.myPid());
				System.exit(10);
				return;
			}
		}

		this.defaultHandler.uncaughtException(t, e);
	}
}
