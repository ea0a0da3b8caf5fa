package com.umeng.mobclickcpp;

import android.content.Context;

/** Stand-in for the analytics SDK: nothing to report to here. */
public class MobClickCppHelper {
	public static void loadLibrary() {
	}

	public static void init(Context context) {
	}
}
