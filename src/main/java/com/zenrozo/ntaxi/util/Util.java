/*
 * Reports whether an active network exists and is connected. It is false when no active network is
 * reported, which the offline help test sets up.
 */
package com.zenrozo.ntaxi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	public static boolean isNetWorkEnabled(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
