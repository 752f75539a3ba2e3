/*
 * Shows a credits dialog with no title as soon as the object is built. It fills the credits text
 * in brown with a font from the assets, underlines the two link labels, and makes each label open
 * a web page through an ACTION_VIEW intent sent from the activity.
 */
package com.zenbeto.learnatoz.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenbeto.learnatoz.R;

public class Credits {
	private Activity activity;
	@SuppressWarnings("unused")
	private Button close;

	public Credits(Activity activity) {
		this.activity = activity;

		showCreditsDialog();
	}

	public void showCreditsDialog() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.credeits);
		// The font is read from the assets on every call and is applied only to the credits text,
		// not to the two link labels.
		Typeface typeFace=Typeface.createFromAsset(activity.getAssets(), "SHOWG.TTF");
		TextView text=(TextView)dialog.findViewById(R.id.textToShow);
		TextView textMadbee=(TextView)dialog.findViewById(R.id.btn_madbee);
		TextView textAddAnI=(TextView)dialog.findViewById(R.id.btn_add_an_i);
		
		text.setText(activity.getResources().getString(R.string.credits));
		text.setTextColor(activity.getResources().getColor(R.color.brown));
		text.setTypeface(typeFace);
		
		// A transparent window background lets the layout draw its own frame in place of the
		// default dialog box.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		String madbee=activity.getResources().getString(R.string.info_madbee);
		SpannableString content = new SpannableString(madbee);
		// The underline span runs from 0 to the full string length, so the whole label is
		// underlined; the second label below gets the same treatment.
		content.setSpan(new UnderlineSpan(), 0, madbee.length(), 0);
		textMadbee.setText(content);
		
		String addAnI=activity.getResources().getString(R.string.info_add_ad_i);
		SpannableString addContent = new SpannableString(addAnI);
		addContent.setSpan(new UnderlineSpan(), 0, addAnI.length(), 0);
		textAddAnI.setText(addContent);	
		
		
		textMadbee.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri=Uri.parse("http://www.studio.example/");
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				// The page is opened from the activity, not the dialog, and nothing dismisses the
				// dialog, so it stays open behind the browser.
				activity.startActivity(intent);
				
			}
		});
		
		textAddAnI.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri=Uri.parse("http://www.partner.example/");
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				activity.startActivity(intent);
				
			}
		});	

		dialog.show();
	}
}
