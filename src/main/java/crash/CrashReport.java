/*
 * Holds device, app and thread details of one crash plus the throwable's printed stack trace, and
 * writes each detail as a labelled line.
 */
package crash;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashReport {

	public final String id;
	public String packageName;
	public String versionName;
	public String versionCode;
	public String appCode;
	public String osVersion;
	public String osBuild;
	public String manufacturer;
	public String model;
	public String thread;
	public String stackTrace;
	public String pluginVersion;
	public Date date;

	/**
	 * Date lines use the US locale, so day and month names are English regardless of device
	 * language.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);


	/**
	 * Constructor that builds a {@link CrashReport} from an exception.
	 *
	 * @param throwable The {@link Throwable} that caused the crash.
	 */
	public CrashReport(String id, Throwable throwable) {
		this.id = id;
		stackTrace = "";
		StringWriter stackTraceWriter = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stackTraceWriter));
		stackTrace = stackTraceWriter.toString();
	}

	/**
	 * Each call writes one line as name, colon, value; a null value is written as the text null.
	 */
	public final void writeField(Writer writer, String fieldName, String value) throws IOException {
		writer.write(fieldName + ": " + value + "\n");
	}
}
