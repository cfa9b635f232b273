/*
 * Checks, under Robolectric, that UnityPlayerActivity passes lifecycle, input, purchase and exit
 * events on to Unity. What Unity received is read back from log lines under the tag "Unity". Each
 * test gets a freshly set-up activity from the field initializers. payOnScreen and click drive the
 * purchase screen, and unity() joins the logged messages so assertions can match endings or
 * counts.
 */
package com.belbelor.game.jfzhjjdtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import cn.cmgame.billing.api.GameOpenActivity;

import com.gardatro.operatorsdk.MMPJdialog;
import com.gardatro.operatorsdk.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

	/**
	 * setup runs create, start and resume, so each test begins with a visible activity and can
	 * drive further lifecycle steps through controller.
	 */
	private final ActivityController<UnityPlayerActivity> controller = Robolectric
			.buildActivity(UnityPlayerActivity.class).setup();
	private final UnityPlayerActivity activity = controller.get();

	/**
	 * Joins messages in logging order, each ending in a newline, so endsWith checks the latest
	 * calls.
	 */
	private static String unity() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	/**
	 * Only works for a pay code in the table, where the next started activity is the purchase
	 * screen; building it from that intent hands it the name and price extras.
	 */
	private MMPJdialog payOnScreen(String paycode) {
		activity.pay(paycode);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(MMPJdialog.class, intent).setup().get();
	}

	/**
	 * Every button tested here must close the purchase screen, which isFinishing confirms.
	 */
	private static void click(MMPJdialog dialog, String id) {
		dialog.findViewById(ResUtil.getId(dialog, id)).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void startShowsUnityWithFocusAndOpensTheAnnouncement() {
		// After setup the Unity view holds focus, and GameOpenActivity is the first activity
		// started.
		assertEquals(activity.mUnityPlayer, activity.getWindow().getCurrentFocus());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(GameOpenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lifecycleReachesUnity() {
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.pause().resume().configurationChange(landscape).windowFocusChanged(false).destroy();
		// configurationChanged logs 2 because Configuration.ORIENTATION_LANDSCAPE is 2, and
		// destroy reaches Unity as quit.
		assertTrue(unity().endsWith(
				"pause\nresume\nconfigurationChanged 2\nwindowFocusChanged false\nquit\n"));
	}

	@Test
	public void keysTouchAndMotionReachUnity() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
		activity.dispatchTouchEvent(touch);
		activity.dispatchGenericMotionEvent(touch);
		// Five events are logged: two back key events, the character key event, the touch and the
		// generic motion. Splitting gives one more piece than there are matches, so 6.
		assertEquals(6, unity().split("injectEvent ").length);
	}

	@Test
	public void initSendsThePayCodesOnSale() {
		activity.init();
		// These are the first fields of the paycodes items, joined by initFromActivity.
		assertTrue(unity().contains("GardatroGame.PayManager PayControlCallBack 001,002,003\n"));
	}

	@Test
	public void confirmOnTheScreenShowsTheProductAndChargesUnpaid() {
		MMPJdialog dialog = payOnScreen("003");
		String shown = "";
		for (String id : new String[] { "productname", "tvprice", "tvsingleprice", "tvappname", "tvcompany" }) {
			shown += ((TextView) dialog.findViewById(ResUtil.getId(dialog, id))).getText() + "|";
		}
		// Item 003's name and price, with the price shown twice, then the app and company names.
		assertEquals("新手礼包|15.0元|15.0元|GardatroGame|Gardatro Games|", shown);
		click(dialog, "btnconfirm");
		// 2002 is order1's answer when BillingService.charge returns false.
		assertTrue(unity().endsWith("GardatroGame.PayManager CallBack 2002\n"));
	}

	@Test
	public void backOnTheScreenCancels() {
		click(payOnScreen("001"), "imgback");
		// 2003 is doCancel's answer.
		assertTrue(unity().endsWith("GardatroGame.PayManager CallBack 2003\n"));
	}

	@Test
	public void unknownPayCodeIsRetriedThroughOrder1AndARepeatedPayIsDropped() {
		activity.pay("999");
		activity.pay("999");
		String log = unity();
		assertTrue(log.endsWith("GardatroGame.PayManager CallBack 2002\n"));
		// 999 is not in the table, yet the last code is 2002 rather than 2001, so the activity
		// retries through order1. A second pay must add no further CallBack 2 line, so indexOf
		// equals lastIndexOf.
		assertEquals(log.indexOf("CallBack 2"), log.lastIndexOf("CallBack 2"));
	}

	@Test
	public void moreOpensTheMoreGamesPage() {
		activity.more();
		// The expected value is the app's more_games_url string resource, opened as an ACTION_VIEW
		// intent.
		assertEquals("http://localhost:8080/moregames",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitSendsTheAnswerToUnity() {
		activity.exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's answer reaches Unity through queued main-thread work, so idling runs it
		// before the check; 1 is the positive button's answer.
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(unity().endsWith("GardatroGame.AndroidInteractive ExitGameCallBack 1\n"));
	}
}
