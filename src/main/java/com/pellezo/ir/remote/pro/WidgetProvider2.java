/*
 * Turns taps on a home-screen widget into infrared remote-control transmissions. onUpdate gives
 * each of the widget's seven buttons a broadcast back to this class, each carrying its own action
 * string. onReceive matches that action and loads a stored code string from preferences, or a
 * built-in default. On API 19 and later it parses the string into a carrier frequency and a frame,
 * optionally rescales the frame, and sends it through ConsumerIrManager. Earlier releases pass the
 * raw string to a vendor "irda" service found by reflection. A toast reports success or failure.
 */
package com.pellezo.ir.remote.pro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.lang.reflect.Method;

public class WidgetProvider2 extends AppWidgetProvider {
	/**
	 * Vendor IR service object for the pre-KitKat path; it is fetched again on each press and used
	 * only inside that branch.
	 */
	private Object irdaService;

	/**
	 * onUpdate tags the broadcasts with these constants, but onReceive compares against the
	 * literal strings "power", "chup" and so on, so the constant values and those literals must
	 * stay identical for a button to send.
	 */
	public static String Power_ACTION = "power";
	public static String ChUp_ACTION = "chup";
	public static String ChDown_ACTION = "chdown";
	public static String VolUp_ACTION = "volup";
	public static String VolDown_ACTION = "voldown";
	public static String Mute_ACTION = "mute";
	public static String TVAV_ACTION = "tvav";

	/**
	 * Fetched fresh from the context in every API 19+ branch just before use, so no earlier call
	 * has to set it.
	 */
	ConsumerIrManager IR;

	String androidman;

	int currentapiVersion;

	public boolean IRb = false;

	// when set, frame values are converted from carrier cycles to microseconds
	boolean scaleFrames = false;
	boolean spareFlag2 = false;
	boolean spareFlag3 = false;
	boolean spareFlag4 = false;
	boolean spareFlag5 = false;

	String osRelease;

	/**
	 * Opened on every broadcast from the private file "samsungremotepro"; keys IR1 to IR6 and
	 * IR5m, when present, replace the built-in default codes.
	 */
	SharedPreferences preferences2;

	/**
	 * Runs once for each widget instance being refreshed and rebuilds that instance's whole view,
	 * so the button bindings are restored after any update.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widgetlayout2);

			// Explicit intents aimed at this class, so a button's broadcast is delivered straight
			// back to onReceive below.
			Intent intent1 = new Intent(context, WidgetProvider2.class);
			Intent intent2 = new Intent(context, WidgetProvider2.class);
			Intent intent3 = new Intent(context, WidgetProvider2.class);
			Intent intent4 = new Intent(context, WidgetProvider2.class);
			Intent intent5 = new Intent(context, WidgetProvider2.class);
			Intent intent6 = new Intent(context, WidgetProvider2.class);
			Intent intent7 = new Intent(context, WidgetProvider2.class);

			intent1.setAction(Power_ACTION);
			intent2.setAction(ChUp_ACTION);
			intent3.setAction(ChDown_ACTION);
			intent4.setAction(VolUp_ACTION);
			intent5.setAction(VolDown_ACTION);
			intent6.setAction(Mute_ACTION);
			intent7.setAction(TVAV_ACTION);

			// All seven share request code 0 but remain separate PendingIntents because their
			// actions differ, and actions count when pending intents are matched. With flags 0, an
			// existing matching PendingIntent is reused rather than replaced.
			PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context,
					0, intent1, 0);
			PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,
					0, intent2, 0);
			PendingIntent pendingIntent3 = PendingIntent.getBroadcast(context,
					0, intent3, 0);
			PendingIntent pendingIntent4 = PendingIntent.getBroadcast(context,
					0, intent4, 0);
			PendingIntent pendingIntent5 = PendingIntent.getBroadcast(context,
					0, intent5, 0);
			PendingIntent pendingIntent6 = PendingIntent.getBroadcast(context,
					0, intent6, 0);
			PendingIntent pendingIntent7 = PendingIntent.getBroadcast(context,
					0, intent7, 0);

			// The button ids do not follow action order: wbutton6 is channel down, wbutton3 volume
			// up, wbutton7 volume down, wbutton4 mute and wbutton5 TV/AV.
			views.setOnClickPendingIntent(R.id.wbutton1, pendingIntent1);
			views.setOnClickPendingIntent(R.id.wbutton2, pendingIntent2);
			views.setOnClickPendingIntent(R.id.wbutton6, pendingIntent3);
			views.setOnClickPendingIntent(R.id.wbutton3, pendingIntent4);
			views.setOnClickPendingIntent(R.id.wbutton7, pendingIntent5);
			views.setOnClickPendingIntent(R.id.wbutton4, pendingIntent6);
			views.setOnClickPendingIntent(R.id.wbutton5, pendingIntent7);

			// Until this push, the click bindings exist only locally and never reach the widget on
			// screen.
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class routes the system's widget broadcasts, such as the update, to onUpdate;
		// those actions match none of the checks below, so nothing is sent for them.
		super.onReceive(context, intent);

		preferences2 = context.getSharedPreferences("samsungremotepro",
				Context.MODE_PRIVATE);
		// Read on every broadcast because the flags below are derived from it each time.
		currentapiVersion = Build.VERSION.SDK_INT;

		osRelease = Build.VERSION.RELEASE;
		// Rescaling is enabled for releases named exactly 4.4.3 or 4.4.4 and for API 21 and up;
		// 4.4.0 to 4.4.2 send the stored values unchanged. The field starts false and this code
		// only ever sets it to true.
		if (osRelease.equals("4.4.3") || osRelease.equals("4.4.4")
				|| currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
			scaleFrames = true;

		}

		// Each action block has the same shape: load a code, pick the API path, toast the result.
		// The actions are distinct, so at most one block sends per broadcast.
		if (intent.getAction().equals("power")) {
			Toast toast1 = Toast.makeText(context, "Power", Toast.LENGTH_SHORT);
			toast1.show();

			// Stored format is comma-separated integers: the carrier frequency in Hz first, then
			// the frame values in order.
			String IR1 = preferences2.getString("IR1", "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,65,22,65,22,65,22,65,22,65,22,65,22,5000");

			// API 19 and later use the public ConsumerIrManager, with no emitter check here; older
			// releases fall to the reflective vendor path in the else branch.
			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {

				IR = (ConsumerIrManager) (context
						.getSystemService(Context.CONSUMER_IR_SERVICE));
				try {

					// first value is the carrier frequency, the rest is the frame
					String[] IR_parts = IR1.split(",");
					int f = Integer.parseInt(IR_parts[0]);

					// One slot fewer than the number of fields, because field 0 is the frequency;
					// for example, "38000,173,173" gives f = 38000 and a frame of two values.
					int[] frame = new int[IR_parts.length - 1];

					for (int i = 0; i < IR_parts.length - 1; i++) {
						frame[i] = Integer.parseInt(IR_parts[i + 1]);
					}

					if (scaleFrames) {
						for (int i = 0, N = frame.length; i < N; i++) {
							// Worked example at f = 38000: 22 becomes 1E06 * 22 / 38000 = 578.9,
							// truncated to 578 µs, and 173 becomes 4552. The float product avoids
							// the int overflow that 1000000 * value would hit once a value exceeds
							// 2147.
							frame[i] = (int) (1E06F * frame[i] / f);
						}
					}

					// finally send the frame where f is the carrier frequency
					IR.transmit(f, frame);
					// Reached only if every parse and the transmit call returned without throwing.
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();

				} catch (Exception e) {
					// Parse errors from a badly formatted stored string and exceptions from
					// transmit both end here, so a bad code shows a long toast instead of crashing
					// the receiver.
					e.printStackTrace();
					Log.e(" IR ", "Error IR transmitting with O.S 4.4.2 KitKat.");
					Toast toastNo1 = Toast.makeText(
							context,
							"Error IR transmitting ... Check the IR code format...",
							Toast.LENGTH_LONG);
					toastNo1.show();
				}

			} else {

				try {
					// The string is passed whole, neither split nor rescaled, to a one-String
					// method named write_irsend found by reflection. A missing service, a missing
					// method or an error inside the call all land in the catch.
					irdaService = context.getSystemService("irda");
					Class irdaClass = irdaService.getClass();
					Class args[] = new Class[1];
					args[0] = String.class;
					Method method = irdaClass.getMethod("write_irsend", args);
					method.invoke(irdaService, IR1);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error transmitting...");
					Toast toastNo1 = Toast
							.makeText(
									context,
									"Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format.",
									Toast.LENGTH_LONG);
					toastNo1.show();
				}
			}

		}

		// Channel up reads key IR2 and otherwise mirrors the power block.
		if (intent.getAction().equals("chup")) {

			// Default used only when IR2 has never been stored.
			String IR2 = preferences2.getString("IR2", "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,65,22,22,22,22,22,22,22,65,22,22,22,65,22,65,22,22,22,65,22,65,22,65,22,5000");

			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {

				IR = (ConsumerIrManager) (context
						.getSystemService(Context.CONSUMER_IR_SERVICE));
				try {
					// first value is the carrier frequency, the rest is the frame
					String[] IR_parts = IR2.split(",");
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
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ", "Error IR transmitting / O.S 4.4.2 KitKat or higher.");
					Toast toastNo1 = Toast.makeText(
							context,
							"Error IR transmitting ... Check the IR code format.",
							Toast.LENGTH_LONG);
					toastNo1.show();
				}

			} else {

				try {
					irdaService = context.getSystemService("irda");
					Class irdaClass = irdaService.getClass();
					Class args[] = new Class[1];
					args[0] = String.class;
					Method method = irdaClass.getMethod("write_irsend", args);
					method.invoke(irdaService, IR2);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error IR transmitting...");
					Toast toastNo1 = Toast
							.makeText(
									context,
									"Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format.",
									Toast.LENGTH_LONG);
					toastNo1.show();
				}
			}

		}

		// Channel down reads key IR3.
		if (intent.getAction().equals("chdown")) {

			String IR3 = preferences2.getString("IR3", "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,65,22,65,22,65,22,65,22,22,22,65,22,65,22,65,22,5000");

			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {

				IR = (ConsumerIrManager) (context
						.getSystemService(Context.CONSUMER_IR_SERVICE));
				try {
					// first value is the carrier frequency, the rest is the frame
					String[] IR_parts = IR3.split(",");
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
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ", "Error IR transmitting / O.S 4.4.2 KitKat or higher.");
					Toast toastNo1 = Toast.makeText(
							context,
							"Error IR transmitting ... Check the IR code format.",
							Toast.LENGTH_LONG);
					toastNo1.show();
				}

			} else {

				try {
					irdaService = context.getSystemService("irda");
					Class irdaClass = irdaService.getClass();
					Class args[] = new Class[1];
					args[0] = String.class;
					Method method = irdaClass.getMethod("write_irsend", args);
					method.invoke(irdaService, IR3);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error IR transmitting...");
					Toast toastNo1 = Toast
							.makeText(
									context,
									"Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format.",
									Toast.LENGTH_LONG);
					toastNo1.show();
				}
			}

		}

		// Volume down reads key IR5 while volume up below reads IR4, so key numbers do not follow
		// block order.
		if (intent.getAction().equals("voldown")) {

			String IR5 = preferences2.getString("IR5", "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,22,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,65,22,65,22,65,22,65,22,5000");

			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {

				IR = (ConsumerIrManager) (context
						.getSystemService(Context.CONSUMER_IR_SERVICE));
				try {

					// first value is the carrier frequency, the rest is the frame
					String[] IR_parts = IR5.split(",");
					int f = Integer.parseInt(IR_parts[0]);

					int[] frame = new int[IR_parts.length - 1];

					for (int i = 0; i < IR_parts.length - 1; i++) {
						frame[i] = Integer.parseInt(IR_parts[i + 1]);
					}

					// The same conversion as in the power block, driven by the flag computed at
					// the top of onReceive.
					if (scaleFrames) {
						for (int i = 0, N = frame.length; i < N; i++) {
							frame[i] = (int) (1E06F * frame[i] / f);
						}
					}

					// finally send the frame where f is the carrier frequency
					IR.transmit(f, frame);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ", "Error IR transmitting / O.S 4.4.2 KitKat or higher.");
					Toast toastNo1 = Toast.makeText(
							context,
							"Error IR transmitting ... Check the IR code format.",
							Toast.LENGTH_LONG);
					toastNo1.show();
				}

			} else {

				try {
					irdaService = context.getSystemService("irda");
					Class irdaClass = irdaService.getClass();
					Class args[] = new Class[1];
					args[0] = String.class;
					Method method = irdaClass.getMethod("write_irsend", args);
					method.invoke(irdaService, IR5);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error IR transmitting...");
					Toast toastNo1 = Toast
							.makeText(
									context,
									"Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format.",
									Toast.LENGTH_LONG);
					toastNo1.show();
				}
			}

		}

		// Volume up reads key IR4.
		if (intent.getAction().equals("volup")) {

			String IR4 = preferences2.getString("IR4", "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,65,22,65,22,5000");

			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {

				IR = (ConsumerIrManager) (context
						.getSystemService(Context.CONSUMER_IR_SERVICE));
				try {
					// first value is the carrier frequency, the rest is the frame
					String[] IR_parts = IR4.split(",");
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
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ", "Error IR transmitting / O.S 4.4.2 KitKat or higher.");
					Toast toastNo1 = Toast.makeText(
							context,
							"Error IR transmitting ... Check the IR code format.",
							Toast.LENGTH_LONG);
					toastNo1.show();
				}

			} else {

				try {
					irdaService = context.getSystemService("irda");
					Class irdaClass = irdaService.getClass();
					Class args[] = new Class[1];
					args[0] = String.class;
					Method method = irdaClass.getMethod("write_irsend", args);
					method.invoke(irdaService, IR4);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error IR transmitting...");
					Toast toastNo1 = Toast
							.makeText(
									context,
									"Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format.",
									Toast.LENGTH_LONG);
					toastNo1.show();
				}
			}

		}

		// Mute reads key IR5m, a separate key from volume down's IR5.
		if (intent.getAction().equals("mute")) {

			String IR5m = preferences2.getString("IR5m", "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,65,22,2500");

			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {

				IR = (ConsumerIrManager) (context
						.getSystemService(Context.CONSUMER_IR_SERVICE));
				try {
					// first value is the carrier frequency, the rest is the frame
					String[] IR_parts = IR5m.split(",");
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
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ", "Error IR transmitting / O.S 4.4.2 KitKat or higher.");
					Toast toastNo1 = Toast.makeText(
							context,
							"Error IR transmitting ... Check the IR code format.",
							Toast.LENGTH_LONG);
					toastNo1.show();
				}

			} else {

				try {
					irdaService = context.getSystemService("irda");
					Class irdaClass = irdaService.getClass();
					Class args[] = new Class[1];
					args[0] = String.class;
					Method method = irdaClass.getMethod("write_irsend", args);
					method.invoke(irdaService, IR5m);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error IR transmitting...");
					Toast toastNo1 = Toast
							.makeText(
									context,
									"Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format.",
									Toast.LENGTH_LONG);
					toastNo1.show();
				}
			}

		}

		// TV/AV reads key IR6.
		if (intent.getAction().equals("tvav")) {

			String IR6 = preferences2.getString("IR6", "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,65,22,65,22,65,22,65,22,2500");

			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {

				IR = (ConsumerIrManager) (context
						.getSystemService(Context.CONSUMER_IR_SERVICE));
				try {
					// first value is the carrier frequency, the rest is the frame
					String[] IR_parts = IR6.split(",");
					int f = Integer.parseInt(IR_parts[0]);

					int[] frame = new int[IR_parts.length - 1];

					for (int i = 0; i < IR_parts.length - 1; i++) {
						frame[i] = Integer.parseInt(IR_parts[i + 1]);
					}

					if (scaleFrames) {
						for (int i = 0, N = frame.length; i < N; i++) {
							// Same cycles-to-microseconds conversion; for example, at 38000 Hz a
							// value of 65 becomes 1710.
							frame[i] = (int) (1E06F * frame[i] / f);
						}
					}

					// finally send the frame where f is the carrier frequency
					IR.transmit(f, frame);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ", "Error IR transmitting / O.S 4.4.2 KitKat or higher.");
					Toast toastNo1 = Toast.makeText(
							context,
							"Error IR transmitting ... Check the IR code format.",
							Toast.LENGTH_LONG);
					toastNo1.show();
				}

			} else {

				try {
					// Same reflective vendor call as the other blocks, passing the unparsed IR6
					// string.
					irdaService = context.getSystemService("irda");
					Class irdaClass = irdaService.getClass();
					Class args[] = new Class[1];
					args[0] = String.class;
					Method method = irdaClass.getMethod("write_irsend", args);
					method.invoke(irdaService, IR6);
					Toast toast11 = Toast.makeText(context, "Sends IR signal.",
							Toast.LENGTH_SHORT);
					toast11.show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error IR transmitting...");
					Toast toastNo1 = Toast
							.makeText(
									context,
									"Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format.",
									Toast.LENGTH_LONG);
					toastNo1.show();
				}
			}

		}

	}
}
