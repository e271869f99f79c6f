/*
 * Exercises the reading screen's settings dialog, speech, verse menu and options menu, each test
 * starting at book 1, chapter 1, verse 1 through Screens.read. settings opens the dialog from the
 * options menu, and tapVerse taps a verse view and picks from the menu it shows. verses joins the
 * three verse views with no separator, which is the exact text the screen speaks. Speech is
 * checked through Robolectric's TextToSpeech shadow and started activities through the activity
 * shadow, whose getNextStartedActivity consumes each intent it returns.
 */
package com.valnovex.oldbiblelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreenTest {

	/**
	 * Takes the latest dialog right after the menu click, so the settings item must show its
	 * dialog synchronously.
	 */
	private static Dialog settings(MainActivity reading) {
		shadowOf(reading).clickMenuItem(R.id.menu_setting);
		return ShadowDialog.getLatestDialog();
	}

	private static void tapVerse(MainActivity reading, int id, String action) {
		reading.findViewById(id).performClick();
		Screens.choose(action);
	}

	private static String verses(MainActivity reading) {
		return Screens.text(reading, R.id.txt1) + Screens.text(reading, R.id.txt2)
				+ Screens.text(reading, R.id.txt3);
	}

	@Test
	public void settingsSetTheTextSizeAndSpeech() {
		MainActivity reading = Screens.read(1, 1, 1);
		Dialog dialog = settings(reading);
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(30);
		assertEquals(30f, ((TextView) reading.findViewById(R.id.txt3)).getTextSize(), 0.01f);
		dialog.findViewById(R.id.btn_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(30f, ((TextView) reading.findViewById(R.id.txt1)).getTextSize(), 0.01f);

		dialog = settings(reading);
		// The reopened dialog starts from the kept size, not from a default.
		assertEquals(30, ((SeekBar) dialog.findViewById(R.id.seek_bar)).getProgress());
		// Checking speech and pressing OK speaks the current page, replacing anything queued
		// (QUEUE_FLUSH).
		dialog.findViewById(R.id.tts_checkbox).performClick();
		dialog.findViewById(R.id.btn_dialog_ok).performClick();
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(verses(reading), speech.getLastSpokenText());
		assertEquals(TextToSpeech.QUEUE_FLUSH, speech.getQueueMode());

		dialog = settings(reading);
		// Unchecking stops speech; checking again speaks once more, making two utterances in all.
		dialog.findViewById(R.id.tts_checkbox).performClick();
		dialog.findViewById(R.id.btn_dialog_ok).performClick();
		assertTrue(speech.isStopped());

		dialog = settings(reading);
		dialog.findViewById(R.id.tts_checkbox).performClick();
		dialog.findViewById(R.id.btn_dialog_ok).performClick();
		assertEquals(2, speech.getSpokenTextList().size());
	}

	@Test
	public void withSpeechOnNextAndPrevReadTheNewPage() {
		MainActivity reading = Screens.read(1, 1, 1);
		Dialog dialog = settings(reading);
		dialog.findViewById(R.id.tts_checkbox).performClick();
		dialog.findViewById(R.id.btn_dialog_ok).performClick();
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

		// With speech on, next speaks the new page at once; the expected text is verses 3 to 5 run
		// together with no separator, as verses() builds them.
		reading.findViewById(R.id.btn_next).performClick();
		assertEquals("And God said, Let there be light: and there was light.And God saw the light, that it "
				+ "was good: and God divided the light from the darkness.And God called the light Day, "
				+ "and the darkness he called Night.", speech.getLastSpokenText());
		reading.findViewById(R.id.btn_prev).performClick();
		assertEquals(verses(reading), speech.getLastSpokenText());
		// Three utterances: one on OK, one on next, one on prev.
		assertEquals(3, speech.getSpokenTextList().size());
	}

	@Test
	public void aTappedVerseCanBeViewedSharedAndAddedToFavouritesOnce() {
		MainActivity reading = Screens.read(1, 1, 1);
		String verse = Screens.text(reading, R.id.txt2);

		tapVerse(reading, R.id.txt2, "View");
		assertEquals(verse, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		tapVerse(reading, R.id.txt2, "Share");
		Intent chooser = shadowOf(reading).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(verse, send.getStringExtra(Intent.EXTRA_TEXT));

		tapVerse(reading, R.id.txt2, "Add to favourite");
		assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());
		// A second add of the same verse is refused, while a different verse is still accepted.
		tapVerse(reading, R.id.txt2, "Add to favourite");
		assertEquals("Already added to favourite", ShadowToast.getTextOfLatestToast());
		tapVerse(reading, R.id.txt3, "Add to favourite");
		assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theVerseMenuWithoutATapAsksForOne() {
		MainActivity reading = Screens.read(1, 1, 1);
		for (String action : new String[] { "View", "Share", "Add to favourite" }) {
			// A long press opens the verse menu without a prior tap, and every action then only
			// shows a toast.
			reading.findViewById(R.id.txt1).performLongClick();
			Screens.choose(action);
			assertEquals("Please single tap on verse", ShadowToast.getTextOfLatestToast());
		}
		// Share started nothing, since no tap chose a verse.
		assertEquals(null, shadowOf(reading).getNextStartedActivity());
	}

	@Test
	public void theOptionsMenuOpensTheMarketAndFavourites() {
		MainActivity reading = Screens.read(1, 1, 1);
		shadowOf(reading).clickMenuItem(R.id.menu_rate);
		Intent market = shadowOf(reading).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// Rate opens the market page for this app's package; more apps opens the page for a
		// different package.
		assertEquals(Uri.parse("market://details?id=com.valnovex.oldbiblelite"), market.getData());
		shadowOf(reading).clickMenuItem(R.id.menu_more_app);
		assertEquals(Uri.parse("market://details?id=com.valnovex.holybible"),
				shadowOf(reading).getNextStartedActivity().getData());

		shadowOf(reading).clickMenuItem(R.id.menu_favourite);
		assertTrue(Screens.next(reading) instanceof FavouriteActivity);
	}

	@Test
	public void withNoMarketTheOptionsMenuSaysSo() {
		MainActivity reading = Screens.read(1, 1, 1);
		// With activity checks on, starting an intent that no installed activity handles throws,
		// as on a device with no market app; the screen shows a toast instead of crashing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(reading).clickMenuItem(R.id.menu_rate);
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}
}
