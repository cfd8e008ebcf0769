/*
 * Background service that sends one fixed IR code when it is started with the extra "key" equal to
 * "poweron", compared case-insensitively. onStart records the API level, whether the device
 * reports an IR emitter, and whether frame values need rescaling; SendIR reads the same fields, so
 * it depends on onStart having run first. It uses ConsumerIrManager only on API 19 and later with
 * an emitter present, and otherwise uses the reflective "irda" vendor service. Failures show a
 * long toast, while successful sends give no feedback.
 */
package com.pellezo.ir.remote.pro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

public class WidgetService1 extends Service {

	/**
	 * Set only on API 19 and later inside onStart; the send paths touch it only when the same API
	 * and emitter check passes.
	 */
	ConsumerIrManager IR;

	int currentapiVersion;

	public boolean IRb = false;

	String osRelease;

	// when set, frame values are converted from carrier cycles to microseconds
	boolean scaleFrames = false;

	SharedPreferences preferences;

	/**
	 * Returning null means clients cannot bind; the service can only be started with an intent.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Older start callback, which the default onStartCommand still calls, so starting the service
	 * runs this code.
	 */
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			IR = (ConsumerIrManager) (this
					.getSystemService(Context.CONSUMER_IR_SERVICE));

			// A KitKat-or-later device that reports no emitter leaves this false, which sends the
			// code through the irda path instead.
			IRb = IR.hasIrEmitter();
		}

		osRelease = android.os.Build.VERSION.RELEASE;
		// Same release rule as the widget: 4.4.3, 4.4.4 and API 21 and up rescale frame values.
		if (osRelease.equals("4.4.3") || osRelease.equals("4.4.4")
				|| currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
			scaleFrames = true;

		}

		intent.getAction();

		Bundle extras = intent.getExtras();
		if (extras == null) {

			Log.d("Service", "null");

		} else {
			// extras found

			Log.d("Service", "not null");

			// Only "poweron" triggers a send; any other key value leaves the service doing
			// nothing.
			String key = (String) extras.get("key");

			if (key.equalsIgnoreCase("poweron")) {

				// Hard-coded and not read from preferences, so the codes a user stores for the
				// widget do not affect this send.
				String IR1 = "38000,350,166,29,56,29,13,28,13,28,56,29,12,29,13,28,56,28,13,29,13,28,13,28,13,29,56,29,13,27,13,27,13,28,13,29,56,28,56,28,13,29,56,29,11,30,56,28,13,29,13,28,13,28,13,28,56,29,13,27,13,28,13,28,13,29,12,29,13,28,13,28,56,29,56,29,56,28,56,28,56,29,56,29,13,28,13,29,12,29,13,28,13,28,13,28,56,29,56,29,56,29,56,29,56,29,56,28,13,29,12,29,13,27,13,28,13,28,13,29,13,28,13,28,13,28,56,29,13,28,56,28,56,28,13,29,56,28,13,28,5000";

				if (currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb) {

					try {

						// first value is the carrier frequency, the rest is
						// the frame
						String[] IR_parts = IR1.split(",");
						int f = Integer.parseInt(IR_parts[0]);

						int[] frame = new int[IR_parts.length - 1];

						for (int i = 0; i < IR_parts.length - 1; i++) {
							frame[i] = Integer.parseInt(IR_parts[i + 1]);
						}

						if (scaleFrames) {
							for (int i = 0, N = frame.length; i < N; i++) {
								// At 38000 Hz, 350 becomes 1E06 * 350 / 38000 = 9210.5, truncated
								// to 9210 µs.
								frame[i] = (int) (1E06F * frame[i] / f);
							}
						}

						// finally send the frame where f is the carrier
						// frequency
						IR.transmit(f, frame);

					} catch (Exception e) {
						e.printStackTrace();
						Log.e(" IR ", "Error transmitting.");
						Toast toastNo1 = Toast.makeText(getApplicationContext(),
								"Error transmitting.", Toast.LENGTH_LONG);
						toastNo1.show();
					}

				} else {
					try {
						// The raw comma string goes unchanged to write_irsend; lookup or
						// invocation failures fall to the catch.
						Object irdaService = getSystemService("irda");
						Class irdaClass = irdaService.getClass();
						Class args[] = new Class[1];
						args[0] = String.class;
						Method method = irdaClass
								.getMethod("write_irsend", args);
						method.invoke(irdaService, IR1);

					} catch (Exception e) {
						e.printStackTrace();
						Log.e("Samsung IR ", "Error transmitting...");
						Toast toastNo1 = Toast
								.makeText(
										getApplicationContext(),
										"Error transmitting...Do you have Samsung with IR blaster?",
										Toast.LENGTH_LONG);
						toastNo1.show();
					}
				}

			}

		}

	}

	/**
	 * Expects the same "frequency,durations" string as the widget. Until onStart runs,
	 * currentapiVersion is 0 and IRb false, so the irda path is taken at any API level. Only
	 * failures are shown to the user.
	 */
	public void SendIR(String IR1) {
		// Both conditions must hold; otherwise even an API 21 device uses the vendor path.
		if (currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb) {
			try {

				// first value is the carrier frequency, the rest is the frame
				String[] IR_parts = IR1.split(",");
				int f = Integer.parseInt(IR_parts[0]);

				int[] frame = new int[IR_parts.length - 1];

				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}

				if (scaleFrames) {
					for (int i = 0, N = frame.length; i < N; i++) {
						frame[i] = (int) (1E06F * frame[i] / f);
					}
				}

				// finally send the frame where f is the carrier frequency
				IR.transmit(f, frame);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error transmitting.");
				Toast toastNo1 = Toast.makeText(getApplicationContext(),
						"Error transmitting.", Toast.LENGTH_LONG);
				toastNo1.show();
			}

		} else {
			try {
				// Looked up again on every call, so nothing needs to be cached between sends.
				Object irdaService = getSystemService("irda");
				Class irdaClass = irdaService.getClass();
				Class args[] = new Class[1];
				args[0] = String.class;
				Method method = irdaClass.getMethod("write_irsend", args);
				method.invoke(irdaService, IR1);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Samsung IR ", "Error transmitting...");
				Toast toastNo1 = Toast
						.makeText(
								getApplicationContext(),
								"Error transmitting...Do you have Samsung with IR blaster?",
								Toast.LENGTH_LONG);
				toastNo1.show();
			}
		}

	}

}
