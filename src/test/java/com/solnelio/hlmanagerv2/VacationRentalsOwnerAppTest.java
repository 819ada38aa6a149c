/*
 * Tests the owner-app activity under Robolectric, with JUnit building a fresh activity for each
 * test through the field initializers. The fields look up the content container and the WebView
 * with id 100, and wrap the WebView in a ShadowWebView that records the last URL and counts
 * reloads. Delayed behaviour is checked by advancing the main looper, with states asserted before
 * and after each delay.
 */
package com.solnelio.hlmanagerv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VacationRentalsOwnerAppTest {
	/**
	 * setup() takes the activity through creation to resume, so the first page load has already
	 * happened before any test body runs.
	 */
	private final ActivityController<VacationRentalsOwnerApp> controller = Robolectric.buildActivity(VacationRentalsOwnerApp.class).setup();
	private final ViewGroup content = controller.get().findViewById(android.R.id.content);
	private final WebView view = controller.get().findViewById(100);
	private final ShadowWebView web = shadowOf(view);

	@Test
	public void launchLoadsConfiguredPageUnderSwipeLayout() {
		assertEquals("http://localhost:8080/", web.getLastLoadedUrl());
		assertTrue(content.getChildAt(0) instanceof SwipeRefreshLayout);
		assertTrue(content.getChildAt(1) instanceof ProgressBar);
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());
	}

	@Test
	public void userAgentEndsWithAppCodeAndVersion() {
		assertTrue(view.getSettings().getUserAgentString().endsWith(" VROwnerApp Android hlmanagerv2 1.0.0"));
	}

	@Test
	public void pullAtTopReloadsAndPullWhenScrolledDownDoesNot() {
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) content.getChildAt(0);
		pull(swipe);
		assertEquals(1, web.getReloadInvocations());
		assertEquals(View.INVISIBLE, view.getVisibility());
		// One second after the pull the WebView is visible again but the layout still reports
		// refreshing; refreshing ends only after two more seconds.
		idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(swipe.isRefreshing());
		idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(swipe.isRefreshing());
		view.scrollTo(0, 50);
		pull(swipe);
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void resumeReloadsOnlyAfterPause() {
		assertEquals(0, web.getReloadInvocations());
		// A pause followed by resume reloads once, hiding the WebView and showing the progress bar
		// until two seconds pass.
		controller.pause().resume();
		assertEquals(1, web.getReloadInvocations());
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
		idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());
	}

	/**
	 * Sends a down event at y=10, then a move event to y=400. The first pull in the test shows
	 * that this 390-pixel drag is enough to start a refresh.
	 */
	private static void pull(View target) {
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
	}
}
