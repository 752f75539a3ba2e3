/*
 * Lays out the learner's chosen letters on the activity's alphabet buttons, one page of up to 26
 * at a time. getAlphabetsToLearn reads the letters and case from default shared preferences and
 * splits them into pages. setAlphabetsToButton() then shows the first page, and changeLetters
 * moves between pages on a horizontal gesture. The current page index, the page count and a
 * running background index are fields shared by these methods, so getAlphabetsToLearn has to run
 * before any page is shown.
 */
package com.zenbeto.learnatoz.service;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.model.LearnLetter;
import com.zenbeto.learnatoz.model.LearnLetterCollection;
import com.zenbeto.learnatoz.ui.LearnActivity;

import java.util.ArrayList;

public class LearnLetterService {

	/**
	 * Starts empty; getAlphabetsToLearn fills it, and CURRENT_COLLECTION_INDEX indexes into it.
	 */
	private ArrayList<LearnLetterCollection> practiceLetterCollectionList = new
			ArrayList<LearnLetterCollection>();

	private LearnActivity learnActivity;

	private int TOTAL_COLLECTION_SIZE;
	private int CURRENT_COLLECTION_INDEX;
	private int DEFAULT_COLLECTION_INDEX = 0;
	private int ADJUSTMENT_FOR_ZERO_INDEX = 1;

	private Button[] btnAlphabetArray;
	private Typeface typeFace;
	private int SCREEN_BACKGROUND_INDEX = 0;
	private int BUTTON_BACKGROUND_INDEX = 0;

	/**
	 * Button backgrounds that setButtonBackground draws in turn; the constructor fills it once.
	 */
	ArrayList<Integer> btnBackgroundImage = new ArrayList<Integer>();
	ArrayList<Integer> layoutBackground = new ArrayList<Integer>(); 

	/**
	 * Page size. The activity's button array must hold at least this many buttons, because
	 * setAlphabetsToButton touches indexes up to 25.
	 */
	public static final int NUM_OF_LETTERS_PER_ROW = 26;

	public LearnLetterService(LearnActivity learnActivity) {
		this.learnActivity = learnActivity;	
		typeFace = Typeface.createFromAsset(learnActivity.getAssets(), "KhmerUI.ttf");
		setAlphabetsButtonArray();	
		initBackgroundImagesList();
	}

	private void setAlphabetsButtonArray(){
		btnAlphabetArray = learnActivity.getButtons();
	}

	/**
	 * init the button background image
	 * */
	private void initBackgroundImagesList(){
		btnBackgroundImage.add(R.drawable.a_btn_selector);
		btnBackgroundImage.add(R.drawable.b_btn_selector);
		btnBackgroundImage.add(R.drawable.c_btn_selector);
		btnBackgroundImage.add(R.drawable.d_selector);
		btnBackgroundImage.add(R.drawable.e_btn_selector);
		btnBackgroundImage.add(R.drawable.f_btn_selector);
		btnBackgroundImage.add(R.drawable.g_btn_selector);
		btnBackgroundImage.add(R.drawable.h_btn_selector);
		btnBackgroundImage.add(R.drawable.i_btn_selector);
	}

	/**
	 * Cuts learnLetters into consecutive pages of at most 26 letters, each tagged with
	 * alphabetCase. For example, 30 letters give pages of 26 and 4, and an empty string gives an
	 * empty list.
	 */
	public ArrayList<LearnLetterCollection> createPracticeLetterCollectionList(String alphabetCase, String learnLetters){

		int numberOfLetters = learnLetters.length();
		int letterCurrentCount = 0;
		ArrayList<LearnLetterCollection> practiceLettersCollectionList = new ArrayList<LearnLetterCollection>();

		while(letterCurrentCount < numberOfLetters){

			LearnLetterCollection practiceLetterCollection = new LearnLetterCollection(); 

			for(int i =0; i < NUM_OF_LETTERS_PER_ROW; i++){

				char ch = learnLetters.charAt(letterCurrentCount);
				LearnLetter practiceLetter = new LearnLetter(ch+"", alphabetCase);
				practiceLetterCollection.add(practiceLetter);

				letterCurrentCount = letterCurrentCount + 1;

				// Stops a short final page at the last letter so charAt never runs past the end.
				if(letterCurrentCount == numberOfLetters){
					break;
				}

			}

			practiceLettersCollectionList.add(practiceLetterCollection);
		}

		return practiceLettersCollectionList;
	}


	private void initBackground(){
		layoutBackground.add(R.drawable.red_bg);
		layoutBackground.add(R.drawable.yellow);
	}


	private ArrayList<LearnLetterCollection> getPracticeLettersCollectionList(){
		ArrayList<LearnLetterCollection> practiceLettersCollectionList =
				new ArrayList<LearnLetterCollection>();

		String alphabetCase = getSavedCaseFromPreferences();
		String learnLetters = getSavedCustomLetterFromPreferences();

		practiceLettersCollectionList = createPracticeLetterCollectionList(alphabetCase, 
				learnLetters);
		// Recorded for showNextSetOfLetters, which uses it as the page count.
		TOTAL_COLLECTION_SIZE = practiceLettersCollectionList.size();
		return practiceLettersCollectionList;
	}

	public void getAlphabetsToLearn(){
		practiceLetterCollectionList = getPracticeLettersCollectionList();
	}

	public void setAlphabetsToButton(){
		// Always restarts at the first page, so reloading the letters returns the learner to page
		// one.
		LearnLetterCollection learnLetterCollection = practiceLetterCollectionList.get(DEFAULT_COLLECTION_INDEX);
		CURRENT_COLLECTION_INDEX = DEFAULT_COLLECTION_INDEX;
		setAlphabetsToButton(learnLetterCollection);
	}


	/**
	 * Fills buttons 0 to n-1 with the page's letters. Letters are upper case only when the case is
	 * exactly "UPPERCASE", and lower case for any other value. The remaining buttons up to 26 are
	 * then hidden, so a short page shows nothing left over from the previous one.
	 */
	public void setAlphabetsToButton(LearnLetterCollection learnLetterCollection){

		int numOfLetters = learnLetterCollection.getNumOfLetters();

		for(int i =0; i < numOfLetters; i++) {

			LearnLetter learnLetter = learnLetterCollection.get(i);
			setButtonBackground(i);
			if (learnLetter.getAlphabetCase().equals("UPPERCASE")) {
				btnAlphabetArray[i].setVisibility(View.VISIBLE);
				btnAlphabetArray[i].setText(learnLetter.getLetter().toUpperCase() + "");
				btnAlphabetArray[i].setTypeface(typeFace);
			} else {
				btnAlphabetArray[i].setVisibility(View.VISIBLE);
				btnAlphabetArray[i].setText(learnLetter.getLetter().toLowerCase() + "");
				btnAlphabetArray[i].setTypeface(typeFace);
			}
		}


		// Hides the unused buttons after the last letter, up to a full page.
		int startPosition = numOfLetters;
		int endPosition = NUM_OF_LETTERS_PER_ROW;
		for(int j = startPosition; j < endPosition; j++){
			btnAlphabetArray[j].setVisibility(View.GONE);
		}

	}

	/**
	 * Set the button background, cycling through the background images
	 * */
	private void setButtonBackground(int position){

		// The index persists across calls and pages, so backgrounds keep cycling through the nine
		// images. For example, with the index at 9 the next button wraps to image 0 and the index
		// becomes 1.
		if(btnBackgroundImage.size() > BUTTON_BACKGROUND_INDEX){
			btnAlphabetArray[position].setBackgroundResource(btnBackgroundImage.get(BUTTON_BACKGROUND_INDEX));
			BUTTON_BACKGROUND_INDEX++;
		}else{
			BUTTON_BACKGROUND_INDEX = 0;
			btnAlphabetArray[position].setBackgroundResource(btnBackgroundImage.get(BUTTON_BACKGROUND_INDEX));
			BUTTON_BACKGROUND_INDEX++;
		}
	}

	private String getSavedCustomLetterFromPreferences(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(learnActivity);        
		// Written by LearnCustomLetterService; until a choice is saved, the full alphabet is used.
		return sharedPreferences.getString("LearnLetters", 
				LearnCustomLetterService.LEARN_A_TO_Z_DEFAULT_LIST);
	}

	private String getSavedCaseFromPreferences(){

		return PreferenceManager.getDefaultSharedPreferences(learnActivity).
				getString("LearnCase","UPPERCASE");
	}


	/**
	 * x1 greater than x2 shows the next page, x2 greater shows the previous one, and equal values
	 * change nothing.
	 */
	public void changeLetters(float x1, float x2){
		if (x1 > x2) {

			showNextSetOfLetters();

		} else if (x2 > x1) {

			showPreviousSetOfLetters();
		}
	}

	private void showNextSetOfLetters(){
		// Advances only while a later page exists. With 2 pages, index 0 moves to 1 because 2 > 0
		// + 1, but index 1 stays because 2 > 2 fails.
		if(TOTAL_COLLECTION_SIZE >
		(CURRENT_COLLECTION_INDEX + ADJUSTMENT_FOR_ZERO_INDEX)){
			CURRENT_COLLECTION_INDEX++;
			LearnLetterCollection learnLetterCollection = practiceLetterCollectionList.get(CURRENT_COLLECTION_INDEX);
			setAlphabetsToButton(learnLetterCollection);
		}
	}

	private void showPreviousSetOfLetters(){
		// Stops at the first page, index 0.
		if(CURRENT_COLLECTION_INDEX > DEFAULT_COLLECTION_INDEX){
			CURRENT_COLLECTION_INDEX--;
			LearnLetterCollection learnLetterCollection = practiceLetterCollectionList.get(CURRENT_COLLECTION_INDEX);
			setAlphabetsToButton(learnLetterCollection);
		}
	}
}
