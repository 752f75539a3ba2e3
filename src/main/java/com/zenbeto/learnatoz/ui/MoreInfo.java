/*
 * Shows a full-screen info dialog as soon as the object is built, with buttons for credits, terms,
 * other products, a studio page and closing. The constructor loads a bundled font and then builds
 * the dialog, applying the font to every button except close. Credits opens a Credits view without
 * dismissing this dialog. The three web buttons each pass a fixed address to whatever activity
 * handles ACTION_VIEW, and the dialog stays open behind it.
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
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.util.LearnAtoZUtility;

public class MoreInfo {

	private Activity activity;
	private Button btnCredits,btnMore, btnTerms, btnProduct, btnClose;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	private LearnAtoZUtility utility;
	private Typeface typeFace;
	/**
	 * Constructing the object is enough to show the dialog, so callers need not keep a reference.
	 */
	public MoreInfo(Activity activity) {
		this.activity = activity;
		utility = (LearnAtoZUtility)activity.getApplication();
		
		typeFace = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");
		
		showUserDialog();
	}

	@SuppressLint("NewApi")
	private void showUserDialog() {

		final Dialog dialog = new Dialog(activity);
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();
		// Touches outside the dialog do not close it, so only the close button or the back key
		// does.
		dialog.setCanceledOnTouchOutside(false);
		// The no-title feature has to be requested before setContentView, because requesting it
		// after content is added throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.info);
		btnCredits = (Button) dialog.findViewById(R.id.btn_credits);
		btnMore = (Button) dialog.findViewById(R.id.btn_more);
		btnTerms = (Button) dialog.findViewById(R.id.btn_terms);
		btnClose = (Button) dialog.findViewById(R.id.btn_close);
		btnProduct = (Button) dialog.findViewById(R.id.btn_product);
		
		btnCredits.setTypeface(typeFace);
		btnMore.setTypeface(typeFace);
		btnTerms.setTypeface(typeFace);
		btnProduct.setTypeface(typeFace);
		
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A transparent background, so only the layout's own artwork shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		btnCredits.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Credits is opened on top and this dialog stays open, unlike Help and More in
				// Options, which dismiss theirs.
				new Credits(activity);
				
			}
		});
		
		btnTerms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://kidsapps.example/termsandconditions.php");
				// If the device has no app for ACTION_VIEW on a web address, startActivity throws
				// ActivityNotFoundException.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				
			}
		});
		btnProduct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://kidsapps.example/products.html");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				
				
			}
		});
		btnMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.studio.example/");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				
			}
		});
			
		dialog.show();
	}
	
	

}
