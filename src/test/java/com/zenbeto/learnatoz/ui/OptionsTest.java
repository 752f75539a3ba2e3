/*
 * Exercises the options dialog and the dialogs it leads to: the settings screens, the sound and
 * music switches, help, more info and credits. Both click helpers tap a view and return the latest
 * dialog Robolectric recorded, so chained clicks follow each newly opened dialog. assertOpens
 * reads the next intent the activity started and checks that it views the given address. The
 * switches are checked through the "mute" and "mutekey" preferences and the icons they set.
 */
package com.zenbeto.learnatoz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.zenbeto.learnatoz.AppTestCase;
import com.zenbeto.learnatoz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class OptionsTest extends AppTestCase {

	private static Dialog click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// If the click opened no dialog, this returns whatever dialog was shown last, which may be
		// the one just clicked in.
		return ShadowDialog.getLatestDialog();
	}

	private static Dialog click(Dialog dialog, int button) {
		dialog.findViewById(button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static void assertOpens(Activity activity, String address) {
		// Clicks in a dialog start their intents through the activity that showed it, so that
		// activity's shadow records them.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void optionsOpenSettingsAndToggleSoundAndMusic() throws Exception {
		Activity home = startApp();
		Dialog options = click(home, R.id.btn_option);
		click(options, R.id.btn_play_settings);
		IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(PlaySettings.class.getName(), opened.intent.getComponent().getClassName());
		// Play settings opens with request code 3 and learn settings with 4, both from the same
		// options dialog.
		assertEquals(3, opened.requestCode);
		click(options, R.id.btn_learn_settings);
		opened = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LearnSettings.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals(4, opened.requestCode);
		// Starting a settings screen leaves the options dialog open.
		assertTrue(options.isShowing());

		// Each switch sets its preference to true and swaps to its audioa or musica icon at once.
		click(options, R.id.btn_audio);
		assertTrue(prefs().getBoolean("mute", false));
		assertEquals(R.drawable.audioa, backgroundOf(options.findViewById(R.id.btn_audio)));
		click(options, R.id.btn_music);
		assertTrue(prefs().getBoolean("mutekey", false));
		assertEquals(R.drawable.musica, backgroundOf(options.findViewById(R.id.btn_music)));
		click(options, R.id.btn_close);
		assertFalse(options.isShowing());
	}

	@Test
	public void settingsButtonsOfPlayAndLearnOpenOptions() throws Exception {
		Activity home = startApp();
		home.findViewById(R.id.btn_play).performClick();
		// The play screen's settings button and the learn screen's practicesettings button each
		// open an options dialog that holds that screen's own settings button.
		Dialog options = click(startNext(home), R.id.settings);
		assertTrue(options.isShowing());
		assertTrue(options.findViewById(R.id.btn_play_settings) != null);

		home = startApp();
		home.findViewById(R.id.btn_learn).performClick();
		options = click(startNext(home), R.id.practicesettings);
		assertTrue(options.isShowing());
		assertTrue(options.findViewById(R.id.btn_learn_settings) != null);
	}

	@Test
	public void optionsMusicSwitchPausesAndResumesTheOneMusicPlaying() throws Exception {
		Activity home = startApp();
		home.findViewById(R.id.btn_play).performClick();
		Dialog options = click(startNext(home), R.id.settings);
		click(options, R.id.btn_music);
		// With the play screen open, the options music switch stops "playbac", and a second tap
		// starts it again.
		assertFalse(soundsPlaying().contains("playbac"));
		click(options, R.id.btn_music);
		assertTrue(soundsPlaying().contains("playbac"));

		// mutekey starts true. The options switch on home turns it off before play opens, and the
		// play screen's music button turns it back on. soundsPlaying looks at every player
		// created, so a second "playbac" player left running would fail this check.
		prefs().edit().putBoolean("mutekey", true).commit();
		home = startApp();
		click(click(home, R.id.btn_option), R.id.btn_music);
		home.findViewById(R.id.btn_play).performClick();
		startNext(home).findViewById(R.id.btn_music).performClick();
		assertFalse(soundsPlaying().contains("playbac"));
	}

	@Test
	public void helpReplacesOptionsAndCloses() throws Exception {
		Dialog options = click(startApp(), R.id.btn_option);
		Dialog help = click(options, R.id.btn_help);
		// Opening help closes options first. Help's scroll view holds three pictures inside its
		// single child layout.
		assertFalse(options.isShowing());
		HorizontalScrollView pictures = (HorizontalScrollView) help.findViewById(R.id.horiscroll);
		assertEquals(3, ((ViewGroup) pictures.getChildAt(0)).getChildCount());
		click(help, R.id.btn_cancel);
		assertFalse(help.isShowing());
	}

	@Test
	public void moreInfoOpensItsAddressesAndTheCredits() throws Exception {
		Activity home = startApp();
		Dialog info = click(click(home, R.id.btn_option), R.id.btn_more);
		click(info, R.id.btn_terms);
		assertOpens(home, "http://kidsapps.example/termsandconditions.php");
		click(info, R.id.btn_product);
		assertOpens(home, "http://kidsapps.example/products.html");
		click(info, R.id.btn_more);
		assertOpens(home, "http://www.studio.example/");

		// Credits open over the info dialog, which stays showing behind it. The credits text is
		// shown in the brown colour.
		Dialog credits = click(info, R.id.btn_credits);
		assertTrue(info.isShowing());
		TextView text = (TextView) credits.findViewById(R.id.textToShow);
		assertEquals(home.getString(R.string.credits), text.getText().toString());
		assertEquals(home.getColor(R.color.brown), text.getCurrentTextColor());
		TextView studio = (TextView) credits.findViewById(R.id.btn_madbee);
		assertEquals(home.getString(R.string.info_madbee), studio.getText().toString());
		// Each link in credits carries exactly one UnderlineSpan over its text, and tapping it
		// opens its address.
		assertEquals(1, ((Spanned) studio.getText()).getSpans(0, studio.length(), UnderlineSpan.class).length);
		studio.performClick();
		assertOpens(home, "http://www.studio.example/");
		TextView partner = (TextView) credits.findViewById(R.id.btn_add_an_i);
		assertEquals(1, ((Spanned) partner.getText()).getSpans(0, partner.length(), UnderlineSpan.class).length);
		partner.performClick();
		assertOpens(home, "http://www.partner.example/");

		click(info, R.id.btn_close);
		assertFalse(info.isShowing());
	}
}
