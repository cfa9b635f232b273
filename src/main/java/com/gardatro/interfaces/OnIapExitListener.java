/*
 * Receives the exit prompt's answer: 1 for the positive button, otherwise 0.
 */
package com.gardatro.interfaces;

public interface OnIapExitListener {
	void setOnListener(int result, String resultString);
}
