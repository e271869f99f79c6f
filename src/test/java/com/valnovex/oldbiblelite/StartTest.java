/*
 * Checks the launch path: the manifest's launcher activity is SplashActivity, which waits two
 * seconds, then starts the next screen and finishes. That next screen is the search screen, whose
 * book spinner is filled from the database.
 */
package com.valnovex.oldbiblelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theLauncherShowsTheSplashForTwoSecondsThenTheSearchScreenWithTheBooks() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name);

		SplashActivity splash = Screens.open(SplashActivity.class, launch);
		// Nothing is started at 1900 ms, and the last 100 ms trigger it, which pins the delay
		// between 1.9 and 2 seconds; peek leaves the intent for Screens.next to take.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());

		SearchActivity search = (SearchActivity) Screens.next(splash);
		// The "Book" hint comes first, then the books.
		assertEquals(Arrays.asList("Book", "Genesis", "Exodus", "Ruth"),
				Screens.entries(search, R.id.edt_search_book));
	}
}
