/*
 * Implements the purchase SDK as one shared instance that reads products from the app's string
 * array paycodes, splitting each item on commas into pay code, name and price. initFromActivity
 * reports the codes on sale. order finds the pay code, keeps the caller's activity, code and
 * listener in fields, and opens MMPJdialog; doBuy or doCancel then finishes that stored order.
 * order1 charges through BillingService with no screen, and exit asks for confirmation in an
 * alert.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.cmgame.billing.api.BillingService;

import com.gardatro.interfaces.IapSdkApi;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;

/** The SDK. Pay-code table: string array "paycodes", items "pay code,name,price in fen". */
public class MMPJOperatorSDK implements IapSdkApi {

	private static final MMPJOperatorSDK instance = new MMPJOperatorSDK();

	// The order waiting for MMPJdialog's answer.
	private Activity activity;
	private String payCode;
	private OnIapPurchaseListener listener;

	public static MMPJOperatorSDK getInstance() {
		return instance;
	}

	/**
	 * Looks the array up by name on each call; an app without paycodes gets id 0, which
	 * getStringArray rejects with Resources.NotFoundException.
	 */
	private static String[] payCodeTable(Activity activity) {
		return activity.getResources().getStringArray(activity.getResources()
				.getIdentifier("paycodes", "array", activity.getPackageName()));
	}

	@Override
	public void initFromActivity(Activity activity, OnIapInitListener listener) {
		StringBuilder gifts = new StringBuilder();
		for (String product : payCodeTable(activity)) {
			// A comma goes before each code after the first, so items starting 001 and 002 give
			// 001,002.
			gifts.append(gifts.length() == 0 ? "" : ",").append(product.split(",")[0]);
		}
		// With no product to confirm on the screen, 1001 sends pay straight to order1.
		listener.setOnListener(gifts.length() == 0 ? 1001 : 1000, "init", gifts.toString());
	}

	@Override
	public void order(Activity activity, String payCode, Object extra,
			OnIapPurchaseListener listener) {
		for (String product : payCodeTable(activity)) {
			String[] fields = product.split(",");
			// The first item whose code matches wins; a null payCode matches none and gets 2001.
			if (fields[0].equals(payCode)) {
				// A later order made before the screen answers replaces these fields.
				this.activity = activity;
				this.payCode = payCode;
				this.listener = listener;
				activity.startActivity(new Intent(activity, MMPJdialog.class)
						.putExtra("name", fields[1]).putExtra("price", fields[2]));
				return;
			}
		}
		listener.setOnListener(2001, "unknown pay code " + payCode);
	}

	@Override
	public void order1(Activity activity, String payCode, Object extra,
			OnIapPurchaseListener listener) {
		listener.setOnListener(BillingService.charge(activity, payCode) ? 2000 : 2002, "order");
	}

	/**
	 * Call only after an order has matched, since this uses the stored fields.
	 */
	public void doBuy() {
		order1(activity, payCode, null, listener);
	}

	public void doCancel() {
		listener.setOnListener(2003, "cancelled");
	}

	@Override
	public void moreGame(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(ResUtil.getResStr(activity, "more_games_url"))));
	}

	@Override
	public void exit(Activity activity, final OnIapExitListener listener) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.setOnListener(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0, "exit");
			}
		};
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", answer).setNegativeButton("取消", answer).show();
	}
}
