/*
 * Reports rather than asserts. It prints the launcher's class, then the next screen's class,
 * noting if the splash is finishing, then that screen's book entries. It fails only if a step
 * throws, for instance get(0) on an empty query, or Screens.next finding that nothing was started.
 */
package com.valnovex.oldbiblelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would: the manifest's launcher activity, then, after the splash's
 * two seconds, the screen it opened. Run with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		Activity splash = Screens.open(Class.forName(launcher).asSubclass(Activity.class), launch);
		System.out.println("Launched " + splash.getClass().getSimpleName());

		// Runs main-looper tasks posted up to two seconds ahead, so the splash's delayed start has
		// fired before Screens.next reads the started intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity screen = Screens.next(splash);
		System.out.println("Showing " + screen.getClass().getSimpleName()
				+ (splash.isFinishing() ? " (splash finished)" : ""));
		for (Object book : Screens.entries(screen, R.id.edt_search_book)) {
			System.out.println("  " + book);
		}
	}
}
