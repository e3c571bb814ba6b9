/*
 * Dismisses the update-details dialog when its cancel button is clicked, so no download starts.
 */
package com.obvatec.teamapps;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;

	UpdateCancelListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
