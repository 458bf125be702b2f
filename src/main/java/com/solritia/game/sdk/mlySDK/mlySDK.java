/*
 * Wraps the org.mly SDK for the game. init stores the activity and handler, starts the SDK, and on
 * success replaces the control value with the SDK's extra value. Pay starts a purchase and reports
 * the outcome to the stored handler as message 100 or 111, with obj set to "mlySDK". Until init
 * has run, the handler and activity are null, so payment results are dropped and exitGame does
 * nothing.
 */
package com.solritia.game.sdk.mlySDK;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import org.mly.SDK;
import org.mly.callback.ISDKCallback;

public class mlySDK {
	private static Activity _mActivity = null;
	private static Handler _handler = null;
	private static boolean bInit = false;
	/**
	 * Defaults to "1", so getControlNumber returns "0" until an init success stores a different
	 * extra value.
	 */
	private static String ControlNumber = "1"; 
	
	public static void init(Activity activity,Handler handler) {
		_mActivity = activity;
		_handler = handler;
		
		SDK.init(activity, new ISDKCallback() {
			
			@Override
			public void onSuccess(int cmd, HashMap message) {
				ControlNumber = ""+SDK.getExtraValue();
				Log.d("ddd", "mlySDK初始化成功");
			}
			
			@Override
			public void onProgress(int cmd, String message, String content) {
				
			}
			
			@Override
			public void onFail(int cmd, int status, String content) {
				Log.d("ddd", "mlySDK初始化失败");
			}
		});
        SDK.setPayToastInfo(false);// 不提示支付结果
	}
	
	// 控制参数为"1"时返回"0"，否则返回"1"
	public static String getControlNumber()
	{
		Log.d("ddd", "控制参数:"+ControlNumber);
		if(ControlNumber.equals("1"))
		{
			return "0";
		}
		return "1";
	}

	public static void Pay(String Id) 
	{
		Log.d("ddd", "支付参数id:"+Id);
		// A non-numeric id throws NumberFormatException here, before any payment starts.
		int rechargeId = Integer.parseInt(Id);

		SDK.startPay(rechargeId, new ISDKCallback() {

			@Override
			public void onSuccess(int cmd, HashMap message) 
			{
				Log.d("ddd","计费成功");
				sendResultMessage("mlySDK", 100);
			}

			@Override
			public void onProgress(int cmd, String message, String content) 
			{

			}

			@Override
			public void onFail(int cmd, int status, String content) 
			{
				Log.d("ddd","计费失败,状态码:"+status+"内容:"+content);
				sendResultMessage("mlySDK", 111);
			}
		});
	}

	public static void exitGame() {
		if(_mActivity!=null)
		{
			_mActivity.finish();
		}
	}

	// 支付结果：100 成功，111 失败
	public static void sendResultMessage(String sdkName,int nMsgId)
	{
		if(_handler!=null)
		{
			Message msg = new Message();
			msg.what = nMsgId;
			msg.obj = sdkName;

			_handler.sendMessage(msg);
		}
	}
}
