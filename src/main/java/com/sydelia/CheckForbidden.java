package com.sydelia;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks a name or a chat line against the forbidden-word list, assets/forbidden_words.txt (one
 * word a line), which is read once through the running activity.
 */
public class CheckForbidden {
	private static List<String> words = null;

	public static boolean isForbidden(String str) {
		// The list is read on the first call only. If the asset can't be opened, the list stays
		// empty and is not loaded again, so nothing is forbidden.
		if (words == null) {
			words = new ArrayList<String>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					Cocos2dxActivity.getContext().getAssets().open("forbidden_words.txt"), "UTF-8"))) {
				String line;
				while ((line = reader.readLine()) != null) {
					if (!line.trim().isEmpty()) {
						words.add(line.trim());
					}
				}
			} catch (IOException e) {
				Log.e("CheckForbidden", "forbidden_words.txt", e);
			}
		}
		// A word anywhere inside str forbids it, so a listed word within a longer name counts.
		for (String word : words) {
			if (str.contains(word)) {
				return true;
			}
		}
		return false;
	}
}
