/*
 * Checks in the background whether saved stack-trace files exist and whether each one is listed as
 * confirmed in shared preferences. Back on the main thread, it registers with CrashManager and
 * starts a CrashSendTask whose flag follows the sending setting. The numeric result links the two
 * steps: 0 skips sending, while 1 and 2 both send.
 */
package crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import sdk.push.internal.platform.settings.CrashSettings;

import java.util.Arrays;
import java.util.List;

public final class CrashCheckTask extends AsyncTask<Void, Void, Integer> {
	public final CrashConfig config;

	public CrashCheckTask(CrashConfig config) {
		this.config = config;
	}

	// 0: no stored reports, 1: some reports not confirmed, 2: all reports confirmed
	@Override
	public Integer doInBackground(Void... params) {
		String[] cachedFiles = CrashManager.getStackTraceFiles();

		if(cachedFiles != null && cachedFiles.length > 0) {
			List<String> userConfirmedFiles = null;

			try {
				Context context = CrashManager.getContext();
				if(context != null) {
					SharedPreferences preferences = context.getSharedPreferences("SdkCrashAnalytics", Context.MODE_PRIVATE);
					String fileNamesString = preferences.getString("ConfirmedFilenames", "");
					// Confirmed names are stored pipe-separated. The default empty string splits
					// into a single empty entry, so no cached file matches and the result is 1.
					userConfirmedFiles = Arrays.asList(fileNamesString.split("\\|"));
				}
			} catch (Exception e) {
				userConfirmedFiles = null;
			}

			if(userConfirmedFiles == null) {
				return 1;
			}

			for (String file : cachedFiles) {
				if(!userConfirmedFiles.contains(file)) {
					return 1;
				}
			}
			return 2;
		}

		return 0;
	}

	@Override
	public void onPostExecute(Integer result) {
		if (result == 1 || result == 2) {
			CrashManager.register(config, false);
			Boolean shouldAutoSend = CrashSettings.isSendingEnabled();

			if (shouldAutoSend) {
				new CrashSendTask(true, config).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new CrashSendTask(false, config).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			CrashManager.register(config, false);
		}
	}
}
