/*
 * Runs on the handler thread after the version fetch. It dismisses the progress dialog, then
 * compares the installed versionCode with the fetched one. A null result, or an installed code at
 * or above the fetched code, gets a plain message. Otherwise the user sees the new version's name,
 * formatted size and description, with a confirm button that starts the download.
 */
package com.obvatec.teamapps;

import android.content.pm.PackageInfo;

import com.obvatec.teamapps.util.FileSizeFormatter;

class UpdateResultTask implements Runnable {
	final UpdateCheckTask task;
	final AppVersionInfo versionInfo;

	UpdateResultTask(UpdateCheckTask task, AppVersionInfo versionInfo) {
		this.task = task;
		this.versionInfo = versionInfo;
	}

	@Override
	public void run() {
		try {
			task.progressDialog.dismiss();
			PackageInfo info = task.context
					.getPackageManager().getPackageInfo(task.context.getPackageName(), 0);
			// Example: installed 5 and fetched 5 means up to date, while fetched 6 opens the
			// update dialog; a fetched code left at -1 reports up to date for any positive
			// installed code.
			if (versionInfo == null) {
				task.checker.showResultDialog(
						task.context, "检测更新失败,未查询到本应用！");
			} else if (info.versionCode >= versionInfo.versionCode) {
				task.checker.showResultDialog(task.context,
						"已是最新版本！");
			} else {
				String msg = "最新版本：" + versionInfo.versionName
						+ "\r\n";
				msg += "软件大小："
						+ FileSizeFormatter.formatSize(task.context, versionInfo.versionSizeBytes)
						+ "\r\n";
				msg += "版本简介：\r\n";
				msg += versionInfo.versionDesc + "\r\n";

				task.checker.showUpdateDialog(task.context,
						msg, new UpdateConfirmListener(this));
			}

		} catch (Exception e) {
			// Any exception, such as the package lookup failing, is printed and no dialog is
			// shown, although the progress dialog is already dismissed.
			e.printStackTrace();
		}
	}
}
