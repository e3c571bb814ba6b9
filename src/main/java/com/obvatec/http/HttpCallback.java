/*
 * Receives an HttpRequest result: the body on status 200, otherwise the code and body.
 */
package com.obvatec.http;

public interface HttpCallback {
	void onFailure(int code, String message);
	void onSuccess(String response);
}
