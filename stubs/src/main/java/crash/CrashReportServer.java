// Stand-in for the push SDK's crash-report server (not reachable): an in-process receiver that
// keeps every report it accepts. A report without its header's Package line is refused.
package crash;

import java.util.ArrayList;
import java.util.List;

public final class CrashReportServer {
	public static final CrashReportServer instance = new CrashReportServer();

	/** Accepted reports and their descriptions (null when none was sent), in arrival order. */
	public final List<String> reports = new ArrayList<>();
	public final List<String> descriptions = new ArrayList<>();

	public synchronized boolean receive(String report, String description) {
		if (report == null || !report.startsWith("Package: ")) {
			return false;
		}
		reports.add(report);
		descriptions.add(description);
		return true;
	}

	/** Test control: forgets what was received. */
	public synchronized void reset() {
		reports.clear();
		descriptions.clear();
	}
}
