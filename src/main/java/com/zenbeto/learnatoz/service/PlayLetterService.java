/*
 * Supplies letters for a learning game from a user-chosen letter string, either in order or at
 * random, and builds answer options around a correct letter; the letters themselves come from
 * LetterGenerator. Ordered play keeps its position as a numeric string under "PlayedLetters" in
 * the default shared preferences, and each call reads it back and writes the next index, so the
 * position outlives an instance. Random play keeps the letters given out so far in memory and
 * starts a new round once their length reaches a count taken from the selection and case. With the
 * activity-only constructor, the generator and settings stay null, so only the preference methods
 * apply.
 */
package com.zenbeto.learnatoz.service;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenbeto.learnatoz.model.PlayLetter;

import java.util.ArrayList;

public class PlayLetterService {

	/**
	 * The value is parsed with Integer.parseInt, so a non-numeric stored string throws
	 * NumberFormatException at construction or during ordered play.
	 */
	public static final String PLAYED_LETTERS = "PlayedLetters";
	public static final String DEFAULT_PLAYED_LETTERS = "0";

	public static final String RANDOM_PLAYED_LETTERS = "RandomPlayedLetters";
	public static final String DEFAULT_RANDOM_PLAYED_LETTERS = "";

	private LetterGenerator alphabetGenerator;

	private Activity activity;

	// value comes from preferences
	private int charIndex;
	private int NUM_OF_OPTIONS = 3;
	private int NUM_LETTER_TO_PLAY = 1;
	/**
	 * Holds the last valid index, not the number of letters.
	 */
	private int orderLetterCount;
	private int randomLetterCount;

	private String userSelectedLetters;
	private String selectedCase;
	private String selectedOrder;

	private String EMPTY_STRING = "";

	/**
	 * Letters handed out in the current random round; its length is compared with
	 * randomLetterCount.
	 */
	private String generatedLetters;

	public PlayLetterService(Activity activity) {
		this.activity = activity;
	}

	public PlayLetterService(Activity activity, String customLetters,
			String order, String alphabetCase) {

		this.activity = activity;

		generatedLetters = "";

		String playedCharacterIndex = getPlayedAlphabetsFromPreferences();
		charIndex = Integer.parseInt(playedCharacterIndex);

		userSelectedLetters = customLetters;
		selectedCase = alphabetCase;
		selectedOrder = order;

		alphabetGenerator = new LetterGenerator(userSelectedLetters, EMPTY_STRING,
				NUM_LETTER_TO_PLAY);
		alphabetGenerator.setCase(selectedCase);

		orderLetterCount = 0;
		randomLetterCount = 0;

		calculateOrderAlphabetCount();
		calculateRandomAlphabetCount();
	}

	/**
	 * Main entry method to generate alphabet in order or randomly. selectedOrder value can be RANDOM or ATOZ
	 */
	public PlayLetter generateAlphabet() {

		PlayLetter playLetter;

		// Any order other than exactly "RANDOM" gets ordered play.
		if (selectedOrder.equals("RANDOM")) {
			playLetter = generateRandomAlphabet();
		} else {
			playLetter = generateOrderedAlphabet();
		}

		return playLetter;
	}

	private void calculateRandomAlphabetCount() {

		// To calculate random alphabet play count
		if (selectedCase.equals("MIXEDCASE")) {
			// Mixed case doubles the count, so "ABCD" gives 8 while a single case gives 4.
			randomLetterCount = userSelectedLetters.length();
			randomLetterCount *= 2;
		} else {
			randomLetterCount = userSelectedLetters.length();
		}

	}

	public PlayLetter generateRandomAlphabet() {

		// Start over once every letter has been played
		if (generatedLetters.length() == randomLetterCount) {
			generatedLetters = "";
			alphabetGenerator.resetExcludedLetters();
		}

		// The generator receives the letters already produced in this round before it is asked for
		// a unique letter.
		alphabetGenerator.setGeneratedLetter(generatedLetters);

		String letterToLearn = alphabetGenerator.generateUniqueLetter();

		generatedLetters += letterToLearn;

		PlayLetter playLetter = new PlayLetter();
		playLetter.setLetterToLearn(letterToLearn);

		return playLetter;
	}

	public String getCharList() {
		return alphabetGenerator.getCHAR_LIST();
	}

	private void calculateOrderAlphabetCount() {

		// To calculate order alphabet play count
		if (selectedCase.equals("MIXEDCASE")) {
			// For "ABCD" this gives 4 × 2 − 1 = 7 in mixed case and 3 in upper or lower case.
			orderLetterCount = userSelectedLetters.length();
			orderLetterCount *= 2;
			// Last index, counted from 0
			orderLetterCount--;
		} else if (selectedCase.equals("UPPERCASE")) {
			orderLetterCount = userSelectedLetters.length() - 1;
		} else if (selectedCase.equals("LOWERCASE")) {
			orderLetterCount = userSelectedLetters.length() - 1;
		}

	}

	public PlayLetter generateOrderedAlphabet() {

		// The index is re-read on every call, so a reset made by PlayCustomLetterService takes
		// effect on the next letter.
		String characterIndex = getPlayedAlphabetsFromPreferences();
		charIndex = Integer.parseInt(characterIndex);

		// Random play never moves the index, so leaving it stores -1; that starts over too.
		if (charIndex > orderLetterCount || charIndex < 0) {
			charIndex = 0;
		}

		String letterToLearn = alphabetGenerator.getOrderedAlphabet(charIndex);

		// The stored value is the index of the next letter to play.
		charIndex++;
		savePlayedAlphabetsToPreferences(charIndex + "");

		PlayLetter playLetter = new PlayLetter();
		playLetter.setLetterToLearn(letterToLearn);

		return playLetter;
	}

	public ArrayList<String> generateAnswerOptions(String correctLetter,
			String letterCase) {

		// A fresh generator is built for each question, with the correct letter and three options.
		LetterGenerator letterGenerator = new LetterGenerator(userSelectedLetters, correctLetter,
				NUM_OF_OPTIONS);
		letterGenerator.setCase(letterCase);

		ArrayList<String> optionLetters = letterGenerator.getOptionLetters(); 
		
		return optionLetters;
	}

	public void savePlayedAlphabetsToPreferences() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Writes the index of the letter last given out, so ordered play repeats it on its next
		// call.
		editor.putString(PLAYED_LETTERS, (charIndex - 1) + "");
		editor.commit(); // commit changes
	}

	private void savePlayedAlphabetsToPreferences(String charIndex) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(PLAYED_LETTERS, charIndex);
		editor.commit(); // commit changes
	}

	public void resetPlayedAlphabets() {
		savePlayedAlphabetsToPreferences(DEFAULT_PLAYED_LETTERS);
	}

	private String getPlayedAlphabetsFromPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		String playedAlphabets = sharedPreferences.getString(PLAYED_LETTERS,
				DEFAULT_PLAYED_LETTERS);
		return playedAlphabets;
	}

}
