package com.obvatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.ae;
import android.support.v7.app.af;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class DialogHelper {
	
	public static Dialog createProgressDialog(Context context) {
		
		af builder = new af(context, DialogStyles.Dialog_FS);			
		
		View contentView = LayoutInflater.from(context).inflate(DialogLayouts.dialog_progress_view, null, false);
		builder.b(contentView);
		ae dialog = builder.b();
		
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		//在对话框创建后设置高度
		dialog.getWindow().setAttributes(wl);
		
		return dialog;
	}
	
	
	public static ae createMessageDialog(Context context, String title, String message) {
		af builder = new af(context, DialogStyles.Dialog_FS);
		
		ae dialog = builder    
		.a(title)    
		.b(message) 
		.b();
		
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();

		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		//在对话框创建后设置高度
		dialog.getWindow().setAttributes(wl);

		return dialog;
	}
}
