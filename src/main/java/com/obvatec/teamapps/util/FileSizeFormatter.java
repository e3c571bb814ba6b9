/*
 * Wraps the platform Formatter to turn a byte count into a short, locale-aware size string.
 */
package com.obvatec.teamapps.util;

import android.content.Context;
import android.text.format.Formatter;

public class FileSizeFormatter {
	public static String formatSize(Context context, long bytes) {
		return Formatter.formatFileSize(context, bytes);
	}
}
