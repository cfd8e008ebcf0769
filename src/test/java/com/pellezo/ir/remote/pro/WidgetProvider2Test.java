/*
 * Tests WidgetProvider2 under Robolectric by storing IR codes in the "samsungremotepro"
 * preferences, delivering the widget's button broadcasts, and checking what reached a recording
 * emitter and which toast was shown. A code is a string of a carrier frequency followed by counts.
 * These tests show the counts are sent as cycles converted to microseconds on API 19 release 4.4.3
 * and on newer APIs, sent unchanged on 4.4.2, and below API 19 the whole string is handed to the
 * "irda" service instead.
 */
package com.pellezo.ir.remote.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import device.ConsumerIrStandIn;
import device.IrdaStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvider2Test {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new test instance for every test, so each test registers its own recorder,
	 * and its pattern stays null until something is transmitted.
	 */
	private final ConsumerIrStandIn ir = new ConsumerIrStandIn();

	@Before
	public void registerEmitter() {
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
	}

	private void store(String key, String code) {
		// Preference keys match button actions as the tests show: IR2 is read for "chup", IR4 for
		// "volup" and IR6 for "tvav".
		app.getSharedPreferences("samsungremotepro", Context.MODE_PRIVATE).edit().putString(key, code).commit();
	}

	/** Delivers a button's broadcast as a click on the placed widget does. */
	private void press(String action) {
		app.sendBroadcast(new Intent(app, WidgetProvider2.class).setAction(action));
		// The broadcast is only queued on the main looper, so idling runs the receiver before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void placedWidgetButtonsSendTheStoredCodeOfTheirAction() {
		// At 1 MHz a cycle is a microsecond, so the frame arrives as stored: value n marks key n.
		String[] keys = { "IR1", "IR2", "IR3", "IR4", "IR5", "IR5m", "IR6" };
		for (int n = 0; n < keys.length; n++) {
			// Key n gets a one-element frame, so IR1 holds "1000000,1" and IR6, the seventh key,
			// holds "1000000,7".
			store(keys[n], "1000000," + (n + 1));
		}
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		View widget = shadowOf(manager).getViewFor(
				shadowOf(manager).createWidget(WidgetProvider2.class, R.layout.widgetlayout2));

		// Button ids do not follow key numbers: wbutton6 must send value 3 (IR3), wbutton3 value 4
		// (IR4), wbutton7 value 5 (IR5), wbutton4 value 6 (IR5m) and wbutton5 value 7 (IR6).
		int[] buttons = { R.id.wbutton1, R.id.wbutton2, R.id.wbutton6, R.id.wbutton3, R.id.wbutton7,
				R.id.wbutton4, R.id.wbutton5 };
		String[] words = { "Power", "CH +", "CH -", "VOL +", "VOL -", "Mute", "TV/AV" };
		for (int n = 0; n < buttons.length; n++) {
			TextView button = widget.findViewById(buttons[n]);
			assertEquals(words[n], button.getText().toString());
			button.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1000000, ir.frequency);
			// The label is used as the failure message, so a mismatch names the button that sent
			// the wrong code.
			assertArrayEquals(words[n], new int[] { n + 1 }, ir.pattern);
			assertEquals("Sends IR signal.", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void defaultCodeIsSentInMicroseconds() {
		press("power");
		assertEquals(38000, ir.frequency);
		assertEquals(68, ir.pattern.length);
		// Conversion truncates: 173 cycles at 38 kHz is 4552.6 microseconds, sent as 4552;
		// likewise 22 cycles give 578 and 5000 cycles give 131578.
		assertEquals(4552, ir.pattern[0]);
		assertEquals(578, ir.pattern[2]);
		assertEquals(131578, ir.pattern[67]);
		assertTrue(ShadowToast.showedToast("Power"));
	}

	@Test
	public void defaultTvAvCodeIsNotTheMuteCode() {
		press("mute");
		int[] mute = ir.pattern;
		press("tvav");
		assertEquals(mute.length, ir.pattern.length);
		// Equal lengths with different contents show the tvav default is its own code, not a copy
		// of the mute one.
		assertFalse(Arrays.equals(mute, ir.pattern));
	}

	@Test
	public void codeThatDoesNotParseSendsNothing() {
		// The space before 65 is enough to make the emitter path reject the code, so nothing is
		// transmitted.
		store("IR2", "38000,22, 65");
		press("chup");
		assertNull(ir.pattern);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Check the IR code format"));
	}

	@Test
	public void onApi19FramesAreScaledOnRelease443NotOn442() {
		// API 35 scales too (defaultCodeIsSentInMicroseconds). The flag, once set, stays set for the
		// receiver's life, so the unscaled release goes first.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		store("IR4", "38000,22,173");
		ShadowBuild.setVersionRelease("4.4.2");
		press("volup");
		assertArrayEquals(new int[] { 22, 173 }, ir.pattern);

		ShadowBuild.setVersionRelease("4.4.3");
		press("volup");
		// On 4.4.3, 22 and 173 cycles at 38 kHz become 578 and 4552 microseconds.
		assertArrayEquals(new int[] { 578, 4552 }, ir.pattern);
	}

	@Test
	public void belowApi19TheWholeCodeGoesToIrda() {
		IrdaStandIn irda = new IrdaStandIn();
		ShadowContextImpl context = Shadow.extract(app.getBaseContext());
		// Registering under "irda" on the base context makes getSystemService("irda") return this
		// recorder.
		context.setSystemService("irda", irda);
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		store("IR6", "38000,22, 65");
		press("tvav");
		// The irda path passes the stored string through verbatim, including the space that the
		// emitter path rejects in codeThatDoesNotParseSendsNothing.
		assertEquals("38000,22, 65", irda.sent);
		assertNull(ir.pattern);
		assertEquals("Sends IR signal.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void belowApi19WithoutIrdaNothingIsSent() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		// No irda service is registered here, so the only effect is the warning toast.
		press("mute");
		assertNull(ir.pattern);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Do you have Samsung with IR blaster?"));
	}
}
