/*
 * An AlertDialog set from resource ids: icon, title, a string message, and one positive button
 * whose null listener leaves only the default dismiss on click.
 */
package com.zenrozo.ntaxi.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends AlertDialog {

	public BaseDialog(Context context, int icon, int title, String message, int button) {
		super(context);
		setIcon(icon);
		setTitle(title);
		setMessage(message);
		setButton(BUTTON_POSITIVE, context.getString(button), (DialogInterface.OnClickListener) null);
	}
}
