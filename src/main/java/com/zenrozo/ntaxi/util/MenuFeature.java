/*
 * Binds the info and help entries found in the activity's current layout so that a click starts
 * that entry's activity with an explicit Intent from the calling activity.
 */
package com.zenrozo.ntaxi.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenrozo.ntaxi.R;
import com.zenrozo.ntaxi.ui.HelpActivity;
import com.zenrozo.ntaxi.ui.InfoActivity;

/** The menu between the screens this code holds; the entry of the current screen is disabled. */
public class MenuFeature {

	public MenuFeature(Activity activity, int position) {
		addEntry(activity, R.id.menu_info, InfoActivity.MENU_POSITION, InfoActivity.class, position);
		addEntry(activity, R.id.menu_help, HelpActivity.MENU_POSITION, HelpActivity.class, position);
	}

	private void addEntry(final Activity activity, int viewId, int entryPosition, final Class<?> screen, int position) {
		// The menu views must already be in the content view; otherwise findViewById returns null
		// and setEnabled throws.
		View entry = activity.findViewById(viewId);
		// For example, HelpActivity passing its own MENU_POSITION disables the help entry, as the
		// help test checks.
		entry.setEnabled(entryPosition != position);
		entry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				activity.startActivity(new Intent(activity, screen));
			}
		});
	}
}
