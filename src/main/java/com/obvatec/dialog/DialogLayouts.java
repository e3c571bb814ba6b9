/*
 * Exposes a dialog layout id as a public constant.
 */
package com.obvatec.dialog;

public final class DialogLayouts {
	public static final int dialog_progress_view = R.layout.dialog_progress_view;
}
