/*
 * Delivers a finished request's result on the handler thread: status 200 calls onSuccess with the
 * body, and any other code, including -1 when no status was read, calls onFailure.
 */
package com.obvatec.http;

class ResponseTask implements Runnable {
	final HttpRequest request;
	final HttpCallback callback;

	

	ResponseTask(HttpRequest request, HttpCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (this.request.responseCode == 200) {	
			this.callback.onSuccess(this.request.responseBody);
		} else {
			this.callback.onFailure(this.request.responseCode, this.request.responseBody);
		}
		
	}
}
