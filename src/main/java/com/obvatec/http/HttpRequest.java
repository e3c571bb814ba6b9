/*
 * Sends a form-encoded POST to one URL and keeps the status and body. post() runs the request on
 * the calling thread. sendAsync runs post() on a new thread through RequestTask, then posts a
 * ResponseTask to a Handler made on the calling thread, and the callback runs there. The
 * connection is opened on first use and reused by each later step.
 */
package com.obvatec.http;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
	private String url = null;
	private HttpURLConnection connection = null;
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * Stays -1 until readResponse stores the status; ResponseTask reads this field and
	 * responseBody directly.
	 */
	int responseCode = -1;
	String responseBody = null;
	/**
	 * Made by ensureHandler on the thread that calls sendAsync, so that thread needs a Looper.
	 */
	private Handler handler = null;
	private HttpCallback callback = null;
	
	public HttpRequest(final String url) {
		this.url = url;
	}
	
	private void log(String text) {
		Log.v("network.HttpRequest", text);
	}
	
	final void dispatchCallback(HttpCallback callback) {
		if (callback == null) {
			return;
		}
		
		handler.post(new ResponseTask(this, callback));
	}
	
	/**
	 * If the URL is malformed or opening fails, the error is printed and null is returned, and the
	 * next call tries again.
	 */
	private HttpURLConnection getConnection() {
		if (this.connection == null) {
			try {
				this.connection = (HttpURLConnection) new URL(this.url).openConnection();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return this.connection;
	}
	
	/**
	 * getOutputStream needs setDoOutput and the method to be set first, as post() does; closing
	 * the stream ends the body before readResponse.
	 */
	private void writeParams() throws IOException {
		String content = buildQuery();
		log(content);
		DataOutputStream wr = new DataOutputStream(getConnection().getOutputStream());
		wr.write(content.getBytes());
		wr.close();
	}
	
	private void readResponse() throws IOException {
		this.responseCode = getConnection().getResponseCode();
		log("responseCode=" + this.responseCode);
		
		// Only 200 reads the normal stream; any other code reads the error stream, which may be
		// null and then gives an empty body.
		InputStream inputStream = this.responseCode == 200 ? getConnection().getInputStream() : getConnection().getErrorStream();
		if (inputStream == null) {
			this.responseBody = "";
			return;
		}
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);  
        BufferedReader bufferReader = new BufferedReader(inputStreamReader);  
        String line = null;
        StringBuilder responseBuilder = new StringBuilder();
        // readLine strips line breaks, so a multi-line body is joined into one line.
        while ((line = bufferReader.readLine()) != null) {  
        	responseBuilder.append(line);  
        }  
        bufferReader.close();  
        inputStreamReader.close();  
        inputStream.close();
        
        this.responseBody = responseBuilder.toString();
        log(this.responseBody);
	}
	
	/**
	 * Example: {a:"x y", b:null} gives "a=x+y&b=&" in map order; keys are not encoded and the
	 * trailing & stays.
	 */
	private String buildQuery() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for(Map.Entry<String, String> entry  : params.entrySet()) {
			builder.append(entry.getKey());
			builder.append("=");
			builder.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
			builder.append("&");
		}
		
		return builder.toString();
	}
	
	private void ensureHandler() {
		if (this.handler == null) {
			this.handler = new Handler();
		}
	}
	
	public HttpRequest configure(RequestConfigurer configurer) {
		configurer.configure(this);
		return this;
	}
	
	public HttpRequest addParam(String key, String value) {
		this.params.put(key, value);
		return this;
	}
	
	/**
	 * IOException is printed, not thrown; if it happens before the status is read, responseCode
	 * stays -1 and the body stays null.
	 */
	public void post() {
		getConnection().setDoOutput(true);
		try {
			getConnection().setRequestMethod("POST");
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
		
		try {
			writeParams();
			readResponse();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void sendAsync(HttpCallback callback) {
		ensureHandler();
		this.callback = callback;
		new Thread(new RequestTask(this, callback)).start();
	}
	
	public String getResponseBody() {
		return this.responseBody;
	}
	
	public int getResponseCode() {
		return this.responseCode;
	}
}
