/*
 * Helpers that run activities through Robolectric's full lifecycle, open the screen another one
 * started, set spinners, tap dialog items and read views. read chains them: it opens the search
 * screen, picks a book, chapter and verse, presses OK, then opens what OK started. Each step that
 * can post work idles the main looper before returning, so callers see its effects.
 */
package com.valnovex.oldbiblelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Moves between the app's screens the way the app starts them. */
final class Screens {

	private Screens() {
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup drives create, start, resume and visible, so views and menus are ready when this
		// returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The activity that {@code from} started last, opened. */
	static Activity next(Activity from) {
		// Consumes the started intent; if nothing was started it is null and the next line throws
		// NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// Passes the intent on, so the new screen receives its extras.
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void pick(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// Idling lets the selection listener refill the dependent spinner before the next pick
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the reading screen from the search screen at the book, chapter and verse picked. */
	static MainActivity read(int book, int chapter, int verse) {
		SearchActivity search = open(SearchActivity.class, null);
		pick(search, R.id.edt_search_book, book);
		pick(search, R.id.edt_search_chapter, chapter);
		pick(search, R.id.edt_search_verse, verse);
		search.findViewById(R.id.btn_search_ok).performClick();
		return (MainActivity) next(search);
	}

	/** Picks the item with this title in the menu that is showing, as a tap on it does. */
	static void choose(String title) {
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < items.getCount(); i++) {
			// Matched by toString; the first item whose title matches exactly wins.
			if (title.equals(items.getItemAtPosition(i).toString())) {
				items.performItemClick(null, i, items.getItemIdAtPosition(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("No menu item " + title);
	}

	/** The first three words of each verse view, joined with '|'. */
	static String page(Activity reading) {
		StringBuilder page = new StringBuilder();
		for (int id : new int[] { R.id.txt1, R.id.txt2, R.id.txt3 }) {
			// An empty view splits to a single empty word and adds an empty segment, so a
			// one-verse page reads "Then she arose||".
			String[] words = text(reading, id).split(" ");
			page.append(page.length() == 0 ? "" : "|")
					.append(String.join(" ", Arrays.copyOf(words, Math.min(3, words.length))));
		}
		return page.toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The entries of a spinner or list. */
	static List<Object> entries(Activity activity, int adapterViewId) {
		// Assigned to AdapterView, so a view of any other type throws ClassCastException here.
		AdapterView<?> view = activity.findViewById(adapterViewId);
		List<Object> entries = new ArrayList<>();
		for (int i = 0; i < view.getCount(); i++) {
			entries.add(view.getItemAtPosition(i));
		}
		return entries;
	}
}
