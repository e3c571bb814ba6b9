package com.obvatec.teamapps.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class CommonActivity extends Activity {
	private static ViewProvider pendingProvider = null;
	
	private ViewProvider provider = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		provider = pendingProvider;
		if(provider!=null) {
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
