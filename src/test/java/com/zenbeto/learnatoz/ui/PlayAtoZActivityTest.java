/*
 * Plays rounds on the play screen. Each round shows a letter with four answer buttons, plays the
 * letter's sound, and answers a tap with a toast picture and a sound for right or wrong. Delayed
 * steps only run when the test advances the main looper with wait, so each check follows the waits
 * the app needs. option picks a right or wrong button by comparing its text with the asked letter,
 * and toastPicture reads the picture in the latest toast.
 */
package com.zenbeto.learnatoz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.Button;

import com.zenbeto.learnatoz.AppTestCase;
import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.util.ZenbeToMusic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PlayAtoZActivityTest extends AppTestCase {

	private static final int[] OPTIONS = { R.id.btn_ans1, R.id.btn_ans2, R.id.btn_ans3, R.id.btn_ans4 };

	private static Activity startPlay() throws Exception {
		Activity home = startApp();
		home.findViewById(R.id.btn_play).performClick();
		return startNext(home);
	}

	/**
	 * Returns the first button whose text equals (right) or differs from (wrong) the asked letter,
	 * comparing the stored texts as they are. It throws when no button fits.
	 */
	private static Button option(Activity play, boolean right) {
		for (int id : OPTIONS) {
			Button button = (Button) play.findViewById(id);
			if (button.getText().toString().equals(textOf(play, R.id.alphabet)) == right) {
				return button;
			}
		}
		throw new AssertionError("no such option");
	}

	private static int toastPicture() {
		return backgroundOf(ShadowToast.getLatestToast().getView().findViewById(R.id.teddy_toast));
	}

	/**
	 * Advances the main looper by the given time, so tasks posted with a delay up to that long run
	 * now.
	 */
	private static void wait(int millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void roundAsksALetterAndAnswersRightAndWrong() throws Exception {
		Activity play = startPlay();
		assertEquals("A", textOf(play, R.id.alphabet));
		Set<String> options = new HashSet<String>();
		for (int id : OPTIONS) {
			options.add(textOf(play, id));
		}
		assertEquals(4, options.size());
		assertTrue(options.contains("A"));
		assertEquals(R.drawable.red_bg, backgroundOf(play.findViewById(R.id.home_layout)));
		assertEquals(R.drawable.btn_answer_selector, backgroundOf(play.findViewById(R.id.btn_ans1)));
		Menu menu = new RoboMenu(play);
		assertTrue(play.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
		// 600 ms are let pass before the letter's sound "a" is expected. The background starts at
		// red_bg.
		wait(600);
		assertTrue(soundsPlaying().contains("a"));

		// A wrong answer shows the wrong picture, plays "wrong" and disables btn_ans1 with the
		// button_disable background until the 3000 ms pause ends. The asked letter stays "A".
		option(play, false).performClick();
		assertEquals(R.drawable.wrong, toastPicture());
		assertTrue(soundsPlaying().contains("wrong"));
		assertFalse(play.findViewById(R.id.btn_ans1).isEnabled());
		assertEquals(R.drawable.button_disable, backgroundOf(play.findViewById(R.id.btn_ans1)));
		wait(3000);
		assertEquals("A", textOf(play, R.id.alphabet));
		assertTrue(play.findViewById(R.id.btn_ans1).isEnabled());

		// A right answer plays "congratulation". After 3000 ms the round moves to "B", plays "b",
		// and the background changes from red_bg to yellow.
		option(play, true).performClick();
		assertEquals(R.drawable.right, toastPicture());
		assertTrue(soundsPlaying().contains("congratulation"));
		wait(3000);
		assertEquals("B", textOf(play, R.id.alphabet));
		assertTrue(soundsPlaying().contains("b"));
		assertEquals(R.drawable.yellow, backgroundOf(play.findViewById(R.id.home_layout)));

		assertTrue(pressBack(play));
		assertEquals(HomeScreen.class.getName(),
				shadowOf(play).getNextStartedActivity().getComponent().getClassName());
		assertTrue(play.isFinishing());
	}

	@Test
	public void backgroundsCycleThroughAllFiveColours() throws Exception {
		Activity play = startPlay();
		// Five right answers walk the background through yellow, green, gray and purple, then back
		// to the starting red_bg, so the colours repeat every five rounds.
		int[] expected = { R.drawable.yellow, R.drawable.green, R.drawable.gray, R.drawable.purple, R.drawable.red_bg };
		for (int background : expected) {
			option(play, true).performClick();
			wait(3000);
			assertEquals(background, backgroundOf(play.findViewById(R.id.home_layout)));
		}
	}

	@Test
	public void aToZResumesWhereItStoppedAfterTheScreenIsLeft() throws Exception {
		// The screen is built directly, not through home. After one right answer it is paused,
		// stopped and destroyed, and a new instance still asks "B", so the A to Z position
		// outlasts the screen.
		ActivityController<PlayAtoZActivity> first = Robolectric.buildActivity(PlayAtoZActivity.class).setup();
		option(first.get(), true).performClick();
		wait(3000);
		assertEquals("B", textOf(first.get(), R.id.alphabet));
		first.pause().stop().destroy();

		Activity again = Robolectric.buildActivity(PlayAtoZActivity.class).setup().get();
		assertEquals("B", textOf(again, R.id.alphabet));
	}

	@Test
	public void soundAndMusicSwitchesToggleTheirPreferencesIconsAndMusic() throws Exception {
		Activity play = startPlay();
		// The background music "playbac" starts with the play screen.
		assertTrue(soundsPlaying().contains("playbac"));

		play.findViewById(R.id.btn_music).performClick();
		assertTrue(prefs().getBoolean("mutekey", false));
		assertEquals(R.drawable.musica, backgroundOf(play.findViewById(R.id.btn_music)));
		assertFalse(soundsPlaying().contains("playbac"));
		play.findViewById(R.id.btn_music).performClick();
		assertFalse(prefs().getBoolean("mutekey", true));
		assertEquals(R.drawable.music, backgroundOf(play.findViewById(R.id.btn_music)));
		assertTrue(soundsPlaying().contains("playbac"));

		play.findViewById(R.id.btn_audio).performClick();
		assertTrue(prefs().getBoolean("mute", false));
		assertEquals(R.drawable.audioa, backgroundOf(play.findViewById(R.id.btn_audio)));
		// With sound muted, a right answer plays neither "congratulation" nor "credits".
		option(play, true).performClick();
		assertFalse(soundsPlaying().contains("congratulation"));
		assertFalse(soundsPlaying().contains("credits"));
		play.findViewById(R.id.btn_audio).performClick();
		assertEquals(R.drawable.audio, backgroundOf(play.findViewById(R.id.btn_audio)));
		assertFalse(prefs().getBoolean("mute", true));
	}

	@Test
	public void stoppedSoundsAndMusicPlayAgain() throws Exception {
		Activity play = startPlay();
		// From here the players error on a call in a wrong state, as on a device. Each sound is
		// then stopped, and the test expects later plays to start the background music, "wrong"
		// and "congratulation" again.
		emulateDeviceErrors();
		ZenbeToMusic music = ZenbeToMusic.getInstance();
		music.stopBackgroundMusic();
		music.stopWrongAnswerSound();
		music.stopCorrectAnswerSound();
		music.playBackgroundMusic();
		assertTrue(soundsPlaying().contains("playbac"));
		option(play, false).performClick();
		assertTrue(soundsPlaying().contains("wrong"));
		// The 3000 ms pause after the wrong answer must pass before the buttons take the right
		// answer.
		wait(3000);
		option(play, true).performClick();
		assertTrue(soundsPlaying().contains("congratulation"));
	}
}
