/*
 * Launches a generic activity whose content comes from a ViewProvider, handed over through a
 * static field because an Intent cannot carry the provider object.
 */
package com.obvatec.teamapps.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class CommonActivity extends Activity {
	/**
	 * Written by start and read in onCreate, so each call to start replaces any provider not yet
	 * picked up.
	 */
	private static ViewProvider pendingProvider = null;
	
	private ViewProvider provider = null;

	public static void start(Context context, ViewProvider viewProvider) {
		pendingProvider = viewProvider;
		context.startActivity(new Intent(context, CommonActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		provider = pendingProvider;
		if(provider!=null) {
			// The provider gets this activity as its context before createView runs.
			provider.context = this;
			View view = provider.createView();
			// detach the view from any previous parent before showing it here
			ViewParent parent = view.getParent();
			if(parent!=null) {
				((ViewGroup)parent).removeView(view);
			}
			setContentView(provider.createView());
		}
	}
}
