/*
 * Shows a help dialog with no title and a transparent background, which a tap outside does not
 * close. Its cancel button dismisses it, and the horizontal picture strip slides to the right once
 * the dialog is shown.
 */
package com.zenbeto.learnatoz.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import com.zenbeto.learnatoz.R;

public class HelpScreen {
	private Activity activity;
	@SuppressWarnings("unused")
	private Button close;

	public HelpScreen(Activity activity) {
		this.activity = activity;
		showHelpDialog();
	}

	public void showHelpDialog() {
		// The dialog is final so that the click listener below can dismiss it.
		final Dialog dialog = new Dialog(activity);
		// Because outside taps are ignored, the cancel button is the way the layout itself offers
		// to close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.help_screen);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		close=(Button)dialog.findViewById(R.id.btn_cancel);
		final HorizontalScrollView hsv=(HorizontalScrollView)dialog.findViewById(R.id.horiscroll);
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		// Asks for a 1000 pixel scroll to the right, posted so that it runs once the dialog has laid
		// out the pictures.
		hsv.post(new Runnable() {
			
			@Override
			public void run() {
				hsv.smoothScrollBy(1000, 0);
			}
		});
		
		dialog.show();
		
	}
}
