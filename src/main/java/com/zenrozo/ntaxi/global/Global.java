/*
 * Holds process-wide state shared between screens in one lazily created instance reached through
 * get(), together with constants for the SOAP web service, broadcast extras and message types.
 * Screens read and write the public fields directly. A value one screen sets, such as the session
 * header or the current request, is seen by every later caller of get() until something overwrites
 * it.
 */
package com.zenrozo.ntaxi.global;

import android.location.LocationListener;

import com.zenrozo.ntaxi.models.Country;
import com.zenrozo.ntaxi.models.Message;
import com.zenrozo.ntaxi.models.Place;
import com.zenrozo.ntaxi.models.Profile;
import com.zenrozo.ntaxi.models.Request;
import com.zenrozo.ntaxi.models.parse.FormaPagamento;
import com.parse.ParseUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.oliveira.mediacache.lazylist.ImageLoader;

public class Global {

	/**
	 * Created on the first get() call and kept for the life of the process; nothing here resets or
	 * replaces it.
	 */
	private static Global instance;

	public HeaderProperty jsessionid;
	public Profile profile;
	public Request request;
	public Place place = new Place();
	public ImageLoader cache;
	public ArrayList<Country> preloadCountry;
	/**
	 * Starts as an empty list rather than null, unlike preloadCountry, so callers can add to it
	 * without a null check.
	 */
	public ArrayList<Message> preloadMessage = new ArrayList<Message>();
	public ParseUser parseUser;
	public LocationListener locationListener;
	public List<FormaPagamento> formaPagamentosList;
	public long lastChronometerTime;
	public String version;
	public String model;
	public String brand;	
	public String authCode;
	public String remoteId;
	public String imei;
	public String macaddress;
	public String rideId;
	public boolean supportGCM = true;
	public String gcmId = "";
	public static Global get(){
		if (instance == null) {
			instance = new Global();
		}
		return instance;
	}
	//Settings Layout
	public static final int TOAST_DURATION = 3000;
	//WS
	public static final String FACEBOOK_APP = "YOUR_FACEBOOK_APP_ID";
	public static final String SOAP_URL = "https://ws.taxiservice.example/NTaxi_WS_CLIENT/services/NTaxi?wsdl";
	public static final String SOAP_NAMESPACE = "http://ntaxi.vendor.example/";
	public static final String SOAP_ACTION = "http://ws.taxiservice.example/NTaxi_WS_CLIENT/services/NTaxi";
	public static final String SOAP_ENVELOPE = "arg0";
	public static final String IMAGES_URL = "http://ws.taxiservice.example/NTaxi_WS_CLIENT/images/flag/";

	public static final String DISPLAY_MESSAGE_ACTION = "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";
  
    public static final int MESSAGE_TYPE_SHARE = 1;
    public static final int MESSAGE_TYPE_INVITE = 2;
	// Google project id
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	// Mascara
	public static final float DIM = 0.8f;
	
	public static final String EXTERNAL_ENCODE = "UTF-8";	
	
	/**
	 * Reads the stream to its end with the platform default charset and joins the lines with no
	 * separator, so lines "a" and "b" come back as "ab". The stream is left open.
	 */
	public String getStringFromBuffer(InputStream is) throws IOException
	{
	    BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();

	    String line;
	    while ((line = br.readLine()) != null)
	    {
	        sb.append(line);
	    }

	    return sb.toString();
	}	
}
