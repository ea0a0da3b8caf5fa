package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

/** Game center SDK stand-in. */
public class AppUtil {
	public static void exitGameProcess(Activity activity) {
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
