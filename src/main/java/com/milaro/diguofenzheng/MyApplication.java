/*
 * Initializes the game center SDK with the app secret when the process starts, before any activity
 * uses it.
 */
package com.milaro.diguofenzheng;

import android.app.Application;

import com.nearme.game.sdk.GameCenterSDK;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        String appSecret = "YOUR_APP_SECRET";
        GameCenterSDK.init(appSecret, this);
    }
}
