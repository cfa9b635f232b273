// Stand-in for the operator's billing service, which is not rebuilt here: no charge goes through,
// so every pay code answers unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;

public final class BillingService {

	public static boolean charge(Activity activity, String payCode) {
		return false;
	}
}
