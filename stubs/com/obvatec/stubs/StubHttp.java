// Stand-in: replaces the web-server layer of AcgNote's servers. Runs the one HttpServer on 127.0.0.1,
// decodes form and multipart/form-data request bodies and hands them to AppServers.serve.
package com.obvatec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubHttp implements HttpHandler {
	static final String JSON = "application/json; charset=utf-8";
	static final String TEXT = "text/plain; charset=utf-8";
	private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern NAME = Pattern.compile("[;\\s]name=(?:\"([^\"]*)\"|([^;\\s]+))",
			Pattern.CASE_INSENSITIVE);

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply of(int status, String type, String text) {
			return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private final AppServers app;

	private StubHttp(AppServers app) {
		this.app = app;
	}

	static HttpServer start(AppServers app) throws IOException {
		InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
		final HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		server.createContext("/", new StubHttp(app));
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "AppServers-worker");
			t.setDaemon(true);
			return t;
		}));
		// the server's dispatcher thread inherits the daemon flag of the thread that calls start()
		Thread starter = new Thread(server::start, "AppServers-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return server;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			byte[] body = readAll(ex.getRequestBody());
			Map<String, String> params = new HashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] file = null;
			if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
				file = parseMultipart(body, type, params);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			r = app.serve(ex.getRequestMethod(), ex.getRequestURI().getPath(), params, file);
		} catch (Exception e) {
			r = Reply.of(500, TEXT, "stand-in server error: " + e);
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
		OutputStream out = ex.getResponseBody();
		out.write(r.body);
		out.close();
		ex.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buf.write(chunk, 0, n);
		}
		return buf.toByteArray();
	}

	/** "k=v&k=v&", values URL-encoded UTF-8. */
	static void parseForm(String text, Map<String, String> params) {
		if (text == null) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) { continue; }
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			params.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Puts the text fields into params; returns the bytes of the part named "file" (null if none). */
	static byte[] parseMultipart(byte[] body, String contentType, Map<String, String> params) {
		Matcher m = BOUNDARY.matcher(contentType);
		if (!m.find()) { return null; }
		byte[] delim = ("--" + (m.group(1) != null ? m.group(1) : m.group(2))).getBytes(StandardCharsets.ISO_8859_1);
		byte[] file = null;
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') { break; } // closing delimiter
			int next = indexOf(body, delim, start);
			if (next < 0) { break; }
			int end = next; // the line break before a delimiter belongs to the delimiter
			if (end > start && body[end - 1] == '\n') {
				end--;
			}
			if (end > start && body[end - 1] == '\r') {
				end--;
			}
			int skip = 4;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headersEnd < 0 || headersEnd > end) {
				skip = 2;
				headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
			}
			if (headersEnd >= 0 && headersEnd + skip <= end) {
				Matcher nm = NAME.matcher(new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
				byte[] content = Arrays.copyOfRange(body, headersEnd + skip, end);
				if (nm.find()) {
					String name = nm.group(1) != null ? nm.group(1) : nm.group(2);
					if ("file".equals(name)) {
						file = content;
					} else {
						params.put(name, new String(content, StandardCharsets.UTF_8));
					}
				}
			}
			pos = next;
		}
		return file;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
