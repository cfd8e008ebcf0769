/*
 * Tests WidgetService1 by starting it through Robolectric with a "key" extra and checking what
 * reached a recording emitter. Only the key "PowerOn", matched without regard to case, sends the
 * service's built-in power code. SendIR on a started service converts cycle counts to microseconds
 * the same way the widget does. When the emitter reports no hardware, the power code goes as a raw
 * string to the "irda" service.
 */
package com.pellezo.ir.remote.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;

import device.ConsumerIrStandIn;
import device.IrdaStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetService1Test {
	/**
	 * This is the raw form of the built-in power code; withoutAnEmitterThePowerCodeGoesToIrda also
	 * checks that it ends with ",13,28,5000".
	 */
	private static final String POWER_CODE_START = "38000,350,166,29,56,";

	private final ConsumerIrStandIn ir = new ConsumerIrStandIn();

	@Before
	public void registerEmitter() {
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
	}

	/** Starts the service as the host does for startService(intent). */
	private WidgetService1 start(Intent intent) {
		// create() runs onCreate, then startCommand(0, 1) delivers the intent to onStartCommand
		// with flags 0 and start id 1.
		return Robolectric.buildService(WidgetService1.class, intent).create().startCommand(0, 1).get();
	}

	private Intent withKey(String key) {
		return new Intent(RuntimeEnvironment.getApplication(), WidgetService1.class).putExtra("key", key);
	}

	@Test
	public void keyPowerOnSendsThePowerCode() {
		start(withKey("PowerOn"));
		assertEquals(38000, ir.frequency);
		assertEquals(9210, ir.pattern[0]); // 350 cycles at 38 kHz
		// 166 cycles at 38 kHz is 4368.4 microseconds, truncated to 4368; the last count, 5000
		// cycles, becomes 131578.
		assertEquals(4368, ir.pattern[1]);
		assertEquals(131578, ir.pattern[ir.pattern.length - 1]);
	}

	@Test
	public void anotherKeyOrNoExtrasSendsNothing() {
		start(withKey("poweroff"));
		start(new Intent(RuntimeEnvironment.getApplication(), WidgetService1.class));
		// Both starts share one recorder, so a null pattern proves neither start transmitted
		// anything.
		assertNull(ir.pattern);
	}

	@Test
	public void sendIrOnAStartedServiceSendsTheCode() {
		WidgetService1 service = start(withKey("none"));
		service.SendIR("38000,22,173");
		assertArrayEquals(new int[] { 578, 4552 }, ir.pattern);

		// "x" cannot be read as a count, so instead of transmitting, the service shows the error
		// toast.
		service.SendIR("38000,x");
		assertEquals("Error transmitting.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAnEmitterThePowerCodeGoesToIrda() {
		IrdaStandIn irda = new IrdaStandIn();
		ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
		context.setSystemService("irda", irda);
		// With no emitter reported, the service falls back to irda, which receives the code string
		// with its frequency rather than a pattern.
		ir.hasEmitter = false;
		start(withKey("poweron"));
		assertTrue(irda.sent.startsWith(POWER_CODE_START) && irda.sent.endsWith(",13,28,5000"));
		assertNull(ir.pattern);
	}
}
