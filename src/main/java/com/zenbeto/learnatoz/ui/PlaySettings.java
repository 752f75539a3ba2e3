/*
 * Shows a full-screen settings screen with a transparent window where the letter order (A to Z or
 * random) and letter case (upper, lower or mixed) are chosen, and where sound effects and
 * background music are toggled. onCreate binds the views, applies the font, and reads the saved
 * choices from the default SharedPreferences to check the matching radio buttons and icons. Only
 * then does it attach the listeners, so restoring the saved state does not save it again or reset
 * progress. Each choice is committed to preferences at once, clears the letters PlayLetterService
 * has already played, and sets RESULT_OK for the calling screen.
 */
package com.zenbeto.learnatoz.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.service.PlayCustomLetterService;
import com.zenbeto.learnatoz.service.PlayLetterService;
import com.zenbeto.learnatoz.util.LearnAtoZUtility;
import com.zenbeto.learnatoz.util.ZenbeToMusic;

public class PlaySettings extends Activity {

	RadioGroup alphabetOrder;
	RadioButton btnAtoZ,btnRandom,btnLowerCase,btnUpperCase,btnMixedCase;
	RadioGroup alphabetCase;
	protected LinearLayout letterOrderLayout;
	private PlayLetterService playLetterService;
	private SharedPreferences sPrefs;
	TextView settingTitle, alphabetCaseTitle, settingOrder;
	private Typeface typeFace;
	/**
	 * Request code that onActivityResult matches against; only a result for code 1 closes this
	 * screen.
	 */
	int REQUESTCODE = 1;
	/**
	 * Order value last read from or written to preferences, one of ORDER_ATOZ or ORDER_RANDOM.
	 */
	String selectedOrderState;
	String checkedAlphabetCase;
	ImageButton btnAudio, btnMusic;
	private Button btnClose;
	private SharedPreferences.Editor sEdit;
	LinearLayout customLayout, layoutBack;
	private PlayCustomLetterService playCustomLetterService;
	/**
	 * Position of the checked case button inside alphabetCase, as returned by indexOfChild; -1
	 * when the checked view is not a child of the group.
	 */
	int checkedCaseIndex;
	int pos;
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.radio_buttons_settings);
		// The background is transparent, so whatever lies behind this screen shows through
		// outside the layout.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAllViews();
		decorateButtons();
		// Preferences are loaded after the views are bound, because the next three calls push the
		// stored values into those views.
		this.sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.sEdit = sPrefs.edit();
		// Restoring the checks before the listeners exist keeps these setChecked calls from saving
		// preferences or touching playLetterService, which is still null here.
		setSelectedAlphabetOrder();
		setSelectedCase();
		setSoundIconState();
		setAlphabetOrderListeners();
		setAlphabetCaseListeners();
		setSoundListeners();
		// Created after the listeners are attached; this works because no listener fires until the
		// user taps a button.
		playLetterService = new PlayLetterService(this);
		initCustomLetterService();
	}

	/**
	 * Relies on playLetterService, so onCreate calls it only after that field is set.
	 */
	protected void initCustomLetterService() {
		playCustomLetterService = new PlayCustomLetterService(this,
				playLetterService);
	}

	/**
	 * Each cast depends on the widget type declared in radio_buttons_settings; changing a widget
	 * type in the layout throws ClassCastException here.
	 */
	private void setAllViews() {
		this.alphabetOrder = (RadioGroup) findViewById(R.id.radioOrder);
		btnAtoZ = (RadioButton) findViewById(R.id.radioAtoZ);
		btnRandom = (RadioButton) findViewById(R.id.radioRandom);
		customLayout = (LinearLayout) findViewById(R.id.custom_layout);
		layoutBack = (LinearLayout) findViewById(R.id.settings_layout);
		letterOrderLayout = (LinearLayout) findViewById(R.id.letterorderlayout);
		btnAudio = (ImageButton) findViewById(R.id.btn_audio);
		btnMusic = (ImageButton) findViewById(R.id.btn_music);
		btnClose = (Button) findViewById(R.id.btn_close);
		alphabetCase = (RadioGroup) findViewById(R.id.radio_alphabet_case);
		btnUpperCase = (RadioButton) findViewById(R.id.radio_upper_case);
		btnLowerCase = (RadioButton) findViewById(R.id.radio_lower_case);
		btnMixedCase = (RadioButton) findViewById(R.id.radio_mixed_case);
		settingTitle = (TextView) findViewById(R.id.setting_title);
		settingOrder = (TextView) findViewById(R.id.order);
		alphabetCaseTitle = (TextView) findViewById(R.id.alphabet_case);
	}
	
	private void setSoundListeners() {
		btnAudio.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				// Sound effects toggle. ZenbeToMusic checks MUTE each time it plays an effect, so
				// the change applies at once. The audioa icon means muted.
				if (sPrefs.getBoolean(LearnAtoZUtility.MUTE, false)) {
					sEdit.putBoolean(LearnAtoZUtility.MUTE, false);
					sEdit.commit();
					btnAudio.setBackgroundResource(R.drawable.audio);
				} else {
					sEdit.putBoolean(LearnAtoZUtility.MUTE, true);
					sEdit.commit();
					btnAudio.setBackgroundResource(R.drawable.audioa);
				}
			}
		});

		btnClose.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				finish();
			}
		});

		// Background music toggle, stored under MUTEKEY; the musica icon means muted.
		btnMusic.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				// MUTEKEY is written and committed before playBackgroundMusic runs, because that
				// method reads MUTEKEY and would skip start if the old true value were still
				// stored.
				if (sPrefs.getBoolean(LearnAtoZUtility.MUTEKEY, false)) {
					sEdit.putBoolean(LearnAtoZUtility.MUTEKEY, false);
					sEdit.commit();
					ZenbeToMusic.getInstance().playBackgroundMusic();
					btnMusic.setBackgroundResource(R.drawable.music);
				} else {
					sEdit.putBoolean(LearnAtoZUtility.MUTEKEY, true);
					sEdit.commit();
					ZenbeToMusic.getInstance().pauseBackgroundMusic();
					btnMusic.setBackgroundResource(R.drawable.musica);
				}
			}
		});
	}
	protected void setAlphabetCaseListeners() {
		this.alphabetCase
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						
						// The case comes from the button's position in the group, not from its id.
						// Reordering or adding children in the layout shifts these indexes. For
						// example, with the lower case button second, a tap gives index 1 and
						// saves LOWER_CASE.
						checkedCaseIndex = alphabetCase.indexOfChild(findViewById(checkedId));
					
						
							// Runs for every change, so switching the case restarts the round of
							// played letters.
							playLetterService.resetPlayedAlphabets();
							
								switch (checkedCaseIndex) {
								case 0:
										btnUpperCase.setChecked(true);
										checkedAlphabetCase = LearnAtoZUtility.UPPER_CASE;
										saveCaseToPreferences(checkedAlphabetCase);
									break;
								case 1:
										checkedAlphabetCase = LearnAtoZUtility.LOWER_CASE;
										saveCaseToPreferences(checkedAlphabetCase);
									break;
								case 2:
										checkedAlphabetCase = LearnAtoZUtility.MIXED_CASE;
										saveCaseToPreferences(checkedAlphabetCase);
									break;
								// For any other index, the case already held in
								// checkedAlphabetCase is saved again unchanged.
								default:
										saveCaseToPreferences(checkedAlphabetCase);
										break;
								}
						setResult(RESULT_OK);
						
					}
				});
	}
	private void setAlphabetOrderListeners() {
		this.alphabetOrder
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group,int checkedId) {
						// As with the case group, the order is taken from the child index: 0 saves
						// ATOZ and 1 saves RANDOM.
						pos = alphabetOrder.indexOfChild(findViewById(checkedId));
							playLetterService.resetPlayedAlphabets(); 
							switch (pos) {
							case 0:
								selectedOrderState = LearnAtoZUtility.ORDER_ATOZ;
								saveOrderToPreferences(selectedOrderState);
								break;
							case 1:
								selectedOrderState = LearnAtoZUtility.ORDER_RANDOM;
								saveOrderToPreferences(selectedOrderState);
								break;
								
							// Any other index saves nothing, although the played letters were
							// already reset above.
							default:	break;
							}
						}
				});
		this.setResult(RESULT_OK);
	}
	/**
	 * Shows the muted icons (audioa, musica) when the matching flag is true; an unset flag counts
	 * as not muted.
	 */
	private void setSoundIconState() {
		if (sPrefs.getBoolean(LearnAtoZUtility.MUTE, false)) {
			btnAudio.setBackgroundResource(R.drawable.audioa);
		} else {
			btnAudio.setBackgroundResource(R.drawable.audio);
		}

		if (sPrefs.getBoolean(LearnAtoZUtility.MUTEKEY, false)) {
			btnMusic.setBackgroundResource(R.drawable.musica);
		} else {
			btnMusic.setBackgroundResource(R.drawable.music);
		}
	}
	private void decorateButtons() {
		// Loaded from the app's assets folder; a missing file makes createFromAsset throw, and
		// onCreate fails with it.
		typeFace = Typeface.createFromAsset(getAssets(),
				"GROBOLD.ttf");
		btnAtoZ.setTypeface(typeFace);
		btnRandom.setTypeface(typeFace);
		btnUpperCase.setTypeface(typeFace);
		btnLowerCase.setTypeface(typeFace);
		btnMixedCase.setTypeface(typeFace);
		settingTitle.setTypeface(typeFace);
		settingOrder.setTypeface(typeFace);
		alphabetCaseTitle.setTypeface(typeFace);
	}
	
	/**
	 * Returns DEFAULT_ORDER (ORDER_ATOZ) when no order has been saved yet.
	 */
	private String getSavedOrderFromPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		return preferences.getString(LearnAtoZUtility.ORDER_PREFERENCE_KEY, LearnAtoZUtility.DEFAULT_ORDER);
	}

	private void saveOrderToPreferences(String sortOrder) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(LearnAtoZUtility.ORDER_PREFERENCE_KEY, sortOrder);
		editor.commit();
	}
	/**
	 * Commits synchronously, so a read made right after this call sees the new value.
	 */
	protected void saveCaseToPreferences(String alphabetCase) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(LearnAtoZUtility.CASE_PREFERENCE_KEY, alphabetCase);
		editor.commit();
	}
	protected String getSavedCaseFromPreferences() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Falls back to UPPER_CASE when no case has been saved.
		return preferences.getString(LearnAtoZUtility.CASE_PREFERENCE_KEY,
				LearnAtoZUtility.UPPER_CASE);
	}
	/**
	 * A stored value that matches neither constant leaves both buttons as the layout set them.
	 */
	private void setSelectedAlphabetOrder() {
		selectedOrderState = getSavedOrderFromPreferences();
		if (selectedOrderState.equals(LearnAtoZUtility.ORDER_ATOZ)) {
			btnRandom.setChecked(false);
			btnAtoZ.setChecked(true);
		} else if (selectedOrderState.equals(LearnAtoZUtility.ORDER_RANDOM)) {
			btnRandom.setChecked(true);
			btnAtoZ.setChecked(false);
		}
	}
	/**
	 * Any stored value other than UPPER_CASE or MIXED_CASE, including LOWER_CASE, checks the lower
	 * case button.
	 */
	protected void setSelectedCase() {
		checkedAlphabetCase = getSavedCaseFromPreferences();
		if (checkedAlphabetCase.equals(LearnAtoZUtility.UPPER_CASE)) {
			btnUpperCase.setChecked(true);
			btnLowerCase.setChecked(false);
			btnMixedCase.setChecked(false);
		} else if (checkedAlphabetCase.equals(LearnAtoZUtility.MIXED_CASE)) {
			btnUpperCase.setChecked(false);
			btnLowerCase.setChecked(false);
			btnMixedCase.setChecked(true);
		} else {
			btnUpperCase.setChecked(false);
			btnLowerCase.setChecked(true);
			btnMixedCase.setChecked(false);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a screen started with REQUESTCODE comes back with RESULT_OK, that result is passed
		// on and this screen closes as well.
		if (requestCode == REQUESTCODE) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
