/*
 * Binds seven letter-range checkboxes on the given activity to the default shared preferences. The
 * constructor restores each box from its saved boolean and registers this object as the click
 * listener for all seven. Each click rebuilds the chosen letter string and stores it under
 * "LearnLetters", which LearnLetterService reads to decide which letters appear. Boxes and keys
 * are paired by hand in both the constructor and onClick. A new range therefore needs a field, a
 * constant, a key, matching lines in both places, and a line in checkAll.
 */
package com.zenbeto.learnatoz.service;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbeto.learnatoz.R;

/***
 * 
 * This class helps in getting user defined letters for learning and
 * Saving the same in preferences so that the same will be used for all
 * learning activities
 * ***/
public class LearnCustomLetterService implements View.OnClickListener{

	/**
	 * Public so LearnLetterService can fall back to the same full alphabet when no letters have
	 * been saved.
	 */
	public static String LEARN_A_TO_Z_DEFAULT_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private String EMPTY_STRING = "";
	private String LEARN_A_TO_D_CHAR_LIST = "ABCD";
	private String LEARN_E_TO_H_CHAR_LIST = "EFGH";
	private String LEARN_I_TO_L_CHAR_LIST = "IJKL";
	private String LEARN_M_TO_P_CHAR_LIST = "MNOP";
	private String LEARN_Q_TO_U_CHAR_LIST = "QRSTU";
	private String LEARN_V_TO_Z_CHAR_LIST = "VWXYZ";
	private String LEARN_A_TO_Z_CHAR_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private Activity activity;
	private CheckBox  checkboxAtoD,checkboxEtoH,checkboxItoL,checkboxMtoP,checkboxQtoU,checkboxVtoZ,checkboxAtoZ;
	private TextView chooseLetter;
	private Typeface typeFace;
	String checkedCustomState;
	/**
	 * Must run after the activity's layout holding these views has been set, because each checkbox
	 * is looked up by id; any key that was never saved reads as unchecked.
	 */
	public LearnCustomLetterService(Activity myActivity){
		this.activity = myActivity;


		typeFace = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");

		checkboxAtoD = (CheckBox) activity.findViewById(R.id.btn_a_to_d);
		boolean state = getSavedButtonStateFromPreference("LearnATOD");
		checkboxAtoD.setChecked(state);
		checkboxEtoH = (CheckBox) activity.findViewById(R.id.btn_e_to_h);
		state = getSavedButtonStateFromPreference("LearnETOH");
		checkboxEtoH.setChecked(state);
		checkboxItoL = (CheckBox) activity.findViewById(R.id.btn_i_to_l);
		state = getSavedButtonStateFromPreference("LearnITOL");
		checkboxItoL.setChecked(state);
		checkboxMtoP = (CheckBox) activity.findViewById(R.id.btn_m_to_p);
		state = getSavedButtonStateFromPreference("LearnMTOP");
		checkboxMtoP.setChecked(state);
		checkboxQtoU = (CheckBox) activity.findViewById(R.id.btn_q_to_u);
		state = getSavedButtonStateFromPreference("LearnQTOU");
		checkboxQtoU.setChecked(state);
		checkboxVtoZ = (CheckBox) activity.findViewById(R.id.btn_v_to_z);
		state = getSavedButtonStateFromPreference("LearnVTOZ");
		checkboxVtoZ.setChecked(state);
		checkboxAtoZ = (CheckBox) activity.findViewById(R.id.btn_a_to_z);
		boolean allSelected = getSavedButtonStateFromPreference("LearnATOZ");
		checkboxAtoZ.setChecked(allSelected);
		chooseLetter = (TextView) activity.findViewById(R.id.chooseletter);


// A saved all-letters state forces the six range boxes on, so the screen matches the A to Z choice
// even when their own saved states are false.
if(allSelected){
	
	checkAll();
}
		checkboxAtoD.setOnClickListener(this);
		checkboxEtoH.setOnClickListener(this);
		checkboxItoL.setOnClickListener(this);
		checkboxMtoP.setOnClickListener(this);
		checkboxQtoU.setOnClickListener(this);
		checkboxVtoZ.setOnClickListener(this);
		checkboxAtoZ.setOnClickListener(this);

		checkboxAtoD.setTypeface(typeFace);
		checkboxEtoH.setTypeface(typeFace);
		checkboxItoL.setTypeface(typeFace);
		checkboxMtoP.setTypeface(typeFace);
		checkboxQtoU.setTypeface(typeFace);
		checkboxVtoZ.setTypeface(typeFace);
		checkboxAtoZ.setTypeface(typeFace);

		chooseLetter.setTypeface(typeFace);
	}

	/***
	 * To store the user selected custom letters to preferences
	 * */
	protected void saveCustomLetterToPreferences(String customLetter){


		SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(activity);        
		SharedPreferences.Editor editor = perf.edit();
		editor.putString("LearnLetters", customLetter); 
		// commit writes synchronously, so the letters are stored before onClick returns.
		editor.commit();
	}

	/***
	 * Use to save the button state(Checked/UnChecked) to preferences
	 * */
	protected void saveButtonSate(String buttonName, boolean buttonState){
		SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(activity);        
		SharedPreferences.Editor editor = perf.edit();
		editor.putBoolean(buttonName, buttonState); 
		editor.commit();
	}

	/***
	 * Get the button state from preference
	 * */
	protected boolean getSavedButtonStateFromPreference(String key){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);        
		return sharedPreferences.getBoolean(key, false); 
	}

	protected String getSavedCustomLetterFromPreferences(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);        
		return sharedPreferences.getString("LearnLetters", "ATOZ"); 
	}

	@Override
	public void onClick(View view) {

		// Every click on any of the seven boxes recomputes the whole selection from the current
		// check states, not just from the box that was clicked.
		StringBuffer selectedLetters = new StringBuffer();
		boolean allCheckedState = checkboxAtoZ.isChecked();

		// With the all box checked, only its own state is saved; the six range keys keep whatever
		// values they held before.
		if(allCheckedState){
			checkAll();
			selectedLetters.append(LEARN_A_TO_Z_CHAR_LIST);
			saveButtonSate("LearnATOZ", allCheckedState);			
		}else{
			//Save buttons state
			saveButtonSate("LearnATOZ",allCheckedState);
			// Ranges are appended in alphabet order and each state is saved as it is read, so
			// ticking A to D and Q to U yields "ABCDQRSTU". Unchecking the all box leaves the
			// range boxes as they were, so their letters still count.
			boolean state = checkboxAtoD.isChecked();
			
			if(state){
				
				selectedLetters.append(LEARN_A_TO_D_CHAR_LIST);
				
			}
			saveButtonSate("LearnATOD", state);
			state = checkboxEtoH.isChecked();
			if(state){
				selectedLetters.append(LEARN_E_TO_H_CHAR_LIST);
			}
			saveButtonSate("LearnETOH", state);
			state = checkboxItoL.isChecked();
			if(state){
				selectedLetters.append(LEARN_I_TO_L_CHAR_LIST);
			}
			saveButtonSate("LearnITOL", state);
			state = checkboxMtoP.isChecked();
			if(checkboxMtoP.isChecked()){
				selectedLetters.append(LEARN_M_TO_P_CHAR_LIST);
			}
			saveButtonSate("LearnMTOP", state);
			state = checkboxQtoU.isChecked();
			if(state){
				selectedLetters.append(LEARN_Q_TO_U_CHAR_LIST);
			}
			saveButtonSate("LearnQTOU", state);
			state = checkboxVtoZ.isChecked();
			if(state){
				selectedLetters.append(LEARN_V_TO_Z_CHAR_LIST);
			}
			saveButtonSate("LearnVTOZ", state);
			
		}
		// When no range is ticked, the full alphabet is used, so the stored list is never empty.
		if(selectedLetters.toString().equals(EMPTY_STRING)){
			selectedLetters.append(LEARN_A_TO_Z_CHAR_LIST);
		}

		saveCustomLetterToPreferences(selectedLetters.toString());
	}

	/**
	 * Leaves the all box itself untouched; both callers reach this only when that box is already
	 * checked.
	 */
	private void checkAll(){
		checkboxAtoD.setChecked(true);
		checkboxEtoH.setChecked(true);
		checkboxItoL.setChecked(true);
		checkboxMtoP.setChecked(true);
		checkboxQtoU.setChecked(true);
		checkboxVtoZ.setChecked(true);
		
	}


}
