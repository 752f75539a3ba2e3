/*
 * Holds one letter as a string together with its case name, which LearnLetterService compares with
 * "UPPERCASE" to decide how the letter is shown.
 */
package com.zenbeto.learnatoz.model;

public class LearnLetter {

	private String letter;
	private String alphabetCase;

	public  LearnLetter(String letter, String alphabetCase) {
		this.letter = letter;
		this.alphabetCase = alphabetCase;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getAlphabetCase() {
		return alphabetCase;
	}

	public void setAlphabetCase(String alphabetCase) {
		this.alphabetCase = alphabetCase;
	}

}
