/*
 * Runs a Cordova activity that loads the launch URL, wraps the Cordova root view in a
 * pull-to-refresh layout with a centered spinner, and reloads the page when the app returns from a
 * pause. The webView field is assigned in makeWebView and is then used by the scroll check, the
 * refresh handler and reload. The paused flag links onPause to onResume.
 */
package com.solnelio.hlmanagerv2;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;

public class VacationRentalsOwnerApp extends CordovaActivity {
	private ProgressBar progressBar;
	private CordovaWebView webView;
	/**
	 * Starts false, so a resume with no earlier pause does not reload.
	 */
	private boolean paused = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);      
		loadUrl(launchUrl);
		Crashlytics.start(this);
	}

	private void initProgressBar() {
		// Creates the spinner only once; it stays hidden until reload(true) shows it.
		if (progressBar == null) {
			progressBar = new ProgressBar(this);
			FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					android.view.Gravity.CENTER);
			progressBar.setLayoutParams(centeredParams);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void createViews() {  
		super.createViews();
		initProgressBar();
		// wrap the Cordova root view in a pull-to-refresh layout
		ViewGroup mainRoot = this.findViewById(android.R.id.content);
		// Takes the content view's first child as the Cordova root and moves it inside the swipe
		// layout.
		View cwRoot = mainRoot.getChildAt(0);
		mainRoot.removeView(cwRoot);
		final SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(this) {
			@Override
			public boolean canChildScrollUp() {
				// A pull starts a refresh only when the page is scrolled to the top, where scrollY
				// is 0.
				return webView.getScrollY() > 0;
			}
		};
		cwRoot.setBackgroundColor(Color.WHITE);
		swipeRefreshLayout.setBackgroundColor(Color.WHITE);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reload(false);
				// The refresh indicator stops after a fixed 3000 ms, whether or not the page has
				// finished loading.
				webView.postDelayed(new Runnable() {
					@Override
					public void run() {
						swipeRefreshLayout.setRefreshing(false);
					}
				}, 3000);
			}
		});
		swipeRefreshLayout.addView(cwRoot);
		mainRoot.addView(swipeRefreshLayout);	
		// The spinner's layout params are FrameLayout params with center gravity, so it is
		// attached only to a FrameLayout root.
		if (mainRoot instanceof FrameLayout) {
			mainRoot.addView(progressBar);
		}
	}

	private void reload(boolean showSpinner) {
		// App resume or pull to refresh
		webView.reload();
		// clear and hide the view while the page reloads
		webView.clearView();
		// The page stays hidden for 1000 ms; when requested, the spinner stays for 2000 ms, one
		// second longer.
		webView.setVisibility(View.INVISIBLE);
		if (showSpinner) {
			progressBar.setVisibility(View.VISIBLE);
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					progressBar.setVisibility(View.GONE);
				}
			}, 2000);
		}
		webView.postDelayed(new Runnable() {
			@Override
			public void run() {
				webView.setVisibility(View.VISIBLE);
			}
		}, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			reload(true);
		}
	}

	@Override
	protected CordovaWebView makeWebView() {
		webView = super.makeWebView();
		// Add app ID and version to user agent
		WebSettings settings = webView.getSettings();
		String userAgent = settings.getUserAgentString();
		String packageName = getApplicationContext().getPackageName();
		String[] packageNameParts = packageName.split("\\.");
		// For example, "com.solnelio.hlmanagerv2" gives "hlmanagerv2".
		String appCode = packageNameParts[packageNameParts.length - 1];
		// Kept as the version if the package lookup throws NameNotFoundException.
		String versionName = "0.0.0";
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		userAgent += " VROwnerApp Android " + appCode + " " + versionName;
		settings.setUserAgentString(userAgent);
		Log.d("VROWNERAPP", "Set User-Agent:" + userAgent);
		return webView;
	}

}
