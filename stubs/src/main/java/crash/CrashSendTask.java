// Stand-in for the push SDK's crash-report sender (SDK not served): when sending is enabled, posts
// each saved report (with its .description side file) to CrashReportServer and deletes what the
// server accepted; when it is not, the reports stay on disk.
package crash;

import android.content.Context;
import android.os.AsyncTask;

import sdk.push.internal.utils.SdkLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CrashSendTask extends AsyncTask<Void, Void, Integer> {
	public final boolean sendingEnabled;

	public CrashSendTask(boolean sendingEnabled, CrashConfig config) {
		this.sendingEnabled = sendingEnabled;
	}

	/** Returns how many reports the server accepted. */
	@Override
	public Integer doInBackground(Void... params) {
		Context context = CrashManager.getContext();
		String[] names = CrashManager.getStackTraceFiles();
		if (!sendingEnabled || context == null || names == null) {
			return 0;
		}
		int sent = 0;
		for (String name : names) {
			File report = new File(context.getFilesDir(), name);
			File description = new File(context.getFilesDir(),
					name.substring(0, name.indexOf('.')) + ".description");
			try {
				String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
				String descriptionText = description.exists()
						? new String(Files.readAllBytes(description.toPath()), StandardCharsets.UTF_8) : null;
				if (CrashReportServer.instance.receive(text, descriptionText)) {
					report.delete();
					description.delete();
					sent++;
				}
			} catch (IOException e) {
				SdkLog.error("CrashAnalytics", "Failed to send " + name, e);
			}
		}
		return sent;
	}
}
