/*
 * Runs the game activity under Robolectric, with a shadow that stands in for nativeBuy and records
 * which buy type the game handed over. Tests marked with the Billing shadow capture each payment
 * request and its callback, and then play the store's answer themselves. Without that shadow,
 * GameCenterSDK's doSinglePay fails every payment with code 1010. The captured values live in
 * static fields that outlast a test, so startGame resets them before each one. The tests call
 * CastleInTheFog's static entry points and check toasts and the recorded buy type.
 */
package com.milaro.diguofenzheng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastleInTheFogTest.Game.class)
public class CastleInTheFogTest {
	/**
	 * Turns nativeBuy into a recorder, so a delivered item can be checked from Java.
	 */
	@Implements(CastleInTheFog.class)
	public static class Game extends ShadowActivity {
		/**
		 * Zero means no item was handed over yet.
		 */
		static int bought;

		@Implementation
		protected void nativeBuy(int buyType) {
			bought = buyType;
		}
	}

	/** A paying game center, tests only: the test answers each payment. */
	@Implements(GameCenterSDK.class)
	public static class Billing {
		/**
		 * Null means no payment was requested since the last reset.
		 */
		static PayInfo payInfo;
		static SinglePayCallback callback;

		@Implementation
		protected void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
			Billing.payInfo = payInfo;
			Billing.callback = callback;
		}
	}

	private CastleInTheFog game;

	@Before
	public void startGame() {
		Game.bought = 0;
		Billing.payInfo = null;
		// setup() drives the activity through create, start and resume.
		game = Robolectric.buildActivity(CastleInTheFog.class).setup().get();
	}

	@Test
	public void startsTheGame() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(GameCenterSDK.getInstance());
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	@Config(shadows = Billing.class)
	public void buyWithoutNetworkAsksNoPayment() {
		// With no active default network, the buy should stop at a toast before any payment is
		// requested.
		shadowOf(game.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		CastleInTheFog.startIapBuy(1, 6, "金币");
		assertEquals("网络异常，请连接网络后购买", ShadowToast.getTextOfLatestToast());
		assertNull(Billing.payInfo);
	}

	@Test
	@Config(shadows = Billing.class)
	public void paidBuyHandsOverTheFirstItemAndIgnoresASecond() {
		CastleInTheFog.startIapBuy(3, 6, "金币");
		PayInfo first = Billing.payInfo;
		// A second buy while the first is still open must not reach doSinglePay, so the captured
		// request stays the same object.
		CastleInTheFog.startIapBuy(4, 12, "钻石");
		assertSame(first, Billing.payInfo);
		// A price of 6 gives an amount of 600, the price times 100.
		assertEquals(600, first.getAmount());
		assertEquals("金币", first.getProductName());
		// The order id is 32 lowercase hex characters.
		assertTrue(first.getOrderId().matches("[0-9a-f]{32}"));

		// Success hands buy type 3 to nativeBuy.
		Billing.callback.onSuccess("ok");
		assertEquals(3, Game.bought);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		// Once the first payment is answered, a new buy is accepted and gets a fresh order id.
		CastleInTheFog.startIapBuy(4, 12, "钻石");
		assertNotEquals(first.getOrderId(), Billing.payInfo.getOrderId());
		// Failure code 1004 shows the cancel toast and delivers nothing, so bought stays 3.
		Billing.callback.onFailure("cancel", 1004);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertEquals(3, Game.bought);
	}

	@Test
	public void unpaidBuyFails() {
		CastleInTheFog.startIapBuy(3, 6, "金币");
		// The toast joins the failure message and its code, 1010 from the unshadowed SDK.
		assertEquals("支付失败no billing service 1010", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Game.bought);
	}

	@Test
	public void backKeyExitsTheGame() {
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(game.isFinishing());
	}

	@Test
	public void queriesReadTheManifestAndTheDevice() {
		assertEquals("V1.0(1)", CastleInTheFog.getVersion());
		ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));
		phone.setDeviceId("860000000000001");
		assertEquals("860000000000001", CastleInTheFog.getDeviceId_2());

		// With no device id, getDeviceId_2 falls back to the Wi-Fi MAC address.
		phone.setDeviceId(null);
		shadowOf(game.getSystemService(WifiManager.class).getConnectionInfo()).setMacAddress("02:00:00:00:00:01");
		assertEquals("02:00:00:00:00:01", CastleInTheFog.getDeviceId_2());
	}
}
