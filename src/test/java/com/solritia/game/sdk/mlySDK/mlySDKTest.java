/*
 * Tests mlySDK's static entry points under Robolectric, with org.mly.SDK as the payment layer
 * beneath it. Each test builds a fresh Activity and a Handler on the main looper that copies every
 * result message into results. deliver() idles that looper so the queued messages reach the list
 * before the assertions. mlySDK's ControlNumber and SDK's paid flag are static, so setUp and
 * tearDown reset them through reflection. The payment test sets paid to true between two Pay calls
 * to get both outcomes.
 */
package com.solritia.game.sdk.mlySDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mly.SDK;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class mlySDKTest {
	private final List<Message> results = new ArrayList<Message>();
	private Activity activity;
	private Handler handler;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles msg once handleMessage returns and clears its fields, so a
				// copy is kept instead of the original.
				results.add(Message.obtain(msg));
			}
		};
		setStatic(mlySDK.class, "ControlNumber", "1");
	}

	@After
	public void tearDown() throws Exception {
		setStatic(SDK.class, "paid", false);
	}

	/**
	 * getDeclaredField finds private fields of that exact class only, and throws
	 * NoSuchFieldException for a wrong name. The null receiver works because the field is static.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private List<Message> deliver() {
		// Messages sent to handler stay queued until the main looper is idled, so results is empty
		// before this call.
		shadowOf(Looper.getMainLooper()).idle();
		return results;
	}

	@Test
	public void controlNumberIsZeroUntilInitSucceedsThenOne() {
		assertEquals("0", mlySDK.getControlNumber());
		mlySDK.init(activity, handler);
		assertEquals("1", mlySDK.getControlNumber());
	}

	@Test
	public void payReportsFailedWhenUnpaidAndSuccessWhenPaid() throws Exception {
		mlySDK.init(activity, handler);
		mlySDK.Pay("3");
		// With paid left false, Pay("3") gets onFail and the test expects what=111. After this
		// line, Pay("4") gets onSuccess and the test expects what=100.
		setStatic(SDK.class, "paid", true);
		mlySDK.Pay("4");

		List<Message> got = deliver();
		assertEquals(2, got.size());
		assertEquals(111, got.get(0).what);
		assertEquals("mlySDK", got.get(0).obj);
		assertEquals(100, got.get(1).what);
		assertEquals("mlySDK", got.get(1).obj);
	}

	@Test
	public void nonNumericIdThrowsAndSendsNothing() {
		mlySDK.init(activity, handler);
		try {
			mlySDK.Pay("abc");
			fail("expected NumberFormatException");
		} catch (NumberFormatException expected) {
		}
		assertTrue(deliver().isEmpty());
	}

	@Test
	public void resultIsDroppedWithoutHandler() {
		mlySDK.init(activity, handler);
		// The test expects this second init to replace the handler with null, so the result below
		// is never posted.
		mlySDK.init(activity, null);
		mlySDK.sendResultMessage("mlySDK", 100);
		assertTrue(deliver().isEmpty());
	}

	@Test
	public void exitGameFinishesTheActivity() {
		mlySDK.init(activity, handler);
		mlySDK.exitGame();
		assertTrue(activity.isFinishing());
	}
}
