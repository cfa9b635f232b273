/*
 * Receives an order's result code, such as 2000 paid or 2003 cancelled.
 */
package com.gardatro.interfaces;

public interface OnIapPurchaseListener {
	void setOnListener(int code, String msg);
}
