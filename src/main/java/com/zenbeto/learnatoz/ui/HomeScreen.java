/*
 * Runs the animated home screen: it starts the leaf and cloud animations, prepares the music
 * players, routes the Play, Learn and Options buttons, and turns the back key into an exit prompt.
 * Play and Learn start their own activity and finish this one, so the home screen does not stay on
 * the back stack, while Options is opened without finishing it. Confirming the exit finishes this
 * activity and brings up the device home screen; cancelling only closes the prompt.
 */
package com.zenbeto.learnatoz.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.learnatoz.R;
import com.zenbeto.learnatoz.util.ZenbeToMusic;

@SuppressWarnings("deprecation")
public class HomeScreen extends Activity implements OnClickListener {

	private ImageView leafOne;
	private ImageView leafTwo;

	private ImageView cloudOne;
	private ImageView cloudTwo;

	private Animation leafAnimation;
	private Animation leafAnimationOne;

	private Animation cloudAnimation;
	private Animation cloudAnimationTwo;
	/**
	 * Loaded once in onCreate and reused by the exit dialog for its message and both buttons, so
	 * exitApplication depends on onCreate having run first.
	 */
	private Typeface typeFace;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		typeFace = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
		// Options opens the settings screens from here, and their sound buttons need the players.
		ZenbeToMusic.getInstance().init(this);

		leafOne = (ImageView) findViewById(R.id.leaf);
		leafTwo = (ImageView) findViewById(R.id.leaf_two);

		cloudOne = (ImageView) findViewById(R.id.cloud_one);
		cloudTwo = (ImageView) findViewById(R.id.cloud_two);
		// loading the animations from the xml file
		leafAnimation = AnimationUtils.loadAnimation(this,
				R.anim.leaf_animation);
		leafAnimationOne = AnimationUtils.loadAnimation(this,
				R.anim.leaf_anim_one);
		cloudAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move);
		cloudAnimationTwo = AnimationUtils.loadAnimation(this,
				R.anim.anim_move_cloud);

		// setting animations

		// movement of leaves
		leafOne.setAnimation(leafAnimation);
		leafTwo.setAnimation(leafAnimationOne);

		// movement of clouds
		cloudOne.setAnimation(cloudAnimation);
		cloudTwo.setAnimation(cloudAnimationTwo);



	}

	/**
	 * Picks the action by view id; an id that is not listed falls to the default branch and does
	 * nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play:
			startActivity(new Intent(this, PlayAtoZActivity.class));
			finish();
			break;
		case R.id.btn_learn:
			startActivity(new Intent(this, LearnActivity.class));
			finish();
			break;
		case R.id.btn_option:
			// Options is only constructed here, and this activity keeps running beneath it.
			new Options(this);
			break;

		default:
			break;
		}

	}

    /**
     * The back key is consumed here and never reaches the default handler, so it cannot close the
     * screen directly; every other key goes on to the superclass.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	exitApplication();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitApplication() {
    	final Dialog dialogClose =new Dialog(this);
    	// The activity window is switched to full screen before the dialog is built and stays that
    	// way after the dialog closes.
    	hideStatusBar();
    	dialogClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialogClose.setContentView(R.layout.exit_dialog);
    	// Matching the parent in both directions, together with the transparent background, makes
    	// the dialog cover the whole screen with only the layout's own drawing visible.
    	dialogClose.getWindow().setLayout(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
    	dialogClose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	
    	TextView txtDelete=(TextView)dialogClose.findViewById(R.id.txt_delete);
    	txtDelete.setText(getResources().getString(R.string.exit));
    	txtDelete.setTypeface(typeFace);

    	// btnSave confirms the exit and btnCancel only dismisses the dialog.
    	Button btnSave = (Button)dialogClose.findViewById(R.id.save_dialog);
    	Button btnCancel = (Button)dialogClose.findViewById(R.id.cancel_dialog);
    	
    	btnSave.setTypeface(typeFace);
    	btnCancel.setTypeface(typeFace);
    	
    	btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogClose.dismiss();
				finish();
				
                // After finishing, a MAIN intent in the HOME category brings up the device
                // launcher, and FLAG_ACTIVITY_NEW_TASK starts it in its own task rather than in
                // this app's task.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
				
							
			}
		});
    	
    	btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogClose.dismiss();
				
			}
		});
    	
  
    	dialogClose.show();
	
	}
    private void hideStatusBar() {
    	WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// OR-ing the flag keeps whatever window flags are already set.
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
    }
}
