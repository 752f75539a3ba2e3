/*
 * Checks that the learn letter service splits a practice letter list into pages of at most 26
 * letters each. The service is built on an activity that Robolectric has fully set up.
 */
package com.zenbeto.learnatoz.service;

import static org.junit.Assert.assertEquals;

import com.zenbeto.learnatoz.AppTestCase;
import com.zenbeto.learnatoz.model.LearnLetterCollection;
import com.zenbeto.learnatoz.ui.LearnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class LearnLetterServiceTest extends AppTestCase {

	@Test
	public void lettersAreSplitIntoPagesOf26() {
		LearnLetterService service = new LearnLetterService(Robolectric.buildActivity(LearnActivity.class).setup().get());
		// The default list plus "ABCD" gives 26 + 4 = 30 letters. That makes one full page of 26
		// and a second page of 4, whose last entry is "D".
		ArrayList<LearnLetterCollection> pages = service.createPracticeLetterCollectionList("LOWERCASE",
				LearnCustomLetterService.LEARN_A_TO_Z_DEFAULT_LIST + "ABCD");
		assertEquals(2, pages.size());
		assertEquals(26, pages.get(0).getNumOfLetters());
		assertEquals(4, pages.get(1).getNumOfLetters());
		assertEquals("D", pages.get(1).get(3).getLetter());
		// An empty list yields no pages at all, not one empty page.
		assertEquals(0, service.createPracticeLetterCollectionList("UPPERCASE", "").size());
	}
}
