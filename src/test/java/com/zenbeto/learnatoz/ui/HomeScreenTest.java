/*
 * Launches the home screen through the manifest's launcher entry and checks its buttons. Play and
 * learn each start their own screen and finish home. Back shows an exit dialog instead of leaving
 * at once: cancel keeps home open, and confirm finishes it and goes to the device's home screen.
 */
package com.zenbeto.learnatoz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.zenbeto.learnatoz.AppTestCase;
import com.zenbeto.learnatoz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeScreenTest extends AppTestCase {

	@Test
	public void playAndLearnStartTheirScreensAndFinishHome() throws Exception {
		Activity home = startApp();
		assertEquals(HomeScreen.class, home.getClass());
		assertEquals("Options", ((Button) home.findViewById(R.id.btn_option)).getText().toString());

		home.findViewById(R.id.btn_play).performClick();
		assertEquals(PlayAtoZActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());

		// The first home is already finishing after the play click, so a fresh launch is needed
		// before testing the learn button.
		home = startApp();
		home.findViewById(R.id.btn_learn).performClick();
		assertEquals(LearnActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		Activity home = startApp();
		// pressBack returns true here because home handles the key itself to show the exit dialog,
		// whose text is the exit string.
		assertTrue(pressBack(home));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.exit),
				((TextView) dialog.findViewById(R.id.txt_delete)).getText().toString());
		// Cancel dismisses the dialog and leaves home running.
		dialog.findViewById(R.id.cancel_dialog).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		pressBack(home);
		// Confirming finishes home and starts an intent with the home category, which takes the
		// user to the device's home screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.save_dialog).performClick();
		assertTrue(home.isFinishing());
		Intent next = shadowOf(home).getNextStartedActivity();
		assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
	}
}
