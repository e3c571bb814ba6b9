/*
 * Builds a view for CommonActivity, which sets context before calling createView.
 */
package com.obvatec.teamapps.view;

import android.content.Context;
import android.view.View;

public abstract class ViewProvider {
	protected Context context;
	
	public abstract View createView();
}
