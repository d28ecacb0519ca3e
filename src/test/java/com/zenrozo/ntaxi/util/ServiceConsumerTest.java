/*
 * Runs ServiceConsumer against an in-process HttpServer that records the SOAPAction header and
 * request body and answers with a set status and envelope. The call helper sets the reply and
 * starts consume without a progress dialog. It then sleeps and drains the main looper until a
 * callback stores an answer, and asserts the action header and the escaped parameter element. The
 * tests cover a return value reaching onResponse and a status 500 fault reaching onError as a
 * SoapFault.
 */
package com.zenrozo.ntaxi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenrozo.ntaxi.global.Global;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service's host is not reachable here: its https calls go to a local server, in plain http. */
@RunWith(RobolectricTestRunner.class)
public class ServiceConsumerTest {

	/**
	 * Static because the process-wide handler factory reads it on every connection. It is updated
	 * each time a test's server binds.
	 */
	private static int port;
	private HttpServer server;
	private String received;
	private int status;
	private String reply;
	/**
	 * Set by a callback on the main looper: a String from onResponse or an Exception from onError.
	 * Null means no answer yet.
	 */
	private Object answer;

	@BeforeClass
	public static void sendHttpsToServer() {
		// The factory can be set only once per JVM, and a second call throws an Error, so this
		// runs once per class.
		URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {

			@Override
			public URLStreamHandler createURLStreamHandler(String protocol) {
				// Null for other protocols keeps the default http handler, so the rewritten URL is
				// not redirected again.
				return !"https".equals(protocol) ? null : new URLStreamHandler() {

					@Override
					protected URLConnection openConnection(URL url) throws IOException {
						// url.getFile keeps the original path and query while the host becomes the
						// local server.
						return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
					}
				};
			}
		});
	}

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// Header and body are joined into one string so call can check both with
				// startsWith and contains.
				received = exchange.getRequestHeaders().getFirst("SOAPAction") + " "
						+ Global.get().getStringFromBuffer(exchange.getRequestBody());
				byte[] body = reply.getBytes("UTF-8");
				// Sends the exact byte length of the envelope. Status 500 makes ServiceConsumer
				// read the error stream.
				exchange.sendResponseHeaders(status, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		port = server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void call(int replyStatus, String replyBody) throws Exception {
		status = replyStatus;
		reply = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + replyBody + "</s:Body></s:Envelope>";
		new ServiceConsumer(RuntimeEnvironment.getApplication(), "requestEvoucher", new JSONObject("{\"a\":\"<&>\"}"),
				new ServiceConsumer.OnServiceResponse() {

					@Override
					public void onResponse(String response) {
						answer = response;
					}

					@Override
					public void onError(Exception e) {
						answer = e;
					}
				}).consume(false);
		// Polls up to 500 times at 10 ms, about five seconds. The worker finishes the HTTP call,
		// and idle then runs the posted callback on the main looper.
		for (int i = 0; answer == null && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The body must show the method element in the configured namespace and the JSON escaped
		// by htmlEncode, with <&> sent as &lt;&amp;&gt;.
		assertTrue(received.startsWith(Global.SOAP_ACTION + " "));
		assertTrue(received, received.contains("requestEvoucher xmlns:n=\"" + Global.SOAP_NAMESPACE
				+ "\"><arg0>{&quot;a&quot;:&quot;&lt;&amp;&gt;&quot;}</arg0>"));
	}

	@Test
	public void returnReachesOnResponse() throws Exception {
		// The return element has no namespace while its parent uses n, and the local-name lookup
		// still finds it.
		call(200, "<n:requestEvoucherResponse xmlns:n=\"x\"><return>{\"success\":true}</return></n:requestEvoucherResponse>");
		assertEquals("{\"success\":true}", answer);
	}

	@Test
	public void faultReachesOnErrorAsSoapFault() throws Exception {
		// Fault carries the s prefix while faultcode and faultstring have none, and lookups by
		// local name match both.
		call(500, "<s:Fault><faultcode>17</faultcode><faultstring>refused</faultstring></s:Fault>");
		assertEquals("17", ((SoapFault) answer).faultcode);
		assertEquals("refused", ((SoapFault) answer).faultstring);
	}
}
