/*
 * Adapts HttpCallback to RequestCallback. Failure and success both reach onResponse and the code
 * is dropped, so the receiver gets a string either way.
 */
package com.obvatec.teamapps.util;

import com.obvatec.http.HttpCallback;

class PostRequestCallback implements HttpCallback {
	final RequestCallback callback;

	PostRequestCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int code, String message) {
		this.callback.onResponse(message);
	}

	@Override
	public void onSuccess(String response) {
		this.callback.onResponse(response);
	}
}
