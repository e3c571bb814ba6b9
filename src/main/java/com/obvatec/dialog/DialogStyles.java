/*
 * Exposes a dialog style id as a public constant.
 */
package com.obvatec.dialog;

public final class DialogStyles {
	public static final int Dialog_FS = R.style.Dialog_FS;
}
