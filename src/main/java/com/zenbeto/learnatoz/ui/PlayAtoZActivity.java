/*
 * A letter quiz screen: it shows one letter from PlayLetterService with four answer buttons, plays
 * that letter's sound from a raw resource, and reacts to a tap with a right or wrong toast.
 * onCreate wires views, animations, preferences and the service, then shows the first letter and
 * schedules its sound after a short delay. A tap on an answer disables the four buttons and shows
 * the toast; after a longer delay a correct answer draws a new letter, while a wrong one replays
 * the same letter, and the buttons come back. The alphabet MediaPlayer is shared by playback and
 * the lifecycle methods: pause and stop release it and set it to null, and resume recreates it.
 */
package com.zenbeto.learnatoz.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.model.PlayLetter;
import com.zenbeto.learnatoz.service.LearnCustomLetterService;
import com.zenbeto.learnatoz.service.PlayLetterService;
import com.zenbeto.learnatoz.util.ZenbeToMusic;

import java.util.ArrayList;

public class PlayAtoZActivity extends Activity implements OnClickListener {

	private PlayLetterService playLetterService;
	private ArrayList<Button> buttons = new ArrayList<Button>();
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	/**
	 * Replaced by a fresh player on each playAudio call; it is null between onPause or onStop and
	 * the next onResume, and playAudio plays nothing while it is null.
	 */
	private MediaPlayer audioForAlphabet;
	/**
	 * The letter currently asked; a tapped button's text is compared with its letter string to
	 * judge the answer, and the delayed audio callbacks read it when they run.
	 */
	private PlayLetter alphabetToLearn;
	private String alphabetCase;

	private TextView lblAlphabet;
	private LinearLayout layout;
	private Button btnOption1, btnOption2, btnOption3, btnOption4;
	ImageButton btnAudio, btnMusic;
	private ImageButton btnSettings;
	private ImageView leafOne, leafTwo, leafThree, cloudOne, cloudTwo, honeyBee,
			honeyBeeTwo;

	private Animation animOne, animTwo, toastAnimation,
			leafAnimation, cloudAnimation, cloudAnimationTwo, beeAnimation,
			beeAnimationTwo, leafAnimationOne;

	private Typeface typeFace;
	/**
	 * Both delays are in milliseconds: 3000 before the next round after a toast, and 600 before
	 * the first letter's sound.
	 */
	private int DELAY_FOR_TOAST = 3000;
	private int DELAY_FOR_START = 600;
	private boolean RIGHT_ANSWER = true;
	private boolean WRONG_ANSWER = false;
	/**
	 * Drawable ids cycled in order by changeBackground, one per generated letter.
	 */
	ArrayList<Integer> layoutBackground = new ArrayList<Integer>();
	/**
	 * Index of the next background to show; it can reach the list size, and changeBackground wraps
	 * it back to 0.
	 */
	private int backgroundIndex = 0;
	
	/*
	 * set volume
	 */
	private float ALPHABET_LEFT_VOLUME = 1;
	private float ALPHABET_RIGHT_VOLUME = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		sEdit = sPrefs.edit();
		
		//initialise the music
		ZenbeToMusic.getInstance().init(this);

		// Add the background array
		layoutBackground.add(R.drawable.red_bg);
		layoutBackground.add(R.drawable.yellow);
		layoutBackground.add(R.drawable.green);
		layoutBackground.add(R.drawable.gray);
		layoutBackground.add(R.drawable.purple);

		// findviews
		btnOption1 = (Button) findViewById(R.id.btn_ans1);
		btnOption2 = (Button) findViewById(R.id.btn_ans2);
		btnOption3 = (Button) findViewById(R.id.btn_ans3);
		btnOption4 = (Button) findViewById(R.id.btn_ans4);
		lblAlphabet = (TextView) findViewById(R.id.alphabet);
		btnAudio = (ImageButton) findViewById(R.id.btn_audio);
		btnMusic = (ImageButton) findViewById(R.id.btn_music);
		btnSettings = (ImageButton) findViewById(R.id.settings);
		layout = (LinearLayout) findViewById(R.id.home_layout);

		// find views for animation
		leafOne = (ImageView) findViewById(R.id.leaf);
		leafTwo = (ImageView) findViewById(R.id.leaf_two);
		leafThree = (ImageView) findViewById(R.id.leaf_b);
		cloudOne = (ImageView) findViewById(R.id.cloud_one);
		cloudTwo = (ImageView) findViewById(R.id.cloud_two);
		honeyBee = (ImageView) findViewById(R.id.honey_bee);
		honeyBeeTwo = (ImageView) findViewById(R.id.honey_bee_a);

		// load Animations for all the elements
		animOne = AnimationUtils.loadAnimation(this, R.anim.anim_one);
		animTwo = AnimationUtils.loadAnimation(this, R.anim.anim_two);

		// toast Animation
		toastAnimation = AnimationUtils.loadAnimation(this,
				R.anim.toast_animation);

		// Leaf Animation
		leafAnimation = AnimationUtils.loadAnimation(this,
				R.anim.leaf_animation);
		leafAnimationOne = AnimationUtils.loadAnimation(this,
				R.anim.leaf_anim_one);

		// Cloud Animation
		cloudAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move);
		cloudAnimationTwo = AnimationUtils.loadAnimation(this,
				R.anim.anim_move_cloud);

		// Bee Animation
		beeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bee);
		beeAnimationTwo = AnimationUtils.loadAnimation(this, R.anim.anim_bee_a);
		
		//set onclick listener
		btnSettings.setOnClickListener(this);

		// An empty player, so that playAudio's null check passes on the first play; it is released
		// before the first clip is created.
		audioForAlphabet = new MediaPlayer();

		// set-up gui
		setUpAnswerButtons();

		// set the animation
		setAnimations();

		// start the play letter service
		initLetterService();

		// The service must be built first, because this call uses it, and alphabetToLearn must be
		// set before the delayed audio callback reads it.
		generateAndDisplayLetter();

		// play audio after a short delay
		startAudioDelay();

		// initiate music controller
		new MusicControler(this);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;

	}
	
	
	
	/**
	 * The answer buttons share two Animation instances: buttons 1 and 3 use animOne, while buttons
	 * 2 and 4 use animTwo.
	 */
	public void setAnimations() {
		/*set the animate to the ImageView*/
		leafOne.setAnimation(leafAnimation);
		leafTwo.setAnimation(leafAnimationOne);
		cloudOne.setAnimation(cloudAnimation);
		cloudTwo.setAnimation(cloudAnimationTwo);
		honeyBee.setAnimation(beeAnimation);
		honeyBeeTwo.setAnimation(beeAnimationTwo);
		btnOption1.setAnimation(animOne);
		btnOption2.setAnimation(animTwo);
		btnOption3.setAnimation(animOne);
		btnOption4.setAnimation(animTwo);
	}

	private void initLetterService() {
		// Kept in a field because every round passes it again to generateAnswerOptions.
		alphabetCase = getSavedCaseFromPreferences();
		String order = getSavedOrderFromPreferences();
		String customLetterForLearning = getSavedCustomLetterFromPreferences();
		// The getter already falls back to the default list when the key is missing; this check
		// also covers a stored empty string.
		if (customLetterForLearning == null
				|| customLetterForLearning.equals("")) {
			customLetterForLearning = LearnCustomLetterService.LEARN_A_TO_Z_DEFAULT_LIST;
		}
		playLetterService = new PlayLetterService(this, customLetterForLearning, order, alphabetCase);
	}

	private void generateAndDisplayLetter() {
		alphabetToLearn = playLetterService.generateAlphabet();
		ArrayList<String> answerOptions = playLetterService.generateAnswerOptions(
				alphabetToLearn.getLetterToLearn(), alphabetCase);

		// change background
		changeBackground();

		lblAlphabet.setText(alphabetToLearn.getLetterToLearn());
		// Expects at least four options; a shorter list would throw IndexOutOfBoundsException
		// here.
		btnOption1.setText(answerOptions.get(0));
		btnOption2.setText(answerOptions.get(1));
		btnOption3.setText(answerOptions.get(2));
		btnOption4.setText(answerOptions.get(3));
	}

	private void playAudio(String selectedAlphabet) {
		String mSound;
		try {
			// The letter is lowercased and looked up as a raw resource name; for example, "B"
			// becomes "b". getIdentifier returns 0 when no such resource exists, and then nothing
			// is played.
			mSound = selectedAlphabet.toLowerCase();
            String PACKAGE_NAME = getPackageName();
            int alphabetID = getResources().getIdentifier(
                    mSound, "raw", PACKAGE_NAME);
            if (alphabetID != 0 && audioForAlphabet != null ) {
            	// The previous player is released before a new one is created for the clip, so
            	// only one alphabet clip is held at a time.
            	audioForAlphabet.release();
            	audioForAlphabet = MediaPlayer.create(this, alphabetID);
            	audioForAlphabet.setVolume(ALPHABET_LEFT_VOLUME, ALPHABET_RIGHT_VOLUME);
            	audioForAlphabet.start();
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
	 * The sequence setting, read under the key "Order", with "ATOZ" when it is unset.
	 */
	private String getSavedOrderFromPreferences() {
		SharedPreferences mPrefs;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String order = mPrefs.getString("Order", "ATOZ");
		return order;
	}
	
	/**
	 * The letters chosen for practice, read under "Customletters", with the service's default list
	 * when it is unset.
	 */
	private String getSavedCustomLetterFromPreferences() {
		SharedPreferences mPrefs;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String customLetters = mPrefs.getString("Customletters", LearnCustomLetterService.LEARN_A_TO_Z_DEFAULT_LIST);
		return customLetters;
	}

	/**
	 * The letter case, read under "Case", with "UPPERCASE" when it is unset.
	 */
	private String getSavedCaseFromPreferences() {

		SharedPreferences mPrefs;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String caze = mPrefs.getString("Case", "UPPERCASE");
		return caze;
	}

	private void setUpAnswerButtons() {
		btnOption1.setOnClickListener(this);
		btnOption2.setOnClickListener(this);
		btnOption3.setOnClickListener(this);
		btnOption4.setOnClickListener(this);

		// set the font for text
		typeFace = Typeface.createFromAsset(getAssets(), "KhmerUI.ttf");
		btnOption1.setTypeface(typeFace);
		btnOption2.setTypeface(typeFace);
		btnOption3.setTypeface(typeFace);
		btnOption4.setTypeface(typeFace);
		lblAlphabet.setTypeface(typeFace);

	}

	/**
	 * Restores the selector background that disAbleAnswerButtons replaced with the disabled
	 * drawable.
	 */
	private void enableAnswerButtons() {
		btnOption1.setBackgroundResource(R.drawable.btn_answer_selector);
		btnOption2.setBackgroundResource(R.drawable.btn_answer_selector);
		btnOption3.setBackgroundResource(R.drawable.btn_answer_selector);
		btnOption4.setBackgroundResource(R.drawable.btn_answer_selector);
		btnOption1.setEnabled(true);
		btnOption2.setEnabled(true);
		btnOption3.setEnabled(true);
		btnOption4.setEnabled(true);
	}

	private void disAbleAnswerButtons() {
		btnOption1.setEnabled(false);
		btnOption2.setEnabled(false);
		btnOption3.setEnabled(false);
		btnOption4.setEnabled(false);

		btnOption1.setBackgroundResource(R.drawable.button_disable);
		btnOption2.setBackgroundResource(R.drawable.button_disable);
		btnOption3.setBackgroundResource(R.drawable.button_disable);
		btnOption4.setBackgroundResource(R.drawable.button_disable);
	}

	public void onClick(View clickedButton) {
		
		// play the click sound
		ZenbeToMusic.getInstance().buttonClickSound();
		
		// Every clicked view other than the settings button is cast to Button, so only Buttons and
		// the settings button can be given this listener.
		if(clickedButton.getId() != R.id.settings) {
			Button button = (Button) clickedButton;
			// get the text from the button
			String selectedOption = button.getText().toString();

			// disable all the buttons so user wont press multiple buttons once
			disAbleAnswerButtons();
			ZenbeToMusic.getInstance().buttonClickSound();
			// check for right or wrong answer
			if (selectedOption.equals(alphabetToLearn.getLetterToLearn())) {
				showRightWrongToast(RIGHT_ANSWER);
				waitForToast(true);

			} else {
				showRightWrongToast(WRONG_ANSWER);
				waitForToast(false);
			}
		} else {
			// The settings button skips the quiz logic and opens Options instead.
			new Options(this);
		}
	}

	private void startAudioDelay() {
		Handler handler = new Handler();
		// The Handler is created on the UI thread, so the runnable runs there after
		// DELAY_FOR_START; it reads alphabetToLearn at that moment.
		handler.postDelayed(new Runnable() {
			public void run() {
				playAudio(alphabetToLearn.getLetterToLearn());
			}
		},DELAY_FOR_START);
	}

	/**
	 * Runs after the toast delay. A correct answer generates a new letter, which also changes the
	 * background, then plays that letter. A wrong answer keeps the same letter and plays it again.
	 * In both cases the buttons are enabled again.
	 */
	private void waitForToast(final boolean correctAnswer) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (correctAnswer) {
					generateAndDisplayLetter();
					enableAnswerButtons();
					playAudio(alphabetToLearn.getLetterToLearn());
				} else {
					enableAnswerButtons();
					playAudio(alphabetToLearn.getLetterToLearn());
				}

			}
		}, DELAY_FOR_TOAST);

	}

	/**
	 * Builds a custom centred toast from correct_toast: the inner layout gets the right or wrong
	 * drawable and the matching sound from ZenbeToMusic, plus the shared toast animation.
	 */
	private void showRightWrongToast(boolean isRighAnswer) {
		LayoutInflater inflater = getLayoutInflater();
		View correctAnswerLayout = inflater.inflate(R.layout.correct_toast,
				null);

		LinearLayout imgCorrecAnswer = (LinearLayout) correctAnswerLayout
				.findViewById(R.id.teddy_toast);

		if (isRighAnswer) {
			imgCorrecAnswer.setBackgroundResource(R.drawable.right);
			ZenbeToMusic.getInstance().correctAnswerSound();
		} else {
			imgCorrecAnswer.setBackgroundResource(R.drawable.wrong);
			ZenbeToMusic.getInstance().wrongAnswerSound();
		}
		
		
		// set animations for the imageView
		imgCorrecAnswer.setAnimation(toastAnimation);

		Toast toast = new Toast(getApplicationContext());
		toast.setView(correctAnswerLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);

		toast.show();
	}

	private void changeBackground() {
		// With five backgrounds, index 0 to 4 shows that entry and advances; at index 5 the index
		// resets to 0, shows red again, and becomes 1.
		if (layoutBackground.size() > backgroundIndex) {
			layout.setBackgroundResource(layoutBackground.get(backgroundIndex));
			backgroundIndex++;
		} else {
			backgroundIndex = 0;
			layout.setBackgroundResource(layoutBackground.get(backgroundIndex));
			backgroundIndex++;
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean bResult = true;
	    // Back opens HomeScreen and finishes this activity; the event is reported as handled. Any
	    // other key goes to the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        Intent intent = new Intent(this, HomeScreen.class);
	        startActivity(intent);
	        finish();
	    } else {
	        bResult = super.onKeyDown(keyCode, event);
	    }
	    return bResult;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Releases the clip player so it holds no audio resources while the screen is not in
		// front; onResume creates a new one.
		if (audioForAlphabet != null) {
			audioForAlphabet.release();
			audioForAlphabet = null;
		}
		
		//cache the played alphabets
		playLetterService.savePlayedAlphabetsToPreferences();
		
		//stop the music
		ZenbeToMusic.getInstance().pauseBackgroundMusic();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (audioForAlphabet != null) {
			audioForAlphabet.release();
			audioForAlphabet = null;
		}
		
		//stop the music
		ZenbeToMusic.getInstance().pauseBackgroundMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Recreates an empty player after pause or stop set it to null, so playAudio can play
		// again on the next round.
		if (audioForAlphabet == null) {
			audioForAlphabet = new MediaPlayer();
		}
		ZenbeToMusic.getInstance().playBackgroundMusic();
	}

}
