/*
 * Fetches the latest version for the app's own package on a worker thread, then posts an
 * UpdateResultTask to the handler so the result shows on the thread that started the check.
 */
package com.obvatec.teamapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

class UpdateCheckTask implements Runnable {
	final UpdateChecker checker;
	final Context context;
	final Handler handler;
	final ProgressDialog progressDialog;

	UpdateCheckTask(UpdateChecker checker, Context context, Handler handler, ProgressDialog dlg) {
		this.checker = checker;
		this.context = context;
		this.handler = handler;
		this.progressDialog = dlg;
	}

	@Override
	public void run() {
		AppVersionInfo versionInfo = checker.fetchLatestVersion(context.getPackageName());
		handler.post(new UpdateResultTask(this, versionInfo));
	}

}
