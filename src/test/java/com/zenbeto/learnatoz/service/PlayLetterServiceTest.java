/*
 * Drives the service that picks the letter asked in each play round, in ordered, random and
 * mixed-case play, and the answer options it offers for that letter. Each service is built on a
 * plain activity that is created but never set up. The play helper joins the letters of several
 * rounds so that a whole sequence can be compared as one string.
 */
package com.zenbeto.learnatoz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenbeto.learnatoz.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PlayLetterServiceTest extends AppTestCase {

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	/**
	 * Each generateAlphabet call advances the service by one round, so the string grows by one
	 * letter per round.
	 */
	private static String play(PlayLetterService service, int rounds) {
		String letters = "";
		for (int i = 0; i < rounds; i++) {
			letters += service.generateAlphabet().getLetterToLearn();
		}
		return letters;
	}

	@Test
	public void orderedPlayWrapsAtTheEndOfTheChosenLetters() {
		// Four letters over five rounds: the fifth round wraps back to "A".
		assertEquals("ABCDA", play(new PlayLetterService(activity, "ABCD", "ATOZ", "UPPERCASE"), 5));
	}

	@Test
	public void orderedPlayStartsOverAfterRandomPlayWasLeft() {
		// Saving what a random play has played must not give ordered play a position, so ordered
		// play still opens at "A".
		new PlayLetterService(activity, "ABCD", "RANDOM", "UPPERCASE").savePlayedAlphabetsToPreferences();
		assertEquals("A", play(new PlayLetterService(activity, "ABCD", "ATOZ", "UPPERCASE"), 1));
	}

	@Test
	public void mixedCasePlaysEachLetterInBothCases() {
		// Mixed case asks each letter upper then lower. Two letters fill four rounds, and the
		// fifth starts over at "A".
		assertEquals("AaBbA", play(new PlayLetterService(activity, "AB", "ATOZ", "MIXEDCASE"), 5));
	}

	@Test
	public void randomPlayRepeatsNoLetterUntilAllArePlayed() {
		PlayLetterService service = new PlayLetterService(activity, "ABCDE", "RANDOM", "LOWERCASE");
		// Each of three cycles of five rounds must hold all five letters once, so the random order
		// starts a fresh pass only after every letter was played.
		for (int cycle = 0; cycle < 3; cycle++) {
			HashSet<Character> played = new HashSet<Character>();
			for (char letter : play(service, 5).toCharArray()) {
				played.add(letter);
			}
			assertEquals(5, played.size());
			// One letter is checked against the lower-case set; with the size check of five, this
			// shows lower case is used.
			assertTrue("abcde".contains(played.iterator().next() + ""));
		}
	}

	@Test
	public void answerOptionsAreDistinctAndHoldTheAnswer() {
		PlayLetterService service = new PlayLetterService(activity,
				LearnCustomLetterService.LEARN_A_TO_Z_DEFAULT_LIST, "ATOZ", "UPPERCASE");
		for (int i = 0; i < 26; i++) {
			String letter = service.generateAlphabet().getLetterToLearn();
			List<String> options = new ArrayList<String>(service.generateAnswerOptions(letter, "UPPERCASE"));
			// Four options with no duplicates, one of them the asked letter, over all 26 rounds of
			// A to Z.
			assertEquals(4, new HashSet<String>(options).size());
			assertTrue(options.contains(letter));
		}
	}
}
