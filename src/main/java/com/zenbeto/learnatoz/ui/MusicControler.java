/*
 * Binds the audio and music toggle buttons already in the host activity's layout to two boolean
 * preferences, "mute" and "mutekey", which are false when unset. On construction it sets each
 * button's icon from its stored flag. Unless music is muted, it also starts background music
 * through the shared ZenbeToMusic instance. Each click flips the flag, commits it and swaps the
 * icon, and the music button also pauses or resumes playback.
 */
package com.zenbeto.learnatoz.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.util.ZenbeToMusic;

public class MusicControler {
	private Activity activity;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	ImageButton btnAudio, btnMusic;
	
	/**
	 * Must be created after the activity has set a layout that contains btn_audio and btn_music.
	 * Otherwise findViewById returns null and the first setBackgroundResource throws.
	 */
	public MusicControler(Activity activity){
		this.activity = activity;
		
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();
		
		setSoundListeners();
	}
	private void setSoundListeners() {
		btnAudio = (ImageButton) activity.findViewById(R.id.btn_audio);
		btnMusic = (ImageButton) activity.findViewById(R.id.btn_music);
		

		if (sPrefs.getBoolean("mute", false)) {
			btnAudio.setBackgroundResource(R.drawable.audioa);
		
		} else {
			btnAudio.setBackgroundResource(R.drawable.audio);
		}

		if (sPrefs.getBoolean("mutekey", false)) {
			btnMusic.setBackgroundResource(R.drawable.musica);

		} else {
			
			ZenbeToMusic.getInstance().playBackgroundMusic();

			btnMusic.setBackgroundResource(R.drawable.music);
		}

		btnAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The audio toggle changes only the stored flag and the icon, and no sound call is
				// made here.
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

	}

}
