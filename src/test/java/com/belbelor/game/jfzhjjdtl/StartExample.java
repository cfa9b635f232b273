/*
 * Runs the whole purchase flow once under Robolectric. It sets up the game, pays for the code in
 * the system property paycode (001 by default), and confirms on the purchase screen if one opened.
 * It then prints the more-games link and confirms exit.
 */
package com.belbelor.game.jfzhjjdtl;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.gardatro.operatorsdk.MMPJdialog;
import com.gardatro.operatorsdk.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The README's start: Robolectric hosts the game and this plays the Unity scripts' part. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void play() {
		// Routes Robolectric's log, including the Unity tag's lines, to standard output so a run
		// shows each step.
		ShadowLog.stream = System.out;
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		activity.init();
		activity.pay(System.getProperty("paycode", "001"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started.getComponent().getClassName().equals(MMPJdialog.class.getName())) {
			MMPJdialog dialog = Robolectric.buildActivity(MMPJdialog.class, started).setup().get();
			dialog.findViewById(ResUtil.getId(dialog, "btnconfirm")).performClick();
		}
		activity.more();
		System.out.println("more games: " + shadowOf(activity).getNextStartedActivity().getData());
		activity.exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets queued main-thread work from the click run, so the exit
		// callback is logged before the run ends.
		shadowOf(activity.getMainLooper()).idle();
	}
}
