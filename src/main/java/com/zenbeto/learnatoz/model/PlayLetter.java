/*
 * Serializable holder for the single letter a learner is asked to play, with a toString that
 * prints that letter.
 */
package com.zenbeto.learnatoz.model;

import java.io.Serializable;

public class PlayLetter implements Serializable {

	private String letterToLearn;
	
	public String getLetterToLearn() {
		return letterToLearn;
	}
	
	public void setLetterToLearn(String alphabetLetter) {
		this.letterToLearn = alphabetLetter;
	}

	@Override
	public String toString() {
		return "PlayLetter To play =" + letterToLearn;
	}

}
