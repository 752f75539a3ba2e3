/*
 * Tests the play settings screen opened from the options dialog with request code 3. Its radio
 * buttons and group boxes store the "Order", "Case" and "Customletters" preferences as they are
 * tapped. Its own music switch writes "mutekey". A play screen opened afterwards asks only the
 * chosen letters in the chosen case.
 */
package com.zenbeto.learnatoz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.zenbeto.learnatoz.AppTestCase;
import com.zenbeto.learnatoz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class PlaySettingsTest extends AppTestCase {

	private static final int[] OPTIONS = { R.id.btn_ans1, R.id.btn_ans2, R.id.btn_ans3, R.id.btn_ans4 };

	@Test
	public void orderCaseAndGroupsChangeWhatTheNextRoundPlays() throws Exception {
		Activity home = startApp();
		home.findViewById(R.id.btn_option).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_settings).performClick();
		IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(3, opened.requestCode);
		Activity settings = start(opened.intent);

		// The settings screen's music switch writes the same "mutekey" preference as the options
		// dialog.
		settings.findViewById(R.id.btn_music).performClick();
		assertTrue(prefs().getBoolean("mutekey", false));
		settings.findViewById(R.id.radioRandom).performClick();
		assertEquals("RANDOM", prefs().getString("Order", null));
		settings.findViewById(R.id.radio_lower_case).performClick();
		assertEquals("LOWERCASE", prefs().getString("Case", null));
		settings.findViewById(R.id.btn_e_to_h).performClick();
		assertEquals("EFGH", prefs().getString("Customletters", null));
		settings.findViewById(R.id.btn_close).performClick();
		// Close finishes the settings screen. No result is handed to home here, so the next play
		// round gets the choices from the preferences alone.
		assertTrue(settings.isFinishing());

		home.findViewById(R.id.btn_play).performClick();
		Activity play = startNext(home);
		// With EFGH in lower case, the asked letter is one of "efgh". Since only four letters are
		// chosen, the four options must be exactly those letters, compared after sorting their
		// characters.
		assertTrue("efgh".contains(textOf(play, R.id.alphabet)));
		String options = "";
		for (int id : OPTIONS) {
			options += shownOf(play, id);
		}
		assertEquals("efgh", options.chars().sorted()
				.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString());
	}

	@Test
	public void groupBoxesBuildTheLetterList() throws Exception {
		Activity settings = Robolectric.buildActivity(PlaySettings.class).setup().get();
		// Q to U tapped before E to H still stores EFGHQRSTU, in alphabet order.
		settings.findViewById(R.id.btn_q_to_u).performClick();
		settings.findViewById(R.id.btn_e_to_h).performClick();
		assertEquals("EFGHQRSTU", prefs().getString("Customletters", null));

		// A to Z stores all 26 letters and also checks every group box, V to Z among them.
		settings.findViewById(R.id.btn_a_to_z).performClick();
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", prefs().getString("Customletters", null));
		assertTrue(((CheckBox) settings.findViewById(R.id.btn_v_to_z)).isChecked());

		// Tapping A to Z and each group once more must still leave all 26 letters stored, never an
		// empty list.
		for (int id : new int[] { R.id.btn_a_to_z, R.id.btn_a_to_d, R.id.btn_e_to_h, R.id.btn_i_to_l,
				R.id.btn_m_to_p, R.id.btn_q_to_u, R.id.btn_v_to_z }) {
			settings.findViewById(id).performClick();
		}
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", prefs().getString("Customletters", null));
	}
}
