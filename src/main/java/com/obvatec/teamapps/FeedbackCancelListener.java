/*
 * Dismisses the feedback dialog when its cancel button is clicked, without submitting anything.
 */
package com.obvatec.teamapps;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnClickListener {
	final FeedbackDialog feedbackDialog;

	FeedbackCancelListener(FeedbackDialog feedbackDialog) {
		this.feedbackDialog = feedbackDialog;
	}
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
