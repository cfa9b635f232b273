/*
 * The in-app-purchase calls a game makes: setup, two ways to order a pay code, a more-games page
 * and an exit prompt, with results returned through listeners.
 */
package com.gardatro.interfaces;

import android.app.Activity;

/** The in-app-purchase SDK that ApiDriverManager.getIapSdkApi() returns. */
public interface IapSdkApi {
	void initFromActivity(Activity activity, OnIapInitListener listener);

	void order(Activity activity, String payCode, Object extra, OnIapPurchaseListener listener);

	void order1(Activity activity, String payCode, Object extra, OnIapPurchaseListener listener);

	void moreGame(Activity activity);

	void exit(Activity activity, OnIapExitListener listener);
}
