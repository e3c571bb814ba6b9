/*
 * Offers two user actions: an update check, handed to a fresh UpdateChecker, and a feedback
 * dialog. The feedback dialog inflates a layout holding a text input. Its submit button goes to
 * FeedbackOkListener, which sends the typed text together with the given user id and name, and its
 * cancel button goes to FeedbackCancelListener. The constructor creates a Handler, so it must run
 * on a thread with a Looper.
 */
package com.obvatec.teamapps;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class FeedbackDialog {
	private Handler handler = new Handler();
	private boolean submitEnabled = true;

	public FeedbackDialog() {
		this.handler = new Handler();
	}
	
	

	public void checkForUpdate(Context context) {
		UpdateChecker updateChecker = new UpdateChecker();
		updateChecker.checkForUpdate(context);

	}

	/**
	 * FeedbackData gets the user id and name here; the message is added only when submit is
	 * clicked.
	 */
	public void showFeedbackDialog(final Context context, final String userId,
			final String userName) {
		final FeedbackData feedbackData = new FeedbackData();
		feedbackData.userId = userId;
		feedbackData.userName = userName;

		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);

		View contentView = LayoutInflater.from(context).inflate(
				LayoutRes.team_app_feedback_dialog, null, false);
		
		EditText input = ((EditText) contentView
				.findViewById(IdRes.team_app_feedback_input));
		builder.setView(contentView);
		
		builder.setPositiveButton("提交反馈", new FeedbackOkListener(this, input, feedbackData, context));
		
		builder.setNegativeButton("取消", new FeedbackCancelListener(this));
		AlertDialog dialog = builder.create();
		// Touches outside the dialog do not close it, so it closes only through its buttons or the
		// back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
