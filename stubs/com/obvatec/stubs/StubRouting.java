// Stand-in: replaces the network path (DNS + internet) to AcgNote's servers. Every http/https URL whose
// host ends with ".example" is sent as plain http to the in-memory AppServers on 127.0.0.1; every other
// URL goes, unchanged, through the JDK's default handler.
package com.obvatec.stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Locale;

final class StubRouting {
	/** JVM-wide: the port of the most recently started AppServers (read on every connection). */
	static final String PORT_PROPERTY = "com.obvatec.stubs.port";

	private static boolean installed;
	// URLs made before the factory is set keep the JDK's own handlers; new URL(base, spec) reuses them.
	private static URL httpBase;
	private static URL httpsBase;

	private StubRouting() {
	}

	static synchronized void install(int port) throws MalformedURLException {
		System.setProperty(PORT_PROPERTY, String.valueOf(port));
		if (installed) {
			return;
		}
		installed = true;
		httpBase = new URL("http://127.0.0.1/");
		httpsBase = new URL("https://127.0.0.1/");
		try {
			URL.setURLStreamHandlerFactory(protocol -> {
				if ("http".equals(protocol)) { return new Handler(httpBase, 80); }
				if ("https".equals(protocol)) { return new Handler(httpsBase, 443); }
				return null;
			});
		} catch (Error e) {
			// a factory was already set in this JVM (e.g. by this class in another class loader); it reads PORT_PROPERTY
		}
	}

	static boolean isStubHost(URL u) {
		String host = u.getHost() == null ? "" : u.getHost().toLowerCase(Locale.ROOT);
		return host.endsWith(".example");
	}

	static final class Handler extends URLStreamHandler {
		private final URL base;
		private final int defaultPort;

		Handler(URL base, int defaultPort) {
			this.base = base;
			this.defaultPort = defaultPort;
		}

		@Override
		protected URLConnection openConnection(URL u) throws IOException {
			if (isStubHost(u)) {
				String file = u.getFile().isEmpty() ? "/" : u.getFile();
				String port = System.getProperty(PORT_PROPERTY);
				// The port written in the URL is dropped and no proxy is consulted, unlike the JDK
				// handler, which connects to that port and honours the JVM's ProxySelector.
				return new URL(httpBase, "http://127.0.0.1:" + port + file).openConnection(Proxy.NO_PROXY);
			}
			return new URL(base, u.toString()).openConnection();
		}

		@Override
		protected int getDefaultPort() {
			return defaultPort;
		}

		@Override
		protected synchronized InetAddress getHostAddress(URL u) {
			// no DNS look-up for the made-up hosts (URL.equals/hashCode would otherwise resolve them)
			return isStubHost(u) ? null : super.getHostAddress(u);
		}
	}
}
