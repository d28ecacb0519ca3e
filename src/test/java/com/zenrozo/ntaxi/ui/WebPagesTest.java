/*
 * Robolectric tests of the help and info screens. Each screen loads its fixed page into its
 * WebView and disables its own menu entry. Help with no active network shows a dialog and loads
 * nothing, and a click on info's help entry must start HelpActivity.
 */
package com.zenrozo.ntaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.zenrozo.ntaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * getLastLoadedUrl is null when the WebView never loaded a URL, which the offline test relies
	 * on.
	 */
	private String loaded(android.app.Activity activity, int webViewId) {
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void helpLoadsItsPage() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		assertEquals("http://www.radiotaxi.example/contato", loaded(help, R.id.help_webview));
		// With the default shadow network no dialog may be shown at all.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(help.findViewById(R.id.menu_help).isEnabled());
	}

	@Test
	public void helpOfflineShowsDialogAndLoadsNothing() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Must come before setupActivity, since the page load and the dialog are checked right
		// after startup.
		shadowOf(manager).setActiveNetworkInfo(null);
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		assertNull(loaded(help, R.id.help_webview));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void infoLoadsItsPageAndOpensHelp() {
		InfoActivity info = Robolectric.setupActivity(InfoActivity.class);
		assertEquals("http://www.radiotaxi.example/quem-somos", loaded(info, R.id.info_webview));
		assertFalse(info.findViewById(R.id.menu_info).isEnabled());
		info.findViewById(R.id.menu_help).performClick();
		// getNextStartedActivity returns the intent that the click passed to startActivity.
		assertEquals(HelpActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}
}
