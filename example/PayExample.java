// The game's and Android's part around mlySDK, run under Robolectric:
//   mvn -q test -Dtest=PayExample -Dids=3,abc
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solritia.game.sdk.mlySDK.mlySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayExample {
	@Test
	public void run() {
		// Sends android.util.Log output, including any logging from mlySDK, to the console.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("result: what=" + msg.what + " obj=" + msg.obj);
			}
		};

		mlySDK.init(activity, handler);
		System.out.println("control number: " + mlySDK.getControlNumber());
		// With -Dids=3,abc this pays 3, and then Pay("abc") throws NumberFormatException and is
		// reported as rejected. Without the property only id 3 is paid.
		for (String id : System.getProperty("ids", "3").split(",")) {
			try {
				mlySDK.Pay(id);
			} catch (NumberFormatException e) {
				System.out.println("rejected id: " + id);
			}
		}
		// Results wait in the main looper's queue, so no "result:" line prints until this runs.
		shadowOf(Looper.getMainLooper()).idle();

		mlySDK.exitGame();
		System.out.println("activity finishing: " + activity.isFinishing());
	}
}
