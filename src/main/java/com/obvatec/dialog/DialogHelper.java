/*
 * Builds two themed AlertDialogs: one whose content is an inflated progress layout, and one
 * showing a title and a message. Each method first creates the dialog, then sets its window height
 * to wrap content and writes the attributes back. The dialog is returned without being shown, so
 * the caller decides when to call show().
 */
package com.obvatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class DialogHelper {
	
	public static Dialog createProgressDialog(Context context) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogStyles.Dialog_FS);			
		
		// A null parent with attach set to false returns the inflated root unattached, and the
		// builder then places it as the dialog's view.
		View contentView = LayoutInflater.from(context).inflate(DialogLayouts.dialog_progress_view, null, false);
		builder.setView(contentView);
		AlertDialog dialog = builder.create();
		
		// The window attributes are read from the built dialog and take effect only when passed
		// back through setAttributes.
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		//在对话框创建后设置高度
		dialog.getWindow().setAttributes(wl);
		
		return dialog;
	}
	
	
	public static AlertDialog createMessageDialog(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogStyles.Dialog_FS);
		
		AlertDialog dialog = builder    
		.setTitle(title)    
		.setMessage(message) 
		.create();
		
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();

		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		//在对话框创建后设置高度
		dialog.getWindow().setAttributes(wl);

		return dialog;
	}
}
