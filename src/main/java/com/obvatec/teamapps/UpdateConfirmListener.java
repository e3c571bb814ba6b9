/*
 * Starts the download when the user confirms the update dialog, using the version info and context
 * held by UpdateResultTask and its UpdateCheckTask.
 */
package com.obvatec.teamapps;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateResultTask resultTask;

	UpdateConfirmListener(UpdateResultTask resultTask) {
		this.resultTask = resultTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		resultTask.task.checker.downloadUpdate(resultTask.versionInfo, resultTask.task.context);
	}
}
