/*
 * Bridges a Cocos2d-x game to Android. Native code calls the static helpers for purchases, uptime,
 * version, device id and package name. All of them read the static context set in onCreate, so
 * onCreate must have run first. A purchase goes from startIapBuy to a network check on the UI
 * thread, then to the game center SDK pay call. Success is handed back to native code on the GL
 * thread, while isPaying and _prop hold the one purchase in flight.
 */
package com.milaro.diguofenzheng;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.util.AppUtil;
import com.savegame.SavesRestoring;
import com.umeng.mobclickcpp.MobClickCppHelper;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CastleInTheFog extends Cocos2dxActivity{
	
	private static CastleInTheFog context = null;
	
	/**
	 * Blocks a second purchase from starting. It is cleared only in buyFailed, or after nativeBuy
	 * has run in buySuccess.
	 */
	private static boolean isPaying = false;
	private static Prop _prop;
	
	static {
		MobClickCppHelper.loadLibrary();
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so it comes ahead of the Cocos2d-x setup and view creation.
		SavesRestoring.DoSmth(this);
	
		super.onCreate(savedInstanceState);
		context = this;
		MobClickCppHelper.init(this);
	}
	
	public static void startIapBuy(int buyType, int moneyPay, String product) {
		// A call made while a purchase is pending is dropped silently, with nothing reported back
		// to native code.
		if (!isPaying) {
			isPaying = true;
			_prop = new Prop(buyType, moneyPay, product);
			context.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					if (!context.isNetworkAvailable(context)) {
						Toast.makeText(context, "网络异常，请连接网络后购买", Toast.LENGTH_LONG).show();
						context.buyFailed();
					} else {
						context.doPay();
					}
				}
			});
		}
	}
	
	private void buySuccess() {
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				// Runs on the GL thread so native code receives the purchased buyType there. The
				// flag is cleared only after that call.
				nativeBuy(_prop.buyType);
				isPaying = false;
			}
		});
	}
	
	private void buyFailed() {
		isPaying = false;
	}
	
	/**
	 * Native Methods
	 * */
	public native void nativeBuy(int buyType);
	public native void nativeKeyBack(boolean showBanner);
	public native void nativeBuyConfirm(String orderId, boolean response);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Only the first press is handled. Repeats from a held key fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			context.runOnGLThread(new Runnable(){
				@Override
				public void run() {
					GameCenterSDK.getInstance().onExit(CastleInTheFog.this, new GameExitCallback(){
						@Override
						public void exitGame() {
							// 退出游戏的接口
							AppUtil.exitGameProcess(CastleInTheFog.this);
						}
					});
				}
			});
			// Consumes the key so the default back behavior does not finish the activity.
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	public static int getSystemUpTime() {
		// Turns milliseconds since boot into whole seconds, truncating, so 123456 ms gives 123.
		return (int)(SystemClock.elapsedRealtime()/1000);
	}
	
	public static String getVersion() {
		String version = null;
		// Any failure leaves version null, and that null is returned. Otherwise the result is "V"
		// plus versionName plus versionCode in parentheses.
		try {
			String pkName=context.getPackageName();
			String versionName=context.getPackageManager().getPackageInfo(pkName, 0).versionName;
			int versionCode=context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
			version = "V" + versionName + "(" + versionCode + ")";
		} catch (Exception e) {
		}
		return version;
	}
	
	public static String getDeviceId_2() {
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
		    deviceId = tm.getDeviceId();
			// Falls back first to the Wi-Fi MAC address, then to ANDROID_ID. Any exception along
			// the way yields an empty string.
			if (TextUtils.isEmpty(deviceId)) {
				WifiManager wifi = (WifiManager) context.getSystemService(WIFI_SERVICE);
				deviceId = wifi.getConnectionInfo().getMacAddress();
			} 
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} 
		} catch (Exception e) {
			e.printStackTrace();
			deviceId = "";
		}
		return deviceId;
	}
	
	public static String getPackage() {
		return context.getPackageName();
	}
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for 5, 6 and 5 bits of red, green and blue, no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return  glSurfaceView;
    }
	
	/**
	 * Multiplies moneyPay by 100, so moneyPay 6 becomes price 600. Each call uses a fresh UUID
	 * with its dashes removed, 32 hex characters, as the order number.
	 */
	private void doPay() {
		// 金额以分为单位, 比如1块钱，则是100
        int price = _prop.moneyPay*100;
        // 商户交易号，每次支付随机生成
        String orderNo = UUID.randomUUID().toString().replaceAll("-", "");

        // 构造支付请求参数
        PayInfo payInfo = new PayInfo(orderNo, "自定义字段", price);
        // 商品描述
        payInfo.setProductDesc("desc");
        // 商品名称
        payInfo.setProductName(_prop.product);
        // 支付点击后是否显示短信支付
        payInfo.setShowCpSmsChannel(false);
        // 是否使用缓存的支付方式
        payInfo.setUseCachedChannel(false);

        // 支付请求，开始调用SDK支付接口
        GameCenterSDK.getInstance().doSinglePay(this, payInfo, new SinglePayCallback(){

            @Override
            public void onSuccess(String resultMsg) {
            	// Delegates to buySuccess, which allows new purchases only after nativeBuy has run
            	// on the GL thread.
            	context.buySuccess();
        		Toast.makeText(CastleInTheFog.this, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            	// Clears the pending flag at once so the player can retry. A resultCode of 1004
            	// takes the cancel branch and shows no error details.
            	context.buyFailed();
                if (1004 != resultCode) {
                    Toast.makeText(CastleInTheFog.this, "支付失败" + resultMsg + " " + resultCode, Toast.LENGTH_SHORT).show();

                    Log.v("info1", "支付失败" + resultMsg + " " + resultCode);
                } else {
                    Toast.makeText(CastleInTheFog.this, "支付取消", Toast.LENGTH_SHORT).show();
                }
            }

            public void onCallCarrierPay(PayInfo payInfo) {
                Toast.makeText(CastleInTheFog.this, "运营商支付", Toast.LENGTH_SHORT).show();
            }

			@Override
			public void onCallCarrierPay(PayInfo payInfo, boolean paramBoolean) {

			}
        });
	}
	
	/**
	 * Returns true as soon as any network listed by the connectivity service is CONNECTED. A
	 * missing service or an empty list gives false, and each state and type checked is printed to
	 * standard output.
	 */
	public boolean isNetworkAvailable(Activity act) {
		boolean ret = false;
		Context context = act.getApplicationContext();
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr == null)
		{
			return ret;
		}
		NetworkInfo[] info = connMgr.getAllNetworkInfo();
		if (info != null && info.length > 0){
			for(int i=0; i<info.length; i++) {
				System.out.println(""+i+"===状态==="+info[i].getState());
				System.out.println(""+i+"===类型==="+info[i].getTypeName());
                if(info[i].getState()==NetworkInfo.State.CONNECTED){
                	ret = true;
                	break;
    			}
			}
		}
		return ret;
	}
}
