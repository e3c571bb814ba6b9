/*
 * Handles the feedback POST's response: it dismisses the progress dialog shown during submission,
 * then shows the response text in a result dialog.
 */
package com.obvatec.teamapps;

import android.app.ProgressDialog;
import android.content.Context;

import com.obvatec.teamapps.util.RequestCallback;

class FeedbackSubmitCallback implements RequestCallback { 
	final UpdateChecker checker;
	final ProgressDialog progressDialog;
	final Context context;
	
	FeedbackSubmitCallback(UpdateChecker checker, ProgressDialog progressDialog, Context context) {
		this.checker = checker;
		this.progressDialog = progressDialog;
		this.context = context;
	}
	
	@Override
	public void onResponse(String response) {	
		this.progressDialog.dismiss();
		this.checker.showResultDialog(this.context, response);
	}

}
