/*
 * Lets callers adjust an HttpRequest in one step through HttpRequest.configure.
 */
package com.obvatec.http;

public interface RequestConfigurer {
	void configure(HttpRequest request);
}
