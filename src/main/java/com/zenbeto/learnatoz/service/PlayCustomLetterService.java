/*
 * Restores the checked state of six letter-group check boxes and one all-letters box from the
 * default shared preferences, applies a font loaded from the app assets to them and to a label,
 * and handles clicks on all seven boxes. Each click resets the ordered-play position kept by the
 * shared PlayLetterService. It then rebuilds the selected letter string from the boxes, saves each
 * box state and stores the string under "Customletters". A checked all-letters box overrides the
 * group boxes, and an empty selection falls back to the full alphabet. The constructor must run
 * after the activity's layout holds these view ids, because each looked-up view is used at once.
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

public class PlayCustomLetterService implements View.OnClickListener {

	/**
	 * Letter groups for the A..Z check boxes
	 */
	private String EMPTY_STRING = "";
	/**
	 * Together the six group strings cover A to Z once each, in order, so appending the checked
	 * groups in box order gives an alphabetical subset.
	 */
	private String CUSTOM_A_TO_D_CHAR_LIST = "ABCD";
	private String CUSTOM_E_TO_H_CHAR_LIST = "EFGH";
	private String CUSTOM_I_TO_L_CHAR_LIST = "IJKL";
	private String CUSTOM_M_TO_P_CHAR_LIST = "MNOP";
	private String CUSTOM_Q_TO_U_CHAR_LIST = "QRSTU";
	private String CUSTOM_V_TO_Z_CHAR_LIST = "VWXYZ";
	private String CUSTOM_A_TO_Z_CHAR_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private Activity activity;

	private Typeface typeFace;

	private CheckBox checkboxAtoD;
	private CheckBox checkboxEtoH;
	private CheckBox checkboxItoL;
	private CheckBox checkboxMtoP;
	private CheckBox checkboxQtoU;
	private CheckBox checkboxVtoZ;
	private CheckBox checkboxAtoZ;

	private TextView chooseLetter;

	/**
	 * Shared with the caller, and every click here clears its stored play index.
	 */
	private PlayLetterService playLetterService;

	public PlayCustomLetterService(Activity myActivity,
			PlayLetterService playLetterService) {

		this.activity = myActivity;
		this.playLetterService = playLetterService;

		typeFace = Typeface.createFromAsset(activity.getAssets(),
				"GROBOLD.ttf");

		// Each box is restored from a boolean preference keyed by its group name, which reads
		// false when never saved, so on first launch every box starts unchecked.
		checkboxAtoD = (CheckBox) activity.findViewById(R.id.btn_a_to_d);
		boolean state = getSavedButtonStateFromPreference("ATOD");
		checkboxAtoD.setChecked(state);

		checkboxEtoH = (CheckBox) activity.findViewById(R.id.btn_e_to_h);
		state = getSavedButtonStateFromPreference("ETOH");
		checkboxEtoH.setChecked(state);

		checkboxItoL = (CheckBox) activity.findViewById(R.id.btn_i_to_l);
		state = getSavedButtonStateFromPreference("ITOL");
		checkboxItoL.setChecked(state);

		checkboxMtoP = (CheckBox) activity.findViewById(R.id.btn_m_to_p);
		state = getSavedButtonStateFromPreference("MTOP");
		checkboxMtoP.setChecked(state);

		checkboxQtoU = (CheckBox) activity.findViewById(R.id.btn_q_to_u);
		state = getSavedButtonStateFromPreference("QTOU");
		checkboxQtoU.setChecked(state);

		checkboxVtoZ = (CheckBox) activity.findViewById(R.id.btn_v_to_z);
		state = getSavedButtonStateFromPreference("VTOZ");
		checkboxVtoZ.setChecked(state);

		checkboxAtoZ = (CheckBox) activity.findViewById(R.id.btn_a_to_z);
		boolean allSelected = getSavedButtonStateFromPreference("ATOZ");
		checkboxAtoZ.setChecked(allSelected);

		chooseLetter = (TextView) activity.findViewById(R.id.chooseletter);

		// A click with the all box checked saves only the "ATOZ" key, so the group keys can still
		// hold older values. Checking the group boxes here makes the screen match the
		// full-alphabet selection.
		if(allSelected){			
			checkAll();
		}

		// All seven boxes share one handler, which recomputes the selection from every box
		// whatever view was clicked.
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

	/**
	 * The previous selection under "Customletters" is replaced, and commit writes it
	 * synchronously.
	 */
	private void saveCustomLetterToPreferences(String customLetter) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Customletters", customLetter);
		editor.commit(); // commit changes
	}

	private String getSavedCustomLetterFromPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		return sharedPreferences.getString("Customletters",
				"ATOZ");
	}

	/**
	 * Stores one box state under its group key, for example "MTOP" set to true.
	 */
	private void saveButtonSate(String buttonName, boolean buttonState) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(buttonName, buttonState);
		editor.commit(); // commit changes
	}

	private boolean getSavedButtonStateFromPreference(String key) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		return sharedPreferences.getBoolean(key, false);
	}

	@Override
	public void onClick(View view) {

		StringBuffer selectedLetters = new StringBuffer();
		// Every click sets the stored ordered-play index back to 0, even one that leaves the
		// selection unchanged, so ordered play restarts at the first selected letter.
		playLetterService.resetPlayedAlphabets();

		// The all box takes precedence. When checked, it forces the group boxes on and yields the
		// full alphabet, and the group keys are not saved.
		boolean state = checkboxAtoZ.isChecked();
		if (state) {
			checkAll();
			selectedLetters.append(CUSTOM_A_TO_Z_CHAR_LIST);
			saveButtonSate("ATOZ", state);
		} else {
			saveButtonSate("ATOZ", state);
			
			// Groups are appended in alphabetical order, so checking A to D and Q to U gives
			// "ABCDQRSTU".
			state = checkboxAtoD.isChecked();
			if (state) {
				selectedLetters.append(CUSTOM_A_TO_D_CHAR_LIST);
			}
			saveButtonSate("ATOD", state);

			state = checkboxEtoH.isChecked();
			if (state) {
				selectedLetters.append(CUSTOM_E_TO_H_CHAR_LIST);
			}
			saveButtonSate("ETOH", state);

			state = checkboxItoL.isChecked();
			if (state) {
				selectedLetters.append(CUSTOM_I_TO_L_CHAR_LIST);
			}
			saveButtonSate("ITOL", state);

			state = checkboxMtoP.isChecked();
			if (checkboxMtoP.isChecked()) {
				selectedLetters.append(CUSTOM_M_TO_P_CHAR_LIST);
			}
			saveButtonSate("MTOP", state);

			state = checkboxQtoU.isChecked();
			if (state) {
				selectedLetters.append(CUSTOM_Q_TO_U_CHAR_LIST);
			}
			saveButtonSate("QTOU", state);

			state = checkboxVtoZ.isChecked();
			if (state) {
				selectedLetters.append(CUSTOM_V_TO_Z_CHAR_LIST);
			}
			saveButtonSate("VTOZ", state);
		}

		// With nothing checked, the full alphabet is stored while the boxes stay unchecked and
		// saved as false.
		if (selectedLetters.toString().equals(EMPTY_STRING)) {
			selectedLetters.append(CUSTOM_A_TO_Z_CHAR_LIST);
		}

		saveCustomLetterToPreferences(selectedLetters.toString());
	}

	/**
	 * Leaves the all box itself as it is, and calling setChecked here does not invoke onClick.
	 */
	private void checkAll() {
		checkboxAtoD.setChecked(true);
		checkboxEtoH.setChecked(true);
		checkboxItoL.setChecked(true);
		checkboxMtoP.setChecked(true);
		checkboxQtoU.setChecked(true);
		checkboxVtoZ.setChecked(true);
	}

}
