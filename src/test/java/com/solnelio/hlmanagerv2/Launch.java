/*
 * Starts the activity under Robolectric and prints the URL last loaded by the view with id 100,
 * which the test casts to a WebView.
 */
package com.solnelio.hlmanagerv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		VacationRentalsOwnerApp app = Robolectric.buildActivity(VacationRentalsOwnerApp.class).setup().get();
		System.out.println("Loaded " + Shadows.shadowOf((android.webkit.WebView) app.findViewById(100)).getLastLoadedUrl());
	}
}
