/*
 * Thin wrapper over HttpRequest. addParam chains, post() sends and returns the response body, and
 * postAsync passes the reply to a RequestCallback.
 */
package com.obvatec.teamapps.util;

import com.obvatec.http.HttpRequest;

public class PostRequest {
	private HttpRequest request;

	public PostRequest(String url) {
		this.request = new HttpRequest(url);
	}

	public PostRequest addParam(String key, String value) {
		this.request.addParam(key, value);
		return this;
	}

	public String post() {
		this.request.post();
		return this.request.getResponseBody();
	}

	public void postAsync(RequestCallback callback) {
		this.request.sendAsync(new PostRequestCallback(callback));
	}
}
