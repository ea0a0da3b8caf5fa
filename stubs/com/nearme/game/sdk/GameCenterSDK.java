package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

/** Stand-in for the game center SDK: no billing service here, so every payment answers unpaid. */
public class GameCenterSDK {
	private static GameCenterSDK instance;

	public static void init(String appSecret, Context context) {
		instance = new GameCenterSDK();
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public void onExit(Activity activity, GameExitCallback callback) {
		callback.exitGame();
	}

	/**
	 * Fails every payment at once with code 1010, where the real SDK opens its payment flow.
	 */
	public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
		callback.onFailure("no billing service", 1010);
	}
}
