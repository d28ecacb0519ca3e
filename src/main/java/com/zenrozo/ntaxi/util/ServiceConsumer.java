/*
 * Wraps the params JSON as escaped text in one element of a SOAP envelope, posts it over
 * HttpURLConnection and yields either the return element's text or a SoapFault. consume runs call
 * on a new thread and posts the outcome to the main looper. There the optional progress dialog is
 * dismissed, and then one of onResponse or onError is called. The context, method name, params and
 * listener are fixed at construction.
 */
package com.zenrozo.ntaxi.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenrozo.ntaxi.R;
import com.zenrozo.ntaxi.global.Global;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Calls a method of the web service (SOAP 1.1) off the UI thread and answers on it. */
public class ServiceConsumer {

	/**
	 * Both callbacks run on the main thread. onResponse gets the return element's text, which is
	 * null when the reply has no such element. onError gets any exception from the call, including
	 * a SoapFault.
	 */
	public interface OnServiceResponse {
		void onResponse(String response);

		void onError(Exception e);
	}

	private Context context;
	private String method;
	private JSONObject params;
	private OnServiceResponse listener;

	public ServiceConsumer(Context context, String method, JSONObject params, OnServiceResponse listener) {
		this.context = context;
		this.method = method;
		this.params = params;
		this.listener = listener;
	}

	/**
	 * Returns at once. The result arrives later through the listener on the main thread, whatever
	 * thread called consume.
	 */
	public void consume(boolean showProgress) {
		final ProgressDialog progress = showProgress
				? ProgressDialog.show(context, null, context.getString(R.string.wait)) : null;
		// Bound to the main looper, not the caller's, so callbacks can update views even when
		// consume is called from another thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				String reply = null;
				Exception failure = null;
				try {
					reply = call();
				} catch (Exception e) {
					failure = e;
				}
				// Copied into final locals because the inner Runnable can capture only final
				// variables, and reply and failure are assigned inside try/catch.
				final String response = reply;
				final Exception error = failure;
				handler.post(new Runnable() {

					@Override
					public void run() {
						// The dialog is gone before the callback runs, so a callback that opens
						// another screen or dialog does not find it still showing.
						if (progress != null) {
							progress.dismiss();
						}
						if (error == null) {
							listener.onResponse(response);
						} else {
							listener.onError(error);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Sends the envelope, reads the body from whichever stream holds it, parses it namespace-aware
	 * and returns the first return element's text.
	 */
	private String call() throws Exception {
		// htmlEncode escapes the JSON so that it sits as plain text in the element. For example,
		// {"a":"<&>"} becomes {&quot;a&quot;:&quot;&lt;&amp;&gt;&quot;}, as the test checks. The
		// method name is inserted unescaped, so it must be a valid XML name.
		String envelope = "<?xml version=\"1.0\" encoding=\"" + Global.EXTERNAL_ENCODE + "\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<n:" + method + " xmlns:n=\"" + Global.SOAP_NAMESPACE + "\">"
				+ "<" + Global.SOAP_ENVELOPE + ">" + TextUtils.htmlEncode(params.toString()) + "</" + Global.SOAP_ENVELOPE + ">"
				+ "</n:" + method + "></soap:Body></soap:Envelope>";

		HttpURLConnection connection = (HttpURLConnection) new URL(Global.SOAP_URL).openConnection();
		// Enabling output turns the request into a POST with a body.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=" + Global.EXTERNAL_ENCODE);
		connection.setRequestProperty("SOAPAction", Global.SOAP_ACTION);
		OutputStream out = connection.getOutputStream();
		// Encoded with the same charset that the XML prolog and the Content-Type header declare.
		out.write(envelope.getBytes(Global.EXTERNAL_ENCODE));
		out.close();
		// A SOAP 1.1 fault comes with status 500
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		// getInputStream throws for a status of 400 or more, so the fault body is read from the
		// error stream then. The reply is held as a string before disconnect.
		String reply = Global.get().getStringFromBuffer(in);
		connection.disconnect();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness lets getElementsByTagNameNS with "*" match by local name, so
		// prefixes such as s:Fault or n:return do not matter.
		factory.setNamespaceAware(true);
		Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(reply)));
		// A Fault element anywhere in the reply takes precedence over any return element. Its
		// faultcode and faultstring texts go into the SoapFault, and either is null when absent.
		if (document.getElementsByTagNameNS("*", "Fault").getLength() > 0) {
			SoapFault fault = new SoapFault();
			fault.faultcode = text(document, "faultcode");
			fault.faultstring = text(document, "faultstring");
			throw fault;
		}
		return text(document, "return");
	}

	/**
	 * Returns the text content of the first element with this local name in any namespace, nested
	 * text included, or null when there is none.
	 */
	private static String text(Document document, String name) {
		NodeList nodes = document.getElementsByTagNameNS("*", name);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
	}
}
