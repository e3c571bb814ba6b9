package com.obvatec.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * multipart/form-data 请求，用于上传文件
 */
public class MultipartHttpRequest {
	/**
	 * Fixed once per process at class load; the boundary must not occur inside any part's content.
	 */
	private static final String BOUNDARY = "----obvatec" + Long.toHexString(System.currentTimeMillis());

	private String url;
	/**
	 * LinkedHashMap writes parts in the order they were added; a repeated key replaces the earlier
	 * value.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();
	private Map<String, File> files = new LinkedHashMap<String, File>();
	/**
	 * -1 until send() has read a response.
	 */
	private int responseCode = -1;
	private String responseBody = null;

	public MultipartHttpRequest(String url) {
		this.url = url;
	}

	public MultipartHttpRequest addParam(String key, String value) {
		this.params.put(key, value);
		return this;
	}

	public MultipartHttpRequest addFile(String name, File file) {
		this.files.put(name, file);
		return this;
	}

	public void send() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		for (Map.Entry<String, String> entry : this.params.entrySet()) {
			// Each part is --boundary, headers, a blank line, the value and CRLF.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("utf-8"));
		}
		for (Map.Entry<String, File> entry : this.files.entrySet()) {
			// Files follow all plain params and are sent as application/octet-stream under their
			// own file names.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + entry.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
			InputStream in = new FileInputStream(entry.getValue());
			copy(in, out);
			in.close();
			out.write("\r\n".getBytes("utf-8"));
		}
		// The closing delimiter ends with two extra dashes; the body is incomplete without it.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("utf-8"));
		// The request body must be closed before the response is read.
		out.close();

		this.responseCode = connection.getResponseCode();
		// Other codes come from the error stream, which is null when the server sent no body.
		InputStream in = this.responseCode == 200 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			copy(in, body);
			in.close();
		}
		// Decoded as UTF-8 whatever charset the response declares; an empty body gives "".
		this.responseBody = body.toString("utf-8");
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		int count;
		while ((count = in.read(buf)) > 0) {
			out.write(buf, 0, count);
		}
	}

	public int getResponseCode() {
		return this.responseCode;
	}

	public String getResponseBody() {
		return this.responseBody;
	}
}
