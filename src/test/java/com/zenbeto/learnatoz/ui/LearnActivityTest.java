/*
 * Tests the learn screen that home opens. It checks the 26 letter buttons with their backgrounds
 * and the sound each tap plays, and that back returns to home. It also covers the settings dialog
 * that starts LearnSettings for a result, and how that screen stores the chosen letters under the
 * "LearnLetters" preference. Learn settings only change what learn shows after learn receives the
 * result.
 */
package com.zenbeto.learnatoz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zenbeto.learnatoz.AppTestCase;
import com.zenbeto.learnatoz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class LearnActivityTest extends AppTestCase {

	/**
	 * Taps learn on a fresh home and starts the activity that the click asked for, as a user would
	 * reach it.
	 */
	private static Activity startLearn() throws Exception {
		Activity home = startApp();
		home.findViewById(R.id.btn_learn).performClick();
		return startNext(home);
	}

	@Test
	public void learnShowsAllLettersAndPlaysTheTappedOne() throws Exception {
		Activity learn = startLearn();
		assertEquals("A", textOf(learn, R.id.alphabet1));
		assertEquals("Z", textOf(learn, R.id.alphabet26));
		assertEquals(View.VISIBLE, learn.findViewById(R.id.alphabet26).getVisibility());
		// A and J share a_btn_selector, while D has its own d_selector.
		assertEquals(R.drawable.a_btn_selector, backgroundOf(learn.findViewById(R.id.alphabet1)));
		assertEquals(R.drawable.d_selector, backgroundOf(learn.findViewById(R.id.alphabet4)));
		assertEquals(R.drawable.a_btn_selector, backgroundOf(learn.findViewById(R.id.alphabet10)));

		// Tapping a second letter stops the first one's sound, so only "d" is playing afterwards.
		learn.findViewById(R.id.alphabet3).performClick();
		assertTrue(soundsPlaying().contains("c"));
		learn.findViewById(R.id.alphabet4).performClick();
		assertTrue(soundsPlaying().contains("d"));
		assertFalse(soundsPlaying().contains("c"));

		assertTrue(pressBack(learn));
		assertEquals(HomeScreen.class.getName(),
				shadowOf(learn).getNextStartedActivity().getComponent().getClassName());
		assertTrue(learn.isFinishing());
	}

	@Test
	public void learnSettingsChooseTheLettersAndCaseThatLearnShows() throws Exception {
		Activity learn = startLearn();
		learn.findViewById(R.id.practicesettings).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_learn_settings).performClick();
		IntentForResult opened = shadowOf(learn).getNextStartedActivityForResult();
		Activity settings = start(opened.intent);
		// The order, random and mixed-case controls and the letter order layout are hidden in
		// learn settings. Only the letter groups and upper or lower case remain to choose.
		for (int hidden : new int[] { R.id.radioRandom, R.id.radio_mixed_case, R.id.radioOrder, R.id.letterorderlayout }) {
			assertEquals(View.GONE, settings.findViewById(hidden).getVisibility());
		}
		assertEquals(R.drawable.banner, backgroundOf(settings.findViewById(R.id.settings_layout)));

		// E to H and Q to U give nine letters, EFGH then QRSTU, in alphabet order even though Q to
		// U was tapped first. They are shown in lower case.
		settings.findViewById(R.id.btn_q_to_u).performClick();
		settings.findViewById(R.id.btn_e_to_h).performClick();
		settings.findViewById(R.id.radio_lower_case).performClick();
		settings.findViewById(R.id.btn_close).performClick();
		// The settings screen runs as its own activity, so the test hands its OK result to learn
		// by hand; learn redraws its letters on receiving it.
		shadowOf(learn).receiveResult(opened.intent, Activity.RESULT_OK, null);

		// shownOf applies the view's transformation, so this checks the case a person sees rather
		// than the stored text.
		assertEquals("e", shownOf(learn, R.id.alphabet1));
		assertEquals("u", shownOf(learn, R.id.alphabet9));
		// Nine letters fill buttons 1 to 9, and button 10 is hidden.
		assertEquals(View.GONE, learn.findViewById(R.id.alphabet10).getVisibility());
	}

	@Test
	public void aToZOverridesTheGroupsAndNothingChosenMeansAllLetters() throws Exception {
		Activity settings = Robolectric.buildActivity(LearnSettings.class).setup().get();
		settings.findViewById(R.id.btn_m_to_p).performClick();
		// M to P alone stores "MNOP". A to Z then replaces any groups with all 26 letters.
		assertEquals("MNOP", prefs().getString("LearnLetters", null));
		settings.findViewById(R.id.btn_a_to_z).performClick();
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", prefs().getString("LearnLetters", null));

		// Tapping A to Z and each group once more must still leave all 26 letters stored, never an
		// empty list.
		for (int id : new int[] { R.id.btn_a_to_z, R.id.btn_a_to_d, R.id.btn_e_to_h, R.id.btn_i_to_l,
				R.id.btn_m_to_p, R.id.btn_q_to_u, R.id.btn_v_to_z }) {
			settings.findViewById(id).performClick();
		}
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", prefs().getString("LearnLetters", null));
	}
}
