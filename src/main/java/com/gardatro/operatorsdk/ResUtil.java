package com.gardatro.operatorsdk;

import android.content.Context;

/** Resources looked up by name in the app's package. */
public class ResUtil {

	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static String getResStr(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string",
				context.getPackageName()));
	}
}
