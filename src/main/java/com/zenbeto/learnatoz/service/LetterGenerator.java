/*
 * Builds multiple-choice letter options: distinct random letters drawn from a character list, plus
 * the answer, all shuffled. The answer starts in the exclusion string, and each drawn letter is
 * appended to it, so no drawn letter matches anything in that string until resetExcludedLetters
 * clears it. setCase must be called for the user's letters to be used. Otherwise, draws come from
 * whatever CHAR_LIST already holds, initially the upper-case alphabet.
 */
package com.zenbeto.learnatoz.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class LetterGenerator {

	/**
	 * Static, so setCase on any instance changes the list that every instance draws from.
	 */
	private static String CHAR_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private String UPPERCASE_CHAR_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private String LOWERCASE_CHAR_LIST = "abcdefghijklmnopqrstuvwxyz";
	private String MIXEDCASE_CHAR_LIST = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";
	private String DEFAULT_CHAR_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private String EMPTY_STRING = "";
	private String userSelectedLetters;
	private String alphabetLetter;
	private String excludeLetters;
	private int numOfOptions;

	/**
	 * Seeding the exclusion string with the answer keeps the answer out of the random options.
	 */
	public LetterGenerator(String userSelectedLetters, String answerLetter, int numOfLetters) {
		
		this.userSelectedLetters = userSelectedLetters;
		excludeLetters = EMPTY_STRING;
		excludeLetters = excludeLetters + answerLetter;
		numOfOptions = numOfLetters;
		alphabetLetter = answerLetter;
	}

	/**
	 * Any case other than the three names leaves CHAR_LIST unchanged.
	 */
	private void  setCharList(String selectedCase) {
		
		if (selectedCase.equals("UPPERCASE")) {
			CHAR_LIST = userSelectedLetters.toUpperCase();

		} else if (selectedCase.equals("LOWERCASE")) {
			CHAR_LIST = userSelectedLetters.toLowerCase();

		} else if (selectedCase.equals("MIXEDCASE")) {
			CHAR_LIST = mergeUpperAndLowerCase(userSelectedLetters);
		}
	}

	public String getCHAR_LIST() {
		return CHAR_LIST;
	}
	
	/**
	 * Puts each letter's upper case before its lower case, so "ABC" becomes "AaBbCc".
	 */
	private String mergeUpperAndLowerCase(String letters) {
		int count = letters.length();
		StringBuffer mergedList = new StringBuffer();
		for (int i = 0; i < count; i++) {
			String resultString = stringAtIndex(i, letters);
			mergedList.append(resultString.toUpperCase());
			mergedList.append(resultString.toLowerCase());
		}
		return mergedList.toString();
	}

	public void setCase(String selectedCase) {
		setCharList(selectedCase);
	}

	public void setGeneratedLetter(String generatedLetter) {
		excludeLetters = excludeLetters + generatedLetter;
	}
	
	public void resetExcludedLetters(){
		excludeLetters = EMPTY_STRING;
	}

	/**
	 * Returns numOfOptions random letters plus the answer, so a value of 3 gives four shuffled
	 * entries.
	 */
	public ArrayList<String> getOptionLetters() {
		
		ArrayList<String> optionsArray = new ArrayList<String>();
		for (int i = 0; i < numOfOptions; i++) {
			String option = generateUniqueLetter();
			optionsArray.add(option);
		}

		optionsArray.add(alphabetLetter);
		Collections.shuffle(optionsArray);
		return optionsArray;
	}

	protected String generateUniqueLetter() {
		
		int max = CHAR_LIST.length();
		Random randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(max);
		String generatedLetter = getLetterfromArray(randomInt);
		boolean validLetter = false;

		// Redraws until the letter is not in the exclusion string. The check is case sensitive, so
		// with answer "A" the letter "a" can still be drawn. The list must hold at least one
		// letter not yet excluded for this loop to finish.
		while (!validLetter) {
			
			if(!(isDuplicate(generatedLetter))){
				validLetter = true;
				
			}else{
				randomInt = randomGenerator.nextInt(max);
				generatedLetter = getLetterfromArray(randomInt);
				
			}
		}

		excludeLetters = excludeLetters + generatedLetter;
		return generatedLetter;
	}

	public String getLetterfromArray(int index) {
		StringBuffer randStr = new StringBuffer();
		char ch = CHAR_LIST.charAt(index);
		randStr.append(ch);
		return randStr.toString();
	}

	/**
	 * 
	 * @param index
	 *            position in the character list
	 * @return the char at index as a String
	 * 
	 */
	public String getOrderedAlphabet(int index) {
		StringBuffer randStr = new StringBuffer();
		char ch = CHAR_LIST.charAt(index);
		randStr.append(ch);
		return randStr.toString();
	}

	private String stringAtIndex(int index, String string){
		StringBuffer subString = new StringBuffer();
		char ch = string.charAt(index);
		subString.append(ch);

		return subString.toString();

	}
	
	private boolean isDuplicate(String letter){
		
		return excludeLetters.contains(letter);
	}
	

}
