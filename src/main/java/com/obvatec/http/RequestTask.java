/*
 * On a worker thread, sends the request synchronously, then hands its stored result to the
 * callback through the request's handler.
 */
package com.obvatec.http;

class RequestTask implements Runnable {
	final HttpRequest request;
	final HttpCallback callback;
	
	RequestTask(HttpRequest request, HttpCallback callback) {
		this.request = request;
		this.callback = callback;
	}
	
	@Override
	public void run() {	
		this.request.post();		
		this.request.dispatchCallback(this.callback);
	}
	
	
}
