/*
 * Downloads an update package into the cache and hands it to the system installer. download() only
 * constructs a FileDownloader with this object as its listener. When onDownloadFinished is called,
 * an ACTION_VIEW intent opens the file through a FileProvider content URI with the package-archive
 * MIME type.
 */
package com.obvatec.teamapps.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.obvatec.acgnote.user.DownloadListener;
import com.obvatec.acgnote.user.FileDownloader;

import java.io.File;

/**
 * 下载新版本，交给系统安装程序
 */
public class UpdateDownloader implements DownloadListener {
	private Context context;
	private String url;
	private File file;

	public UpdateDownloader(Context context, String url) {
		this.context = context;
		this.url = url;
		// The file name is fixed, so each update download uses the same path in the cache.
		this.file = new File(context.getCacheDir(), "update.apk");
	}

	public void download() {
		new FileDownloader(this.url, this.file.getPath(), this);
	}

	@Override
	public void onDownloadFinished() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// the installer reads the file through the app's FileProvider (manifest, res/xml/update_paths.xml)
		intent.setDataAndType(FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".update", this.file),
				"application/vnd.android.package-archive");
		// NEW_TASK is needed because the context may not be an Activity. The read grant lets the
		// installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		this.context.startActivity(intent);
	}
}
