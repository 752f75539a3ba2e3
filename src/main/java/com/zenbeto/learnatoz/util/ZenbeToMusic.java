/*
 * Keeps app-wide MediaPlayer instances for the answer and button sound effects and a looping
 * background track, reached through one eager singleton. init must run before any other method,
 * because the preferences and players are null until it does. The play methods read the mute flags
 * on every call, so a toggle made on the settings screen applies to the next sound. The stop
 * methods stop a player and prepare it again, so it can be started later.
 */
package com.zenbeto.learnatoz.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.zenbeto.learnatoz.R;

import java.io.IOException;

public class ZenbeToMusic {


	private static MediaPlayer correctAnswerMusic;
	private static MediaPlayer wrongAnswerMusic;
	private static MediaPlayer playerGoodScore;
	private static MediaPlayer playerAvgScore;
	private static MediaPlayer buttonClicksMusic;
	private static MediaPlayer backgroundMusic;
	/**
	 * Created when the class loads; the static players stay null until init is called.
	 */
	private static final ZenbeToMusic instance = new ZenbeToMusic();
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	/**
	 * MediaPlayer volumes run from 0.0 to 1.0 per channel. Effects and music play at 0.1, and
	 * button clicks at 0.3, three times louder.
	 */
	private float CORRECT_RIGHT_VOLUME = 0.1f;
	private float CORRECT_LEFT_VOLUME = 0.1f;
	private float WRONG_RIGHT_VOLUME = 0.1f;
	private float WRONG_LEFT_VOLUME = 0.1f;
	private float BACKGROUND_LEFT_VOLUME = 0.1f;
	private float BACKGROUND_RIGHT_VOLUME = 0.1f;
	private float BUTTON_LEFT_VOLUME = 0.3f;
	private float BUTTON_RIGHT_VOLUME = 0.3f;
	private Activity activity;
	
	public static ZenbeToMusic getInstance() {
		return instance;
	}
	public void resumeBackgroundMusic(){
		
	}
	/**
	 * Each call releases the players of an earlier call, then creates a fresh set and replaces the
	 * static references.
	 */
	public void init(Activity activity){
		this.activity = activity;
		this.sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		this.sEdit = sPrefs.edit();
		// On the first call every entry is null and nothing is released.
		for (MediaPlayer player : new MediaPlayer[] { wrongAnswerMusic, correctAnswerMusic, buttonClicksMusic, backgroundMusic }) {
			if (player != null)
				player.release();
		}
		// MediaPlayer.create returns a player that is already prepared, so start works without
		// calling prepare. It returns null when creation fails, and the setVolume call that
		// follows would then throw.
		wrongAnswerMusic = MediaPlayer.create(activity, R.raw.wrong);
		wrongAnswerMusic.setVolume(WRONG_LEFT_VOLUME,WRONG_RIGHT_VOLUME);
		correctAnswerMusic = MediaPlayer.create(activity, R.raw.congratulation);
		correctAnswerMusic.setVolume(CORRECT_LEFT_VOLUME,CORRECT_RIGHT_VOLUME);
		buttonClicksMusic  = MediaPlayer.create(activity, R.raw.credits);
		buttonClicksMusic.setVolume(BUTTON_LEFT_VOLUME,BUTTON_RIGHT_VOLUME);
		backgroundMusic = MediaPlayer.create(activity, R.raw.playbac);
		backgroundMusic.setVolume(BACKGROUND_LEFT_VOLUME,BACKGROUND_RIGHT_VOLUME);
		backgroundMusic.setLooping(true);
	}
	/**
	 * MUTE is read on every call, so no cached state needs to be refreshed when the setting
	 * changes.
	 */
	public void correctAnswerSound(){
		if (!sPrefs.getBoolean(LearnAtoZUtility.MUTE, false))
		correctAnswerMusic.start();
	}
	public void wrongAnswerSound(){
		if (!sPrefs.getBoolean(LearnAtoZUtility.MUTE, false))
		wrongAnswerMusic.start();
	}
	public void buttonClickSound(){
		if (!sPrefs.getBoolean(LearnAtoZUtility.MUTE, false))
		buttonClicksMusic.start();
	}
	/**
	 * Unlike the effects, this checks MUTEKEY, the background music flag.
	 */
	public void playBackgroundMusic(){
	if (!sPrefs.getBoolean(LearnAtoZUtility.MUTEKEY, false))
	backgroundMusic.start();
	}
	/**
	 * Pausing keeps the playback position, so the next playBackgroundMusic resumes from that
	 * point.
	 */
	public void pauseBackgroundMusic(){
		backgroundMusic.pause();
		}
	
	public void stopBackgroundMusic(){
		// A stopped MediaPlayer must be prepared again before start plays.
		backgroundMusic.stop();
		prepare(backgroundMusic);
	}
	public void stopCorrectAnswerSound(){
		correctAnswerMusic.stop();
		prepare(correctAnswerMusic);
	}
	public void stopWrongAnswerSound(){
		wrongAnswerMusic.stop();
		prepare(wrongAnswerMusic);
	}
	/**
	 * On IOException the stack trace is printed and the method returns normally, leaving the
	 * player unprepared.
	 */
	private void prepare(MediaPlayer player){
		try {
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
