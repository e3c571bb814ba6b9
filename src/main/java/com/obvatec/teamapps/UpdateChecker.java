/*
 * Checks for a newer version of the running app and submits user feedback, both as form POSTs to a
 * remote service. checkForUpdate starts UpdateCheckTask on a new thread; that task calls
 * fetchLatestVersion and posts UpdateResultTask back, which shows a result or update dialog, and
 * confirming the update calls downloadUpdate. submitFeedback shows a progress dialog and hands
 * FeedbackSubmitCallback to postAsync. The class keeps no state, so callers create a fresh
 * instance each time.
 */
package com.obvatec.teamapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.obvatec.teamapps.util.PostRequest;
import com.obvatec.teamapps.util.UpdateDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新
 */
class UpdateChecker {

	public UpdateChecker() {
	}

	/**
	 * Shows the dialog at once and returns it so the caller can dismiss it when the request ends.
	 */
	private ProgressDialog showProgress(Context context, String message) {
		ProgressDialog dlg = new ProgressDialog(context);
		dlg.setMessage(message);
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		return dlg;
	}

	/**
	 * 检测更新详情
	 * 
	 * @param context
	 * @param contentText
	 * @param listener
	 */
	final void showUpdateDialog(Context context, String contentText,
			DialogInterface.OnClickListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle("检测更新")
				.setMessage(contentText).setPositiveButton("确定", listener)
				.setNegativeButton("取消", new UpdateCancelListener(this)).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 检测更新信息
	 * 
	 * @param context
	 * @param message
	 */
	final void showResultDialog(Context context, String message) {
		// A null listener on the positive button still closes the dialog when that button is
		// clicked.
		new AlertDialog.Builder(context).setTitle("检测更新").setMessage(message).setPositiveButton("确定", null).show();
	}

	/**
	 * 获取最新版本号
	 * 
	 * @param packageName
	 * @return
	 */
	public AppVersionInfo fetchLatestVersion(String packageName) {
		// Blocks on the network, so it is called from UpdateCheckTask's worker thread. It returns
		// the first element of the JSON array reply. An empty array, a reply that is not an array,
		// a first element that is not an object, or any other exception yields null. Example: []
		// gives null.
		try {
			String url = "https://www.teamservice.example/interface/DragonBall.php";
			PostRequest client = new PostRequest(
					url);
			client.addParam("team_event", "team_event_get_lastversion");
			client.addParam("package", packageName);
			String resultString = client.post();
			JSONArray jsonArray = new JSONArray(resultString);
			if (jsonArray.length() != 0) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(0);
				return new AppVersionInfo(jsonObject);
			}

		} catch (JSONException ex) {
			if (ex != null) {
				Log.e("错误", ex.getMessage());
				ex.printStackTrace();
			}

		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * The Handler is made here, on the calling thread, so that thread needs a Looper, and the
	 * result dialogs appear on it; the progress dialog is passed along for UpdateResultTask to
	 * dismiss.
	 */
	public void checkForUpdate(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("检测更新");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		Handler handler = new Handler();
		new Thread(new UpdateCheckTask(this, context, handler, progressDialog))
				.start();
	}

	public void submitFeedback(Context context, FeedbackData data) {
		ProgressDialog progressDialog = showProgress(context, "正在提交数据");

		String packageName = context.getPackageName();

		String url = "http://www.teamservice.example/interface/Messages.php";
		PostRequest client = new PostRequest(
				url);
		client.addParam("team_event", "team_event_feedback");
		client.addParam("package", packageName);
		client.addParam("userid", data.userId);
		client.addParam("username", data.userName);
		client.addParam("message", data.message);
		client.postAsync(new FeedbackSubmitCallback(this, progressDialog, context));
		
		
	}

	/**
	 * Called from UpdateConfirmListener once the user confirms the update dialog.
	 */
	protected void downloadUpdate(AppVersionInfo versionInfo, Context context) {
		UpdateDownloader downloader = new UpdateDownloader(context,
				versionInfo.downloadUrl);
		downloader.download();
	}
}
