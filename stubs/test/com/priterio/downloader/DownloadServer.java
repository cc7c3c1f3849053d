/*
 * Stand-in for the game's download server, on localhost: /index.php answers the downloader's
 * question with the real size and address of the data zip it serves at /data.zip, or FAIL for a
 * phone it has been told is unsupported.
 */
package com.priterio.downloader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class DownloadServer {
	/** The port of tnbconfig.dat's DOWNLOADURL. */
	public static final int PORT = 8091;
	public final Set<String> unsupportedPhones = new HashSet<String>();
	/** /index.php answers once this is down, or after 5 s. */
	public CountDownLatch answer = new CountDownLatch(0);
	public final File zip;
	private final HttpServer server;

	public DownloadServer(File zip) throws IOException {
		this.zip = zip;
		server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/index.php", this::answerIndex);
		server.createContext("/data.zip", this::answerData);
		server.start();
	}

	private void answerIndex(HttpExchange exchange) throws IOException {
		try {
			answer.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		String phone = "";
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			if (pair.startsWith("hsi=")) {
				phone = pair.substring(4);
			}
		}
		String json = unsupportedPhones.contains(phone) ? "{\"status\":\"FAIL\"}"
				: "{\"status\":\"SUCC\",\"size\":\"" + zip.length() + "\",\"data\":\"http://localhost:" + PORT + "/data.zip\"}";
		send(exchange, 200, json.getBytes("UTF-8"));
	}

	private void answerData(HttpExchange exchange) throws IOException {
		if (zip.isFile()) {
			send(exchange, 200, Files.readAllBytes(zip.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public void stop() {
		server.stop(0);
	}
}
