/*
 * Wraps a list of LearnLetter items that forms one page of letters; LearnLetterService fills one
 * collection per page of up to 26 letters and reads it back by count and index.
 */
package com.zenbeto.learnatoz.model;

import java.util.ArrayList;

public class LearnLetterCollection {

	/**
	 * getLetterList hands out this same list, so changes made through the returned list show up
	 * here.
	 */
	ArrayList<LearnLetter> letterList;
	
	public LearnLetterCollection(){
		letterList = new ArrayList<LearnLetter>();
	}

	public ArrayList<LearnLetter> getLetterList() {
		return letterList;
	}

	public void setLetterList(ArrayList<LearnLetter> letterList) {
		this.letterList = letterList;
	}
	
	public void add(LearnLetter learnLetter){
		letterList.add(learnLetter);
	}
	
	public void add(int index, LearnLetter learnLetter){
		letterList.add(index, learnLetter);
	}
	
	public int getNumOfLetters(){
		return letterList.size();
	}

	public LearnLetter get(int i) {
		return letterList.get(i);
	}
	
	
	
}
