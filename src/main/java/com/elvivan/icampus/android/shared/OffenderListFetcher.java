/*
 * Loads one JSON list per fetch call. A new thread reads the whole response, read turns it into
 * model objects, and a main-looper Handler delivers the list to the listener given at
 * construction. A top-level videos array yields only Videos; otherwise category entries come
 * first, then offender entries, in one raw list. Any failure is only logged, and the listener is
 * not called.
 */
package com.elvivan.icampus.android.shared;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elvivan.icampus.android.mesaaz.SexOffenderItem;
import com.elvivan.icampus.android.mesaaz.Video;
import com.elvivan.icampus.android.mesaaz.VideoCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Fetches a list from the API off the main thread and hands it to its listener on the main thread.
 * The JSON answer is an object named by its list: offenders, categories or videos.
 */
public class OffenderListFetcher {

	public interface OffenderListListener {
		void OnOffenderListReady(List result);
	}

	private final OffenderListListener listener;

	public OffenderListFetcher(OffenderListListener listener) {
		this.listener = listener;
	}

	public void fetch(final String url) {
		// Bound to the main looper whatever thread calls fetch, so the listener always runs on the
		// main thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// The delimiter \A matches only at the start of input, so next returns the
					// whole body as one token. An empty body makes next throw, which is logged
					// like any other failure.
					final List result = read(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
					in.close();
					mainHandler.post(new Runnable() {
						public void run() {
							listener.OnOffenderListReady(result);
						}
					});
				} catch (Exception e) {
					Log.e("OffenderListFetcher", "list not loaded: " + url, e);
				}
			}
		}).start();
	}

	private static List read(JSONObject answer) throws JSONException, IllegalAccessException {
		if (answer.has("videos")) {
			return videos(answer.getJSONArray("videos"));
		}
		ArrayList list = new ArrayList();
		JSONArray categories = answer.optJSONArray("categories");
		// An answer with neither array gives an empty list. For example,
		// {"categories":[{"id":"1","title":"T"}]} gives one VideoCategory whose videos list is
		// empty.
		for (int i = 0; categories != null && i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			list.add(new VideoCategory(category.getString("id"), category.getString("title"), videos(category.optJSONArray("videos"))));
		}
		JSONArray offenders = answer.optJSONArray("offenders");
		for (int i = 0; offenders != null && i < offenders.length(); i++) {
			list.add(offender(offenders.getJSONObject(i)));
		}
		return list;
	}

	private static ArrayList<Video> videos(JSONArray array) throws JSONException {
		ArrayList<Video> videos = new ArrayList<Video>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject video = array.getJSONObject(i);
			videos.add(new Video(video.getString("title"), video.optString("subtitle"), video.optString("description"), video.optString("thumbnailUrl"), video.getString("url")));
		}
		return videos;
	}

	/**
	 * Sets each field of the item from the value of the same name. Numbers that the answer lacks
	 * are 0, as the item's Parcel needs every one of them.
	 */
	private static SexOffenderItem offender(JSONObject json) throws IllegalAccessException {
		SexOffenderItem item = new SexOffenderItem();
		// getFields lists public fields only, inherited ones included. Only boxed Integer and
		// Double are matched, so any other type, a primitive int included, takes the String
		// branch, where set throws IllegalArgumentException if the field can't hold that String or
		// null.
		for (Field field : SexOffenderItem.class.getFields()) {
			String name = field.getName();
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			} else if (field.getType() == Integer.class) {
				field.set(item, json.optInt(name));
			} else if (field.getType() == Double.class) {
				field.set(item, json.optDouble(name, 0));
			} else {
				field.set(item, json.optString(name, null));
			}
		}
		return item;
	}
}
