package com.sydelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's native side: calls JniMomo as JNI does and reads what cocos2dcpp was told. */
class Game {
	static chinarailway start() {
		return Robolectric.buildActivity(chinarailway.class).setup().get();
	}

	/** Calls JniMomo's static method of that name and arity; strings go as the game's UTF-8 bytes. */
	static void call(String name, Object... args) throws Exception {
		// The first declared method that matches by name and argument count is the one called.
		for (Method method : JniMomo.class.getDeclaredMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// When a name is overloaded, a String first argument takes only the overload whose
			// first parameter is byte[].
			if (method.getName().equals(name) && types.length == args.length
					&& (args.length == 0 || !(args[0] instanceof String) || types[0] == byte[].class)) {
				for (int i = 0; i < args.length; i++) {
					if (args[i] instanceof String) {
						// The conversion happens in the caller's args array, as JNI gets the
						// game's strings as UTF-8 bytes.
						args[i] = ((String) args[i]).getBytes("UTF-8");
					}
				}
				method.setAccessible(true);
				method.invoke(null, args);
				// Runs what the call posted to the main looper, so asserts see its replies and
				// dialogs.
				idle();
				return;
			}
		}
		throw new NoSuchMethodException(name);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** What the game was told, one line a native call. */
	static List<String> told() {
		return log("cocos2dcpp");
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Types text into the latest dialog's field (when given) and presses one of its buttons. */
	static void press(String text, int button) {
		AlertDialog dialog = dialog();
		if (text != null) {
			field(dialog.getWindow().getDecorView()).setText(text);
		}
		// getButton gives null when the dialog has no such button, and the click then throws.
		dialog.getButton(button).performClick();
		idle();
	}

	private static EditText field(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		// The search is depth first, and the first EditText found is the one filled.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = field(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Signs in through the SDK's dialog and gives the age in the real-name dialog. */
	static void signIn(String account, String age) {
		// The first press answers the sign-in dialog and the second the real-name dialog shown
		// after it. Both act on the latest dialog, so the order matters.
		press(account, AlertDialog.BUTTON_POSITIVE);
		press(age, AlertDialog.BUTTON_POSITIVE);
	}
}
