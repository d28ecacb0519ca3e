/*
 * Shows a long-duration toast of a string resource right away.
 */
package com.zenrozo.ntaxi.util;

import android.content.Context;
import android.widget.Toast;

public class ToastCustom {

	public static void makeText(Context context, int stringId) {
		Toast.makeText(context, stringId, Toast.LENGTH_LONG).show();
	}
}
