/*
 * Handles the feedback submit button: it reads the input and, if the text is not empty, stores it
 * in the shared FeedbackData and sends it through a new UpdateChecker.
 */
package com.obvatec.teamapps;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class FeedbackOkListener implements DialogInterface.OnClickListener {
	final FeedbackDialog feedbackDialog;
	final EditText input;
	final FeedbackData feedback;
	final Context context;

	FeedbackOkListener(FeedbackDialog feedbackDialog, EditText input, FeedbackData feedback, Context context) {
		this.feedbackDialog = feedbackDialog;
		this.input = input;
		this.feedback = feedback;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		String text = input.getText()
				.toString();
		// Empty text sends nothing, while whitespace-only text is still sent.
		if (!TextUtils.isEmpty(text)) {
			feedback.message = text;
			UpdateChecker updateChecker = new UpdateChecker();
			updateChecker.submitFeedback(this.context, feedback);
		}
	}
}
