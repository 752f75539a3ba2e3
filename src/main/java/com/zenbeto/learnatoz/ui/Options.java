/*
 * Shows a full-screen options dialog as soon as the object is built, with sound toggles, two
 * settings screens, help, more info and close. The audio and music toggles read and write the same
 * "mute" and "mutekey" preferences as MusicControler, so both work from one stored state. Unlike
 * MusicControler, opening this dialog only sets the icons and never starts music. The settings
 * screens are started for a result, so their results go to the host activity's onActivityResult,
 * not to this class.
 */
package com.zenbeto.learnatoz.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.util.ZenbeToMusic;

public class Options {

	private Activity activity;
	private Button btnHelp, btnClose, btnMore;
	ImageButton btnAudio, btnMusic;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	private Button btnPlaySettings;
	private Button btnLearnSettings;
	/**
	 * The host activity must check for 3 in onActivityResult to tell a PlaySettings result apart
	 * from a LearnSettings result, which uses 4.
	 */
	private int REQUESTCODE = 3;
	private int SETTINGS_REQUESTCODE = 4;
	private Typeface typeFace;
	public Options(Activity activity) {
		this.activity = activity;
		typeFace = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");
		showUserDialog();
	}

	@SuppressLint("NewApi")
	private void showUserDialog() {

		final Dialog dialog = new Dialog(activity);
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();
		dialog.setCanceledOnTouchOutside(false);
		// The no-title feature has to be requested before setContentView, or the window throws, so
		// these two calls must stay in this order.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.option);

		btnPlaySettings = (Button) dialog.findViewById(R.id.btn_play_settings);
		btnLearnSettings = (Button) dialog
				.findViewById(R.id.btn_learn_settings);
		btnAudio = (ImageButton) dialog.findViewById(R.id.btn_audio);
		btnMusic = (ImageButton) dialog.findViewById(R.id.btn_music);
		btnHelp = (Button) dialog.findViewById(R.id.btn_help);
		btnMore = (Button) dialog.findViewById(R.id.btn_more);
		btnClose = (Button) dialog.findViewById(R.id.btn_close);
		
		btnHelp.setTypeface(typeFace);
		btnMore.setTypeface(typeFace);
		
		// Applied after setContentView so that the window spans the whole screen instead of
		// wrapping its content.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A transparent background, so only the layout's artwork shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The icons follow the stored flags, and the drawable ending in "a" marks the muted state.
		// For example, mute=true gives audioa and mutekey=false gives music.
		if (sPrefs.getBoolean("mute", false)) {
			btnAudio.setBackgroundResource(R.drawable.audioa);
		
		} else {
			btnAudio.setBackgroundResource(R.drawable.audio);
		}

		if (sPrefs.getBoolean("mutekey", false)) {
			btnMusic.setBackgroundResource(R.drawable.musica);

		} else {
			btnMusic.setBackgroundResource(R.drawable.music);
		}

		btnAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Reading false writes true and shows audioa, and the reverse also holds. commit
				// writes the change at once, so the next click reads the new value.
				if (sPrefs.getBoolean("mute", false)) {
					sEdit.putBoolean("mute", false);
					sEdit.commit();
					btnAudio.setBackgroundResource(R.drawable.audio);

				} else {
					sEdit.putBoolean("mute", true);
					sEdit.commit();
					btnAudio.setBackgroundResource(R.drawable.audioa);
				}
			}
		});

		btnMusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// As in MusicControler, the flag is committed before the music is resumed or paused.
				if (sPrefs.getBoolean("mutekey", false)) {
					sEdit.putBoolean("mutekey", false);
					sEdit.commit();
					ZenbeToMusic.getInstance().playBackgroundMusic();
					btnMusic.setBackgroundResource(R.drawable.music);

				} else {
					sEdit.putBoolean("mutekey", true);
					sEdit.commit();
					ZenbeToMusic.getInstance().pauseBackgroundMusic();
					btnMusic.setBackgroundResource(R.drawable.musica);
				}

			}
		});

		btnPlaySettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent settingsIntent = new Intent(activity,
						PlaySettings.class);
				// The request is made on the activity, so this dialog stays open while the
				// settings screen runs on top of it.
				activity.startActivityForResult(settingsIntent, REQUESTCODE);

			}
		});
		btnLearnSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent settingsIntent = new Intent(activity,
						LearnSettings.class);
				activity.startActivityForResult(settingsIntent,
						SETTINGS_REQUESTCODE);

			}
		});

		btnHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The help screen is opened first and this dialog is then dismissed, so the
				// options dialog is not left underneath.
				new HelpScreen(activity);
				dialog.dismiss();
				
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Close only dismisses the dialog, because every toggle change was already
				// committed when it was clicked.
				dialog.dismiss();

			}
		});
		btnMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens a new MoreInfo dialog, which shows itself, and then closes this one.
				new MoreInfo(activity);
				dialog.dismiss();
			}
		});
			
		dialog.show();
	}
	
	

}
