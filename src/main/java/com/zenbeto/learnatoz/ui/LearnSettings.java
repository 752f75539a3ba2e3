/*
 * Reuses the PlaySettings screen for learning. It hides the random, mixed-case, alphabet-order and
 * letter-order views, shows a banner background, and keeps the case choice under its own
 * preference key, LearnCase. A case change is saved right away and sets RESULT_OK, and during
 * setup the saved value decides which radio button is checked.
 */
package com.zenbeto.learnatoz.ui;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.service.LearnCustomLetterService;

public class LearnSettings extends PlaySettings{
	
	private LearnCustomLetterService learnCustomLetterService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideSomeViews();
		
	}
	//---init learn service
	protected void initCustomLetterService()
	{
		learnCustomLetterService = new LearnCustomLetterService(this);
	}

	private void hideSomeViews() {
		btnRandom.setVisibility(View.GONE);
		btnMixedCase.setVisibility(View.GONE);
		alphabetOrder.setVisibility(View.GONE);
		letterOrderLayout.setVisibility(View.GONE);
		layoutBack.setBackgroundResource(R.drawable.banner);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
	}
	protected void setAlphabetCaseListeners() {
		alphabetCase.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Position of the checked button in the group: 0 uppercase, 1 lowercase, 2 mixed.
                // Reordering the radio buttons in the layout changes the saved value.
                checkedCaseIndex = alphabetCase.indexOfChild(findViewById(checkedId));
                
				// indexOfChild returns -1 when the checked view is not in the group, for example
				// after the check is cleared and checkedId is -1; the default branch then saves
				// the previous case again.
				switch(checkedCaseIndex)
				{
				case 0:
					btnUpperCase.setChecked(true);
					checkedAlphabetCase="UPPERCASE";
					saveCaseToPreferences(checkedAlphabetCase);
					break;
				case 1:
					checkedAlphabetCase="LOWERCASE";
					saveCaseToPreferences(checkedAlphabetCase);
					break;
				case 2:
					checkedAlphabetCase="MIXEDCASE";
					saveCaseToPreferences(checkedAlphabetCase);
					break;
				default:
					saveCaseToPreferences(checkedAlphabetCase);
				}
				// RESULT_OK is set on every change, whichever branch ran.
				setResult(RESULT_OK);
			}
		});
		
	}
	
	@Override
	protected void saveCaseToPreferences(String alphabetCase) {
		SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor =prefs.edit();
		
		editor.putString("LearnCase", alphabetCase);
		// commit writes synchronously, so the value is stored before the listener returns.
		editor.commit();
	}
	@Override
	protected String getSavedCaseFromPreferences() {
		SharedPreferences caseSelected=PreferenceManager.getDefaultSharedPreferences(this);
		// UPPERCASE is returned when nothing has been saved yet.
		String selectedCase=caseSelected.getString("LearnCase", "UPPERCASE");
		return selectedCase;
	}
	@Override
	protected void setSelectedCase() {
		// Any stored value other than UPPERCASE or MIXEDCASE, LOWERCASE included, falls to the
		// last branch and checks the lowercase button.
		checkedAlphabetCase=getSavedCaseFromPreferences();
		if(checkedAlphabetCase.equals("UPPERCASE") )
		{
	        btnUpperCase.setChecked(true);
	        btnLowerCase.setChecked(false);
	        btnMixedCase.setChecked(false);
		}
		else if(checkedAlphabetCase.equals("MIXEDCASE")){
	        btnUpperCase.setChecked(false);
	        btnLowerCase.setChecked(false);
	        btnMixedCase.setChecked(true);
			
		}
		else{
	        btnUpperCase.setChecked(false);
	        btnLowerCase.setChecked(true);
	        btnMixedCase.setChecked(false);
		}
	}

}
