/*
 * Hosts a Unity player as the activity's whole content and forwards lifecycle, focus,
 * configuration and input events to it. It also offers init, pay, more and exit, which the game
 * calls to reach the payment SDK returned by ApiDriverManager.getIapSdkApi(). Each of these four
 * posts its work to the UI thread and reports SDK results back to named Unity objects through
 * UnitySendMessage. pay reads mInitCode, which only init's callback writes, so the order path it
 * takes depends on whether init has already completed.
 */
package com.belbelor.game.jfzhjjdtl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.cmgame.billing.api.GameOpenActivity;

import com.gardatro.api.ApiDriverManager;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {

	protected UnityPlayer mUnityPlayer;

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// 启动游戏公告界面
		// Opened on top of the Unity view as soon as it is created.
		startActivity(new Intent(this, GameOpenActivity.class));
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player is shut down before the activity's own teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
		
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events (repeats or character strings) go straight to Unity. Other key
        // events take the normal dispatch path, which reaches onKeyDown or onKeyUp below, and
        // those inject them as well.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
            
  //初始化
    public void init(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ApiDriverManager.getIapSdkApi().initFromActivity(UnityPlayerActivity.this,new OnIapInitListener() {
					
					@Override
					public void setOnListener(int code, String msg, String gifts) {
						// Selects the order path in pay. Until this callback runs, mInitCode is 0 and
						// pay uses order.
						mInitCode = code;
						System.out.println("code:"+code+"\n msg:"+msg+"\n gifts:"+gifts);
						// Only the gifts string is passed to PayControlCallBack as the message
						// argument; code and msg are just printed.
						UnityPlayer.UnitySendMessage("(Singleton)GardatroGame.PayManager", "PayControlCallBack",gifts);
						   
					}
				});				
			}
		});
	    }
	  //支付
	private long mPayTime;//防过屏幕太快造成的重复下单特征码
	/**
	 * Stays 0 until init's callback sets it, and holds whatever code the SDK last reported.
	 */
	private int mInitCode;
	public void pay(final String paycode) {		
		System.out.println("paycode:"+paycode);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Calls within one second of the last accepted one are dropped with no CallBack to
				// Unity. For example, a tap at 5000 ms after one accepted at 4500 ms gives 500,
				// which is not over 1000, so it is ignored. mPayTime starts at 0, so the first
				// call always passes. It changes only on accepted calls, so dropped taps do not
				// extend the window. Both the read and the write run on the UI thread.
				if (System.currentTimeMillis() - mPayTime > 1000) {
					mPayTime = System.currentTimeMillis();
					
					// When init has reported 1001, pay goes straight to order1.
					if(mInitCode==1001){
						ApiDriverManager.getIapSdkApi().order1(UnityPlayerActivity.this,paycode,  null,new OnIapPurchaseListener() {
						

							public void setOnListener(int code, String msg) {
								// Only the result code reaches Unity, as a decimal string; msg is
								// dropped.
								UnityPlayer.UnitySendMessage(
										"(Singleton)GardatroGame.PayManager",
										"CallBack", code + "");
							}
						});	
					}else{
						ApiDriverManager.getIapSdkApi().order(UnityPlayerActivity.this,paycode,  null,new OnIapPurchaseListener() {
							
							@Override
							public void setOnListener(int code, String msg) {
								// 2001: retry the purchase through order1
								if(code==2001){
									Log.d("Unity", "code == 2001");
									// The retry uses the same paycode, and Unity gets this second
									// result instead of 2001.
									ApiDriverManager.getIapSdkApi().order1(UnityPlayerActivity.this,paycode,  null,new OnIapPurchaseListener() {
									

										public void setOnListener(int code, String msg) {
											UnityPlayer.UnitySendMessage(
													"(Singleton)GardatroGame.PayManager",
													"CallBack", code + "");
										}
									});	
								}else{
									UnityPlayer.UnitySendMessage(
											"(Singleton)GardatroGame.PayManager",
											"CallBack", code + "");
								}
							}
						});
					}
					
				}
			}
		});
    }
    
  //更多游戏      
    public void more(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ApiDriverManager.getIapSdkApi().moreGame(UnityPlayerActivity.this);	
			}
		});
    }
    //退出游戏
    public void exit(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The exit result goes to AndroidInteractive, not to PayManager like the payment
				// results.
				ApiDriverManager.getIapSdkApi().exit(UnityPlayerActivity.this,new OnIapExitListener() {
					
				
					public void setOnListener(int result, String resultString) {
						UnityPlayer.UnitySendMessage(
								"(Singleton)GardatroGame.AndroidInteractive",
								"ExitGameCallBack", result + "");
					}
				});					
			}
		});
    }
 
}
