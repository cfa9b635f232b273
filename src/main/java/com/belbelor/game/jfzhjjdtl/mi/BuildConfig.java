package com.belbelor.game.jfzhjjdtl.mi;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
