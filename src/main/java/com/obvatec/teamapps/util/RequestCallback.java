/*
 * Callback with one method, which receives a response string.
 */
package com.obvatec.teamapps.util;

public interface RequestCallback {
	void onResponse(String response);
}
