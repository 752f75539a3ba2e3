/*
 * Application subclass that holds the string keys and values the app stores in the default
 * SharedPreferences: the order and case settings, the two mute flags, and the names of letter
 * ranges. It also shows a long, centred toast that uses a custom layout and font.
 */
package com.zenbeto.learnatoz.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbeto.learnatoz.R;

public class LearnAtoZUtility extends Application{

	public static final String LEARN_LETTER_PREFERENCE_KEY = "LearnLetters";
	public static final String CUSTOM_LETTER_PREFERENCE_KEY = "Customletters";
	/**
	 * The stored value is ORDER_ATOZ or ORDER_RANDOM; PlaySettings writes it and reads it with
	 * DEFAULT_ORDER as the fallback.
	 */
	public static final String ORDER_PREFERENCE_KEY = "Order";
	public static final String ORDER_ATOZ = "ATOZ";
	public static final String ORDER_RANDOM = "RANDOM";
	public static final String DEFAULT_ORDER = ORDER_ATOZ;
	/**
	 * The stored value is one of the three case constants below. DEFAULT_CASE holds the same text
	 * as UPPER_CASE.
	 */
	public static final String CASE_PREFERENCE_KEY = "Case";
	public static final String DEFAULT_CASE = "UPPERCASE";
	public static final String LEARN_CASE_PREFERENCE_KEY = "LearnCase";
	/**
	 * Two separate boolean keys: MUTE true silences the sound effects, and MUTEKEY true silences
	 * the background music.
	 */
	public static final String MUTE = "mute";
	public static final String MUTEKEY = "mutekey";
	/**
	 * CUSTOM_ATOZ and ORDER_ATOZ hold the same text, so equals cannot tell them apart.
	 */
	public static final String CUSTOM_ATOZ="ATOZ";
	public static final String CUSTOM_MTOP="MTOP";
	public static final String CUSTOM_ITOL="ITOL";
	public static final String CUSTOM_ETOH="ETOH";
	public static final String CUSTOM_QTOU="QTOU";
	public static final String CUSTOM_ATOD="ATOD";
	public static final String CUSTOM_VTOZ="VTOZ";
	public static final String LEARN_ATOZ = "LearnATOZ";
	public static final String LEARN_MTOP = "LearnMTOP";
	public static final String LEARN_ITOL = "LearnITOL";
	public static final String LEARN_ETOH = "LearnETOH";
	public static final String LEARN_QTOU = "LearnQTOU";
	public static final String LEARN_ATOD = "LearnATOD";
	public static final String LEARN_VTOZ = "LearnVTOZ";

	public static final String MIXED_CASE = "MIXEDCASE";
	public static final String LOWER_CASE = "LOWERCASE";
	public static final String UPPER_CASE = "UPPERCASE";
	public void zenbeToCreditToast(String message,Context context,LayoutInflater inflater)
	{

		// The font is loaded from assets again on every call. The asset and colour lookups go
		// through this Application, while the Toast itself uses the given context.
		Typeface typeFace = Typeface.createFromAsset(this.getAssets(),"SHOWG.TTF");
		// Inflated with a null parent, so the toast view gets no layout params from a container.
		View layout = inflater.inflate(R.layout.credeits, null);
		TextView textToShow = (TextView) layout.findViewById(R.id.textToShow);
		textToShow.setText(message);
		textToShow.setTextColor(getResources().getColor(R.color.brown)); 
		textToShow.setTypeface(typeFace);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
