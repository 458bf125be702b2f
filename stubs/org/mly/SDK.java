// Stand-in for the mly payment SDK (org.mly.SDK), a billing service that is not rebuilt here:
// only the members that mlySDK calls. It never reaches a payment server, so it answers unpaid.
package org.mly;

import android.app.Activity;

import java.util.HashMap;

import org.mly.callback.ISDKCallback;

public class SDK {
	private static final int CMD_INIT = 1;
	private static final int CMD_PAY = 2;
	private static final int STATUS_UNPAID = -1;

	// Only a test sets this, by reflection; nothing in the program does.
	private static boolean paid = false;

	public static void init(Activity activity, ISDKCallback callback) {
		callback.onSuccess(CMD_INIT, new HashMap());
	}

	// The control value that the SDK's server would send; the stand-in has none.
	public static int getExtraValue() {
		return 0;
	}

	// The stand-in shows no pay toast either way.
	public static void setPayToastInfo(boolean show) {
	}

	public static void startPay(int rechargeId, ISDKCallback callback) {
		if (paid) {
			HashMap<String, Object> result = new HashMap<String, Object>();
			result.put("rechargeId", rechargeId);
			callback.onSuccess(CMD_PAY, result);
		} else {
			callback.onFail(CMD_PAY, STATUS_UNPAID, "no payment service: unpaid");
		}
	}
}
