/*
 * Runs extension functions from a script or from tests under Robolectric. exec sends device lines
 * to device and turns the others into extension, function and typed arguments for call. call loads
 * the extension and its single context on first use, wraps the arguments as FREObjects and invokes
 * the function. After every call or device action, settle drains the main looper and handles
 * started activities, and events collects what was noted together with every context's status
 * events. All state is static and shared, so start must run before each test.
 */
package com.tornera;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.android.vending.billing.InAppBillingService;
import com.facebook.katana.provider.AttributionIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The example host: does AIR's and the device's part (see the README). */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	/**
	 * Holds one extension and one context per key, both filled on the first call. dispose removes
	 * only the extension, so the next call on that key builds a new extension and replaces the
	 * context.
	 */
	static final Map<String, FREExtension> extensions = new HashMap<String, FREExtension>();
	static final Map<String, FREContext> contexts = new HashMap<String, FREContext>();
	/** AIR's activity, then the project's live activities. */
	public static final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Set by device billing. exec's $key argument reads this service's public key, so device
	 * billing must run first.
	 */
	public static InAppBillingService billing;
	/**
	 * Together with request, this is the activity and request code of the last outside screen that
	 * settle saw opened. answer replies to them.
	 */
	static Activity opener;
	static int request;
	/**
	 * Holds the last dialog reported, so each newest alert is reported only once.
	 */
	static AlertDialog alert;
	static String shown = "";

	@Test
	public void run() throws Exception {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
			if (!line.isBlank() && !line.startsWith("#"))
				System.out.println("> " + line + exec(line));
	}

	public static void start() {
		extensions.clear();
		for (FREContext ctx : contexts.values())
			ctx.events.clear();
		contexts.clear();
		activities.clear();
		activities.add(FREContext.activity = Robolectric.buildActivity(Activity.class).setup().get());
	}

	public static String exec(String line) throws Exception {
		List<String> t = new ArrayList<String>();
		// A token is a quoted string, a bracketed list or a run of non-spaces, so iap
		// queryInventory true [gem,vip] gives four tokens. Quotes and brackets don't nest, and
		// spaces inside a list stay in its elements.
		for (Matcher m = Pattern.compile("\"[^\"]*\"|\\[[^\\]]*\\]|\\S+").matcher(line); m.find();)
			t.add(m.group());
		if (t.get(0).equals("device"))
			return device(t.get(1), t.subList(2, t.size()).toArray(new String[0]));
		List<Object> args = new ArrayList<Object>();
		for (String a : t.subList(2, t.size()))
			args.add(a.startsWith("[") ? List.of(a.substring(1, a.length() - 1).split(",")) : a.startsWith("\"") ? a.substring(1, a.length() - 1)
					: a.equals("$key") ? billing.publicKey() : a.matches("true|false") ? (Object) Boolean.valueOf(a) : Integer.valueOf(a));
		return "\n  returned " + call(t.get(0), t.get(1), args.toArray()) + events();
	}

	/** Calls a function by its key, loading the extension first as AIR does. */
	public static FREObject call(String extension, String function, Object... args) throws Exception {
		FREExtension ext = extensions.get(extension);
		if (ext == null) {
			// The key iap loads IAPExtension and every other key loads GooglePlayExtension. The
			// extension is initialized and one context is created with an empty type.
			extensions.put(extension, ext = (FREExtension) Class.forName(extension.equals("iap") ? "com.tornera.iap.google.IAPExtension" : "com.tornera.googleplay.GooglePlayExtension").getDeclaredConstructor().newInstance());
			ext.initialize();
			contexts.put(extension, ext.createContext(""));
		}
		// The host handles dispose itself, without settling. On a key that was not loaded yet, the
		// extension is loaded first and then disposed.
		if (function.equals("dispose")) {
			extensions.remove(extension).dispose();
			return null;
		}
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			objects[i] = value(args[i]);
		FREObject result = contexts.get(extension).getFunctions().get(function).call(contexts.get(extension), objects);
		settle();
		return result;
	}

	static FREObject value(Object v) throws Exception {
		if (!(v instanceof List))
			return v instanceof Integer ? FREObject.newObject((Integer) v) : v instanceof Boolean ? FREObject.newObject((Boolean) v) : FREObject.newObject((String) v);
		FREArray array = FREArray.newArray(((List<?>) v).size());
		for (int i = 0; i < array.getLength(); i++)
			array.setObjectAt(i, value(((List<?>) v).get(i)));
		return array;
	}

	/** Runs what is pending and launches the project's activities that it started. */
	public static void settle() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Each of three rounds idles the main looper, waits 20 ms so other threads can post work,
		// drops finishing activities, and then handles the activities started so far. Work posted
		// after the third round waits for the next settle.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			activities.removeIf(Activity::isFinishing);
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
				ShadowActivity.IntentForResult started = shadowOf(opener = activities.get(activities.size() - 1)).getNextStartedActivityForResult();
				// An intent for a class in the app's own package becomes a real, set-up activity
				// that joins the list. Any other intent is only noted as opened. Its request code
				// comes from startActivityForResult when that code is 0 or more, and otherwise
				// from the last IntentSender request, as when a PendingIntent is started.
				if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName()))
					activities.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
				else
					shown += "\n  opened " + intent.getAction() + " (request " + (request = started != null && started.requestCode >= 0 ? started.requestCode
							: shadowOf(opener).getLastIntentSenderRequest().requestCode) + ")";
			}
		}
		// Only the newest dialog is checked, so when several appear within one settle, only the
		// last is reported.
		if (ShadowAlertDialog.getLatestAlertDialog() != alert && (alert = ShadowAlertDialog.getLatestAlertDialog()) != null)
			shown += "\n  alert " + shadowOf(alert).getMessage();
	}

	/** What the project opened or showed and its events since the last look. */
	public static String events() {
		String out = shown;
		shown = "";
		for (FREContext ctx : contexts.values())
			synchronized (ctx.events) {
				for (String e : ctx.events)
					out += "\n  event " + e;
				ctx.events.clear();
			}
		return out;
	}

	public static String device(String what, String... args) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// account adds a Google account, facebook installs the attribution provider, and billing
		// binds the billing intent to a new service holding the given sku:type products. answer
		// replies OK, CANCELED or a number. Any other word only settles.
		if (what.equals("account"))
			shadowOf(AccountManager.get(app)).addAccount(new Account(args[0], "com.google"));
		else if (what.equals("facebook"))
			Robolectric.setupContentProvider(AttributionIdProvider.class, "com.facebook.katana.provider.AttributionIdProvider");
		else if (what.equals("billing")) {
			Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, new ResolveInfo());
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, null, billing = new InAppBillingService(args));
		} else if (what.equals("answer"))
			return answer(args[0].equals("OK") ? Activity.RESULT_OK : args[0].equals("CANCELED") ? Activity.RESULT_CANCELED : Integer.parseInt(args[0]), null);
		settle();
		return events();
	}

	/** Answers the screen that the project opened last for a result. */
	public static String answer(int resultCode, Intent data) throws Exception {
		shadowOf(opener).callOnActivityResult(request, resultCode, data);
		settle();
		return events();
	}
}
