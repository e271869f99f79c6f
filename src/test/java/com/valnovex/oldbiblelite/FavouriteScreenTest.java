/*
 * Checks the favourites screen against the app's own store. Helpers seed FavouriteData before
 * FavouriteActivity starts, read its rows through Screens.entries, and drive its long-press menu
 * and its confirmation dialog. Rows come back in the order they were added. Deletes are checked
 * twice: on the open screen, and on a freshly opened one, which shows the change reached the
 * store.
 */
package com.valnovex.oldbiblelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouriteScreenTest {

	/**
	 * Rows are inserted and the store closed before the activity is built, so the screen finds
	 * them when it starts; with no arguments nothing is inserted, which gives the empty case.
	 */
	private static FavouriteActivity withFavourites(String... favourites) {
		FavouriteData data = new FavouriteData(RuntimeEnvironment.getApplication()).open();
		for (String favourite : favourites) {
			data.insertFavoriteData(favourite);
		}
		data.close();
		return Screens.open(FavouriteActivity.class, null);
	}

	private static List<Object> rows(FavouriteActivity screen) {
		return Screens.entries(screen, R.id.favourite_listview);
	}

	/**
	 * Calls the list's long-click listener directly with a null row view, passing the row index as
	 * both position and id, then picks the action from the menu dialog it shows.
	 */
	private static void longPress(FavouriteActivity screen, int row, String action) {
		ListView list = screen.findViewById(R.id.favourite_listview);
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		Screens.choose(action);
	}

	/**
	 * Runs pending main-looper work after the click, so toasts and list refreshes have happened
	 * before the next assertion.
	 */
	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void versesAddedOnTheReadingScreenAreListedInOrder() {
		// Verses are added out of page order, txt3 first, so the expected list shows that the
		// favourites screen follows the order of adding, not the order on the page.
		MainActivity reading = Screens.read(1, 1, 1);
		for (int verse : new int[] { R.id.txt3, R.id.txt1, R.id.txt2 }) {
			reading.findViewById(verse).performClick();
			Screens.choose("Add to favourite");
		}
		shadowOf(reading).clickMenuItem(R.id.menu_favourite);
		FavouriteActivity screen = (FavouriteActivity) Screens.next(reading);
		assertEquals(Arrays.asList(Screens.text(reading, R.id.txt3), Screens.text(reading, R.id.txt1),
				Screens.text(reading, R.id.txt2)), rows(screen));
	}

	@Test
	public void withNoFavouritesTheScreenSaysSo() {
		FavouriteActivity screen = withFavourites();
		// An empty store gives a toast and leaves the list with no adapter at all, not an empty
		// one.
		assertEquals("There is no data in your favourite", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) screen.findViewById(R.id.favourite_listview)).getAdapter());
	}

	@Test
	public void aFavouriteCanBeViewedAndShared() {
		FavouriteActivity screen = withFavourites("first", "second");
		longPress(screen, 1, "View");
		assertEquals("second", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		longPress(screen, 0, "Share");
		// Share wraps a SEND intent in a chooser, so the text is read from the chooser's
		// EXTRA_INTENT.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("first", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void deleteRemovesTheRowAndDeleteAllAsksFirst() {
		FavouriteActivity screen = withFavourites("first", "second", "third");
		longPress(screen, 1, "Delete");
		assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("first", "third"), rows(screen));
		assertEquals(Arrays.asList("first", "third"), rows(Screens.open(FavouriteActivity.class, null)));

		longPress(screen, 0, "Delete all");
		// Cancelling the confirmation leaves every row in place.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("first", "third"), rows(screen));

		longPress(screen, 0, "Delete all");
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("There is no data in your favourite", ShadowToast.getTextOfLatestToast());
		// After Delete all, the open screen keeps an adapter with no rows, while a freshly opened
		// screen has none, as in the empty case.
		assertEquals(Arrays.asList(), rows(screen));
		assertNull(((ListView) Screens.open(FavouriteActivity.class, null)
				.findViewById(R.id.favourite_listview)).getAdapter());
	}

	@Test
	public void deletingTheLastRowSaysTheListIsEmpty() {
		FavouriteActivity screen = withFavourites("only");
		longPress(screen, 0, "Delete");
		assertEquals("There is no data in your favourite", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), rows(screen));
	}
}
