/*
 * Receives the setup result code and the comma-joined pay codes on sale.
 */
package com.gardatro.interfaces;

public interface OnIapInitListener {
	void setOnListener(int code, String msg, String gifts);
}
