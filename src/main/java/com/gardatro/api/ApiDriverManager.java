package com.gardatro.api;

import com.gardatro.interfaces.IapSdkApi;

import java.lang.reflect.Method;

/** Finds the SDK implementation by name, so this package does not import it. */
public class ApiDriverManager {

	public static Method getMethod(String className, String methodName) throws Exception {
		return Class.forName(className).getMethod(methodName);
	}

	public static IapSdkApi getIapSdkApi() {
		try {
			return (IapSdkApi) getMethod("com.gardatro.operatorsdk.MMPJOperatorSDK", "getInstance")
					.invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
