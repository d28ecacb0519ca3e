/*
 * Builds, without showing it, the no-connection alert through BaseDialog: icon, title,
 * check-connection message and a single OK button.
 */
package com.zenrozo.ntaxi.util;

import android.app.Activity;
import android.app.Dialog;

import com.zenrozo.ntaxi.R;
import com.zenrozo.ntaxi.util.dialog.BaseDialog;

public class DialogUtil {

	public static Dialog getShutDownNetWork(Activity activity) {
		return new BaseDialog(activity, R.drawable.ic_talk_baloon, R.string.no_internet_connection,
				activity.getString(R.string.check_connection), R.string.dialog_ok_button);
	}
}
