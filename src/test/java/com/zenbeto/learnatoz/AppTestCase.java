package com.zenbeto.learnatoz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenbeto.learnatoz.util.ZenbeToMusic;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a test on this machine's Android host, Robolectric, and does the device's part: every sound
 * gets a duration of ten minutes, or MediaPlayer.create returns null. The players are kept, so a
 * test can tell which sounds are playing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	/**
	 * Clears the players and preferences that ZenbeToMusic's singleton kept from an earlier test, as
	 * a new app process would.
	 */
	@Before
	public void startAsANewProcess() throws ReflectiveOperationException {
		for (Field field : ZenbeToMusic.class.getDeclaredFields()) {
			if (!field.getType().isPrimitive() && !Modifier.isFinal(field.getModifiers())) {
				field.setAccessible(true);
				field.set(ZenbeToMusic.getInstance(), null);
			}
		}
	}

	@Before
	public void giveSoundsADuration() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** Starts the launcher activity that the manifest names, as a device's home screen does. */
	protected static Activity startApp() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
		return start(main.setClassName(context, info.activityInfo.name));
	}

	/** Starts the activity that the intent names. */
	protected static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last. */
	protected static Activity startNext(Activity from) throws ClassNotFoundException {
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** Presses the back key on the activity; true when the activity handled it. */
	protected static boolean pressBack(Activity activity) {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The id of the drawable resource that the view's background was made from. */
	protected static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	protected static String textOf(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text that the view shows a person: its text after its TransformationMethod, such as all caps. */
	protected static String shownOf(Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		TransformationMethod method = view.getTransformationMethod();
		return method == null ? textOf(activity, id) : method.getTransformation(view.getText(), view).toString();
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** From now on, the players go to their error state on a call in a wrong state, as a device's do. */
	protected void emulateDeviceErrors() {
		for (ShadowMediaPlayer player : players) {
			player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		}
	}

	/** The raw names of the sounds that are playing now. */
	protected List<String> soundsPlaying() {
		List<String> names = new ArrayList<String>();
		for (ShadowMediaPlayer player : players) {
			if (player.getState() == ShadowMediaPlayer.State.STARTED) {
				names.add(RuntimeEnvironment.getApplication().getResources()
						.getResourceEntryName(player.getSourceResId()));
			}
		}
		return names;
	}
}
