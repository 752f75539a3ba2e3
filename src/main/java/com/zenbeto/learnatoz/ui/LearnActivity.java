/*
 * Drives the letter-learning screen. It gathers the 26 letter buttons into one array, lets
 * LearnLetterService load the letters and write them onto the buttons, and plays the raw sound
 * named after the text of the button that was pressed. Two MediaPlayer fields take turns, so each
 * new letter starts on a fresh player while the other one is released. The settings button opens
 * Options, and a result under request code 4 reloads the letters; background music pauses and
 * resumes with the activity, and the back key returns to HomeScreen.
 */
package com.zenbeto.learnatoz.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.model.LearnLetter;
import com.zenbeto.learnatoz.service.LearnLetterService;
import com.zenbeto.learnatoz.util.ZenbeToMusic;

@SuppressLint("NewApi")
public class LearnActivity extends Activity implements OnClickListener {

	private Button btnAlphabet1;
	private Button btnAlphabet2;
	private Button btnAlphabet3;
	private Button btnAlphabet4;
	private Button btnAlphabet5;
	private Button btnAlphabet6;
	private Button btnAlphabet7;
	private Button btnAlphabet8;
	private Button btnAlphabet9;
	private Button btnAlphabet10;
	private Button btnAlphabet11;
	private Button btnAlphabet12;
	private Button btnAlphabet13;
	private Button btnAlphabet14;
	private Button btnAlphabet15;
	private Button btnAlphabet16;
	private Button btnAlphabet17;
	private Button btnAlphabet18;
	private Button btnAlphabet19;
	private Button btnAlphabet20;
	private Button btnAlphabet21;
	private Button btnAlphabet22;
	private Button btnAlphabet23;
	private Button btnAlphabet24;
	private Button btnAlphabet25;
	private Button btnAlphabet26;
	private GridView gridView;

	private ImageView leafOne;
	private ImageView leafTwo;

	private ImageView cloudOne;
	private ImageView cloudTwo;

	private Animation leafAnimation;
	private Animation leafAnimationOne;

	private Animation cloudAnimation;
	private Animation cloudAnimationTwo;
	
	/**
	 * Holds the 26 buttons in layout order, index 0 for alphabet1 up to 25 for alphabet26;
	 * createButtonArray fills it and getButtons hands it out.
	 */
	private Button btnAlphabetArray[];
	private MediaPlayer audioForAlphabet;
	private MediaPlayer audioForAlphabetTwo;

	private GestureDetector gestureDetector;
	private ImageButton btnSettings;	
/**
 * True when audioForAlphabet played the last letter, so the next letter goes to
 * audioForAlphabetTwo, and false in the opposite case.
 */
boolean 	MediaPlayer_one_In_Use=false;
private	int SETTINGS_REQUESTCODE=4;
/**
 * Both channels are set to 1, full volume, for every letter sound.
 */
private float ALPHABET_LEFT_VOLUME=1;
private float ALPHABET_RIGHT_VOLUME=1;
/**
 * This is the size of btnAlphabetArray, and createButtonArray fills indexes 0 to 25 by hand, so
 * the two have to agree.
 */
private int NUM_OF_ALPHABET_BUTTON=26;
LearnLetterService learnLetterService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practiceletter);
		btnSettings=(ImageButton)findViewById(R.id.practicesettings);
		btnSettings.setOnClickListener(this);
		ZenbeToMusic.getInstance().init(this);
		new MusicControler(this);
		
		leafOne=(ImageView)findViewById(R.id.leaf);
		leafTwo=(ImageView)findViewById(R.id.leaf_two);

		cloudOne=(ImageView)findViewById(R.id.cloud_one);
		cloudTwo=(ImageView)findViewById(R.id.cloud_two);
		//loading the animations from the xml file
		leafAnimation=AnimationUtils.loadAnimation(this, R.anim.leaf_animation);
		leafAnimationOne=AnimationUtils.loadAnimation(this, R.anim.leaf_anim_one);
		cloudAnimation=AnimationUtils.loadAnimation(this, R.anim.anim_move);
		cloudAnimationTwo=AnimationUtils.loadAnimation(this, R.anim.anim_move_cloud);

		//setting animations

		//movement of leaves
		leafOne.setAnimation(leafAnimation);
		leafTwo.setAnimation(leafAnimationOne);

		//movement of clouds
		cloudOne.setAnimation(cloudAnimation);
		cloudTwo.setAnimation(cloudAnimationTwo);


		btnAlphabet1 = (Button)findViewById(R.id.alphabet1);
		btnAlphabet2 = (Button)findViewById(R.id.alphabet2);
		btnAlphabet3 = (Button)findViewById(R.id.alphabet3);
		btnAlphabet4 = (Button)findViewById(R.id.alphabet4);
		btnAlphabet5 = (Button)findViewById(R.id.alphabet5);
		btnAlphabet6 = (Button)findViewById(R.id.alphabet6);
		btnAlphabet7 = (Button)findViewById(R.id.alphabet7);
		btnAlphabet8 = (Button)findViewById(R.id.alphabet8);
		btnAlphabet9 = (Button)findViewById(R.id.alphabet9);
		btnAlphabet10 = (Button)findViewById(R.id.alphabet10);
		btnAlphabet11 = (Button)findViewById(R.id.alphabet11);
		btnAlphabet12 = (Button)findViewById(R.id.alphabet12);
		btnAlphabet13 = (Button)findViewById(R.id.alphabet13);
		btnAlphabet14 = (Button)findViewById(R.id.alphabet14);
		btnAlphabet15 = (Button)findViewById(R.id.alphabet15);
		btnAlphabet16 = (Button)findViewById(R.id.alphabet16);
		btnAlphabet17 = (Button)findViewById(R.id.alphabet17);
		btnAlphabet18 = (Button)findViewById(R.id.alphabet18);
		btnAlphabet19 = (Button)findViewById(R.id.alphabet19);
		btnAlphabet20 = (Button)findViewById(R.id.alphabet20);
		btnAlphabet21 = (Button)findViewById(R.id.alphabet21);
		btnAlphabet22 = (Button)findViewById(R.id.alphabet22);
		btnAlphabet23 = (Button)findViewById(R.id.alphabet23);
		btnAlphabet24 = (Button)findViewById(R.id.alphabet24);
		btnAlphabet25 = (Button)findViewById(R.id.alphabet25);
		btnAlphabet26 = (Button)findViewById(R.id.alphabet26);

		// The array has to exist before the listeners are attached, because setButtonClickListener
		// walks it.
		createButtonArray();
		setButtonClickListener();

		//initializing service
		learnLetterService = new LearnLetterService(this);
	
		// The letters are loaded first and then placed on the buttons; onActivityResult repeats
		// the same two calls in the same order.
		learnLetterService.getAlphabetsToLearn();
		learnLetterService.setAlphabetsToButton();
		// Both players start as empty instances, so the first playAudio call has a player to
		// release.
		audioForAlphabet=new MediaPlayer();
		audioForAlphabetTwo=new MediaPlayer();
	}



	private void createButtonArray() {
		btnAlphabetArray=new Button[NUM_OF_ALPHABET_BUTTON];
		btnAlphabetArray[0]=btnAlphabet1;
		btnAlphabetArray[1]=btnAlphabet2;
		btnAlphabetArray[2]=btnAlphabet3;
		btnAlphabetArray[3]=btnAlphabet4;
		btnAlphabetArray[4]=btnAlphabet5;
		btnAlphabetArray[5]=btnAlphabet6;
		btnAlphabetArray[6]=btnAlphabet7;
		btnAlphabetArray[7]=btnAlphabet8;
		btnAlphabetArray[8]=btnAlphabet9;
		btnAlphabetArray[9]=btnAlphabet10;
		btnAlphabetArray[10]=btnAlphabet11;
		btnAlphabetArray[11]=btnAlphabet12;
		btnAlphabetArray[12]=btnAlphabet13;
		btnAlphabetArray[13]=btnAlphabet14;
		btnAlphabetArray[14]=btnAlphabet15;
		btnAlphabetArray[15]=btnAlphabet16;
		btnAlphabetArray[16]=btnAlphabet17;
		btnAlphabetArray[17]=btnAlphabet18;
		btnAlphabetArray[18]=btnAlphabet19;
		btnAlphabetArray[19]=btnAlphabet20;
		btnAlphabetArray[20]=btnAlphabet21;
		btnAlphabetArray[21]=btnAlphabet22;
		btnAlphabetArray[22]=btnAlphabet23;
		btnAlphabetArray[23]=btnAlphabet24;
		btnAlphabetArray[24]=btnAlphabet25;
		btnAlphabetArray[25]=btnAlphabet26;

	}
	/**
	 * Returns null until createButtonArray has run in onCreate.
	 */
	public Button[] getButtons() {
		return btnAlphabetArray;
	}

	private void setButtonClickListener() {
		for(int i=0;i<btnAlphabetArray.length;i++)
		{
			// Every letter button reports to this activity's onClick, just as the settings button
			// does.
			btnAlphabetArray[i].setOnClickListener(this);
		}
	}

	private void initLetterService() {
	}

	// plays the raw sound named after the letter, alternating between two players
	private void playAudio(String alphabet) {
		try {
			// Lowercasing makes "B" and "b" look up the same raw resource, named b.
			alphabet=alphabet.toLowerCase();
			int id = getResources().getIdentifier(alphabet, "raw", getPackageName());
			// getIdentifier returns 0 when no raw resource has that name; in that case nothing
			// plays and both players and the flag stay as they were.
			if(id!=0){
				// Trace from the start: press 1 takes the else branch, releases the empty first
				// player, plays on a new one and sets the flag; press 2 plays on a new second
				// player and releases the first; press 3 finds the first player null, skips its
				// release, plays on a new one and releases the second. Releasing the other player
				// stops any letter still sounding.
				if(MediaPlayer_one_In_Use){
					audioForAlphabetTwo=MediaPlayer.create(this, id);
					audioForAlphabetTwo.setVolume(ALPHABET_LEFT_VOLUME, ALPHABET_RIGHT_VOLUME);
					audioForAlphabetTwo.start();
					audioForAlphabet.release();
					audioForAlphabet=null;
					MediaPlayer_one_In_Use=false;
				}
				else{
					if(audioForAlphabet!=null)
						audioForAlphabet.release();
					audioForAlphabet=MediaPlayer.create(this, id);
					audioForAlphabet.setVolume(ALPHABET_LEFT_VOLUME, ALPHABET_RIGHT_VOLUME);
					audioForAlphabet.start();
					MediaPlayer_one_In_Use=true;

					audioForAlphabetTwo.release();
					audioForAlphabetTwo=null;
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays the sound for a LearnLetter using its letter text, the same lookup that a button press
	 * uses.
	 */
	public void playAudioForLetter(LearnLetter practiceLetter) {
		String letter=practiceLetter.getLetter();
		playAudio(letter);		
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the settings button is treated as a letter Button, and its
		// visible text is the name of the sound to play.
		if(v.getId()!=R.id.practicesettings)
		{
			Button selectedButton=(Button)v;
			String alphabetSelected=selectedButton.getText().toString();
			playAudio(alphabetSelected);
		} else {
			new Options(this);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		 // The result code is not checked, so any return under code 4 reloads the letters and
		 // rewrites the buttons.
		 if(requestCode==SETTINGS_REQUESTCODE)
		 {
			 learnLetterService.getAlphabetsToLearn();
			 learnLetterService.setAlphabetsToButton();
		 }
		
	}

	/**
	 * Back always opens HomeScreen and finishes this activity, in place of the default back
	 * behaviour.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, HomeScreen.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();	
		// The shared music player pauses here and resumes in onResume, so background music stops
		// while this screen is not in front.
		ZenbeToMusic.getInstance().pauseBackgroundMusic();
	}

	
	protected void onResume() {
		super.onResume();
		ZenbeToMusic.getInstance().playBackgroundMusic();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Releases the letter player that is still alive.
		if(audioForAlphabet!=null)
			audioForAlphabet.release();
		if(audioForAlphabetTwo!=null)
			audioForAlphabetTwo.release();
	}

}
