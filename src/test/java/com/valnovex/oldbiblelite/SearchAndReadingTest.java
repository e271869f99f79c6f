/*
 * Walks from the search screen into the reading screen and pages through it, comparing pages by
 * Screens.page, the first three words of each of the three verse views. In the test data, a
 * chapter's first page puts a "Book Chapter n" heading in the first slot followed by verses 1 and
 * 2. Each later page holds the next three verses, and a short last page leaves its remaining slots
 * empty.
 */
package com.valnovex.oldbiblelite;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAndReadingTest {

	private static void next(MainActivity reading) {
		reading.findViewById(R.id.btn_next).performClick();
	}

	private static void prev(MainActivity reading) {
		reading.findViewById(R.id.btn_prev).performClick();
	}

	@Test
	public void picksFillTheSpinnersAndOkOpensTheReadingScreenThere() {
		SearchActivity search = Screens.open(SearchActivity.class, null);
		Screens.pick(search, R.id.edt_search_book, 2);
		// A hint entry comes first, then one entry per chapter; Exodus has three here.
		assertEquals(Arrays.asList("Chapters", "Exodus Chapter 1", "Exodus Chapter 2",
				"Exodus Chapter 3"),
				Screens.entries(search, R.id.edt_search_chapter));
		Screens.pick(search, R.id.edt_search_chapter, 2);
		assertEquals(Arrays.asList("Vers", "1", "2", "3", "4", "5"),
				Screens.entries(search, R.id.edt_search_verse));
		// Verse 4 is not on the first page (heading, verses 1 and 2), so the screen opens on the
		// page holding verses 3 to 5.
		Screens.pick(search, R.id.edt_search_verse, 4);
		search.findViewById(R.id.btn_search_ok).performClick();

		MainActivity reading = (MainActivity) Screens.next(search);
		assertEquals("Exodus", Screens.text(reading, R.id.txt_book_name));
		assertEquals("And when she|And his sister|And the daughter", Screens.page(reading));
	}

	@Test
	public void okWithNothingPickedAndSkipOpenTheFirstVerse() {
		SearchActivity search = Screens.open(SearchActivity.class, null);
		// With every spinner still on its hint, OK opens the first page of Genesis 1.
		search.findViewById(R.id.btn_search_ok).performClick();
		MainActivity reading = (MainActivity) Screens.next(search);
		assertEquals("Genesis", Screens.text(reading, R.id.txt_book_name));
		assertEquals("Genesis Chapter 1|In the beginning|And the earth", Screens.page(reading));

		Screens.pick(search, R.id.edt_search_book, 3);
		Screens.pick(search, R.id.edt_search_chapter, 2);
		// Skip ignores the picks (book 3, chapter 2) and opens the first verse as well.
		search.findViewById(R.id.btn_search_skip).performClick();
		reading = (MainActivity) Screens.next(search);
		assertEquals("Genesis", Screens.text(reading, R.id.txt_book_name));
		assertEquals("Genesis Chapter 1|In the beginning|And the earth", Screens.page(reading));
	}

	@Test
	public void theReadingScreenShowsThePageThatHoldsTheVerse() {
		// Verses 3 and 4 give the same page, so pages are fixed blocks of verses rather than
		// windows that start at the chosen verse.
		assertEquals("Genesis Chapter 3|Now the serpent|And the woman", Screens.page(Screens.read(1, 3, 2)));
		assertEquals("But of the|And the serpent|For God doth", Screens.page(Screens.read(1, 3, 3)));
		assertEquals("But of the|And the serpent|For God doth", Screens.page(Screens.read(1, 3, 4)));
	}

	@Test
	public void nextAndPrevCrossChaptersAndWrap() {
		// Ruth 1 here spans heading with verses 1 and 2, then verses 3 to 5, then verse 6 alone;
		// Ruth 2 spans heading with verses 1 and 2, then verses 3 and 4. Next and prev step
		// through these pages and wrap within the book.
		MainActivity reading = Screens.read(3, 1, 1);
		next(reading);
		assertEquals("And Elimelech Naomi's|And they took|And Mahlon and", Screens.page(reading));
		next(reading);
		assertEquals("Then she arose||", Screens.page(reading));
		next(reading);
		assertEquals("Ruth Chapter 2|And Naomi had|And Ruth the", Screens.page(reading));
		next(reading);
		assertEquals("And she went,|And, behold, Boaz|", Screens.page(reading));
		next(reading);
		// Next on the book's last page wraps to its first page rather than moving on to another
		// book.
		assertEquals("Ruth Chapter 1|Now it came|And the name", Screens.page(reading));
		prev(reading);
		// Prev from the first page wraps back to the book's last page.
		assertEquals("And she went,|And, behold, Boaz|", Screens.page(reading));
		prev(reading);
		assertEquals("Ruth Chapter 2|And Naomi had|And Ruth the", Screens.page(reading));
		prev(reading);
		assertEquals("Then she arose||", Screens.page(reading));
	}

	@Test
	public void theLastVersesShowTheLastPageAndPrevThePageBefore() {
		MainActivity reading = Screens.read(1, 1, 5);
		assertEquals("And God said,|And God saw|And God called", Screens.page(reading));
		prev(reading);
		assertEquals("Genesis Chapter 1|In the beginning|And the earth", Screens.page(reading));

		reading = Screens.read(1, 2, 4);
		// Genesis 2 has four verses here, so verses 3 and 4 fill a page with one empty slot, and
		// asking for verse 3 opens the same page.
		assertEquals("And God blessed|These are the|", Screens.page(reading));
		prev(reading);
		assertEquals("Genesis Chapter 2|Thus the heavens|And on the", Screens.page(reading));

		reading = Screens.read(1, 2, 3);
		assertEquals("And God blessed|These are the|", Screens.page(reading));

		// Exodus 3 holds one verse here, so its first page has an empty third slot.
		assertEquals("Exodus Chapter 3|Now Moses kept|", Screens.page(Screens.read(2, 3, 1)));

		reading = Screens.read(1, 3, 6);
		// Verse 6 sits alone on the last page; prev goes back to the page holding verses 3 to 5.
		assertEquals("And when the||", Screens.page(reading));
		prev(reading);
		assertEquals("But of the|And the serpent|For God doth", Screens.page(reading));
	}
}
