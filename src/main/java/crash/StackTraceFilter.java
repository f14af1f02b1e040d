package crash;

import java.io.File;
import java.io.FilenameFilter;

/** Simple filename filter that accepts stack trace files */
public final class StackTraceFilter implements FilenameFilter {
	public static final StackTraceFilter instance = new StackTraceFilter();

	@Override
	public final boolean accept(File dir, String name) {
		// Must match the suffix CrashHandler gives saved reports, or they are not picked up.
		return name.endsWith(".stacktrace.pushwoosh");
	}

	private StackTraceFilter() {
	}
}
