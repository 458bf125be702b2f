// Stand-in for the mly payment SDK's callback, a billing service that is not rebuilt here:
// only the members that mlySDK implements.
package org.mly.callback;

import java.util.HashMap;

public interface ISDKCallback {
	void onSuccess(int cmd, HashMap message);

	void onProgress(int cmd, String message, String content);

	void onFail(int cmd, int status, String content);
}
