/*
 * Runs as a WorkManager job that fetches in-app messages synchronously through the shared manager.
 * On a successful, non-empty response it first updates storage. It then deletes cached files for
 * the codes storage reports as removed, records whether any message carries data, and hands
 * uncached messages to the resource cache. The loaded flag is set in a finally block, and every
 * path that returns reports success.
 */
package com.pushwoosh.inapp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.api.ApiResult;
import app.push.core.FileUtils;
import app.push.common.request.NetworkRequestExecutor;
import app.push.common.request.RequestError;
import app.push.inapp.InAppManagerHolder;
import app.push.inapp.helper.InAppHelper;
import app.push.inapp.manager.InAppManager;
import app.push.inapp.manager.InAppRequest;
import app.push.inapp.manager.cache.ResourceCache;
import app.push.inapp.manager.model.InAppMessage;
import app.push.inapp.storage.InAppStorageAccess;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InAppRetrieverWorker extends Worker {

	public InAppRetrieverWorker(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	@NonNull
	@Override
	public Result doWork() {
		InAppManager inAppManager = InAppManagerHolder.getInstance();
		if (inAppManager != null) {
			try {
				InAppRequest request = new InAppRequest();
				// When the manager is not ready or has no executor, nothing is fetched, but loaded
				// is still set and the job returns success.
				if (!inAppManager.isReady() || inAppManager.requestExecutor == null) {
					new RequestError("Request Manager is null");
				} else {
					NetworkRequestExecutor executor = (NetworkRequestExecutor) inAppManager.requestExecutor;
					ApiResult result = executor.sendRequestSync(request);
					List<InAppMessage> inApps = (List<InAppMessage>) result.data;
					if (result.isSuccess() && inApps != null && !inApps.isEmpty()) {
						List<String> removedCodes = new ArrayList<>();
						InAppStorageAccess storage = (InAppStorageAccess) inAppManager.storage;
						removedCodes.addAll(storage.updateAndGetRemoved(inApps));
						InAppHelper.onInAppsLoaded(inApps);

						// drop cached files of in-apps that are no longer present
						for (String code : removedCodes) {
							ResourceCache cache = inAppManager.resourceCache;
							// The lookup, existence check and delete run under cache.lock, so
							// other code synchronizing on that lock cannot interleave with them.
							synchronized (cache.lock) {
								File file = cache.files.getFile(code);
								if (file != null && file.exists()) {
									FileUtils.delete(file);
								}
							}
						}

						// Becomes true if any message has non-null, non-empty data. Two messages
						// holding null and "" give false.
						boolean hasData = false;
						for (InAppMessage inApp : inApps) {
							String data = inApp.data;
							if (data != null && !data.isEmpty()) {
								hasData = true;
								break;
							}
						}
						inAppManager.preferences.hasInAppData.set(hasData);

						List<InAppMessage> toDownload = new ArrayList<>();
						for (InAppMessage inApp : inApps) {
							if (!inAppManager.cacheChecker.isCached(inApp)) {
								toDownload.add(inApp);
							}
						}
						if (!toDownload.isEmpty()) {
							inAppManager.resourceCache.download(toDownload);
						}
					}
				}
			} finally {
				// Set even when an exception escapes the try block; the exception still propagates
				// out of doWork.
				inAppManager.loaded.set(true);
			}
		}
		return Result.success();
	}
}
