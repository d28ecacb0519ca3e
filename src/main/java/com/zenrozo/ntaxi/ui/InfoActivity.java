/*
 * Shows the about page in an embedded WebView when a network is available, and otherwise a
 * no-connection dialog. It then registers the side menu at position 5.
 */
package com.zenrozo.ntaxi.ui;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrozo.ntaxi.AbstractController;
import com.zenrozo.ntaxi.R;
import com.zenrozo.ntaxi.util.DialogUtil;
import com.zenrozo.ntaxi.util.MenuFeature;
import com.zenrozo.ntaxi.util.Util;

public class InfoActivity extends AbstractController {

	public static final int MENU_POSITION = 5;

	// UI
	private WebView webView;

	private static final String BASE_URL = "http://www.radiotaxi.example/quem-somos";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.info_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		webView = (WebView) findViewById(R.id.info_webview);
        
        // With this client set, link taps load in the WebView instead of leaving for an outside
        // app.
        webView.setWebViewClient(new WebViewClient());
        // The network check runs once at creation; the page is not retried if connectivity comes
        // back later.
        if(Util.isNetWorkEnabled(InfoActivity.this)){			

			try {
				webView.loadUrl(BASE_URL);				
			}catch(Exception e){
				
			}
			
		} else {
			DialogUtil.getShutDownNetWork(this).show();
		}
        
		new MenuFeature(this, MENU_POSITION);
	}
}
