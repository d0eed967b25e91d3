/*
 * Typed read and write helpers over Android SharedPreferences. Every accessor gets its store
 * through getSharedPreferences, where a null file name selects the app's default preferences. The
 * Default variants always pass null, so their mode is never used. Each writer opens an editor,
 * puts one value and commits it. saveList and getList keep a whole list as one JSON array string
 * under a key in the default preferences, using Gson to convert elements on the way in and on the
 * way out.
 */
package com.calnovia.manage._comm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers android.preference.PreferenceManager, which the platform marks
 * deprecated.
 */
@SuppressWarnings("deprecation")
public class SharedPrefUtils {
	public static String getString2(Context context, String file,
			String key, String defaultvalue, int mode) {
		SharedPreferences info = getSharedPreferences(context, file, mode);
		// Returns defaultvalue only when the key is absent; if the key holds a value of another
		// type, getString throws instead.
		return info.getString(key, defaultvalue);
	}

	/**
	 * A null file selects the default preferences, and mode is then ignored.
	 */
	public static SharedPreferences getSharedPreferences(Context context, String file,
			int mode) {
		if(file==null){
			SharedPreferences info = PreferenceManager.getDefaultSharedPreferences(context);
			return info;
		}else{
			SharedPreferences info = context.getSharedPreferences(file, mode);
			return info;
		}
		
	}
	public static void putDefaultInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = getSharedPreferences(context, null,
				0).edit();
		editor.putInt(key, value);
		// commit writes synchronously, so the value is persisted by the time this method returns.
		editor.commit();
	}

	public static String getDefaultString(Context context, String key,
			String defaultvalue) {
		SharedPreferences info = getSharedPreferences(context, null,
				0);
		return info.getString(key, defaultvalue);
	}

	public static void putString(Context context, String file, String key,
			String value, int mode) {
		SharedPreferences.Editor editor = getSharedPreferences(context, file,
				mode).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static boolean getBoolean2(Context context, String file,
			String key, boolean defaultvalue, int mode) {
		SharedPreferences info = getSharedPreferences(context, file, mode);
		return info.getBoolean(key, defaultvalue);
	}

	public static boolean getDefaultBoolean(Context context, String key,
			boolean defaultvalue) {
		return getBoolean2(context, null, key, defaultvalue,
				0);
	}

	public static long getLong2(Context context, String file,
			String key, long defaultvalue, int mode) {
		SharedPreferences info = getSharedPreferences(context, file, mode);
		return info.getLong(key, defaultvalue);
	}

	
	public static void putDefaultString(Context context, String key,
									   String value) {
		// Passing a null file means the 0 mode has no effect here.
		putString(context,null,key,value,0);
	}
	
	/**
	 * The mode argument is not passed on; 0 is always used.
	 */
	public static void putBoolean(Context context, String file, String key,
                                  boolean value, int mode) {
		SharedPreferences.Editor editor = getSharedPreferences(context, file,
				0).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static long getDefaultLong(Context context, String key, long defaultValue) {
		return getLong2(context, null, key, defaultValue, 0);
	}

	public static int getInt2(Context context, String file, String key, int defaultValue, int mode) {
		SharedPreferences info = getSharedPreferences(context, file, mode);
		return info.getInt(key, defaultValue);
	}

	public static int getDefaultInt(Context context, String key, int defaultValue) {
		return getInt2(context, null, key, defaultValue, 0);
	}

	public static void putDefaultBoolean(Context context, String key,
		    boolean value) {
		putBoolean(context, null, key, value, 0);
	}
	
	/**
	 * A null or empty list is stored as "[]", so getList later returns an empty list.
	 */
	public static <T> void saveList(Context context, String key, List<T> list){
		
		// For example, both null and an empty list become an empty ArrayList, which Gson writes as
		// "[]".
		if(list == null || list.size()<=0){
			list = new ArrayList<T>();
		}
		SharedPreferences.Editor editor = getSharedPreferences(context, null, 0).edit();

		Gson gson = new Gson();

		// The whole list replaces any earlier value under the key; nothing is merged with what was
		// stored before.
		editor.putString(key, gson.toJson(list));
		editor.commit();
	}
	
	public static void putLong(Context context, String file, String key,
			long value, int mode) {
		SharedPreferences.Editor editor = getSharedPreferences(context, file,
				mode).edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static void putDefaultLong(Context context, String key,
			long value) {
		// MODE_PRIVATE is 0, and with a null file it is ignored anyway, so this matches the other
		// Default writers.
		putLong(context,null,key,value,Context.MODE_PRIVATE);
	}
	
	public static void putInt(Context context, String file, String key,
			int value, int mode) {
		SharedPreferences.Editor editor = getSharedPreferences(context, file,
				mode).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Never returns null. The result is empty when the key is missing. If parsing fails, the items
	 * read so far are kept and the error is only printed.
	 */
	public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
		List<T> result = new ArrayList<>();
		SharedPreferences info = getSharedPreferences(context, null, 0);
		// A null default separates a missing key from a stored string. This read is outside the
		// try, so a non-string value under the key throws to the caller rather than returning an
		// empty list.
		String str = info.getString(key, null);
		if(str == null) {
			return result;
		}

		try {
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			// A stored value that is not a JSON array throws here, and the catch below returns the
			// partial result.
			JsonArray array = parser.parse(str).getAsJsonArray();
			// For example, a stored "[1,2]" read with Integer.class yields [1, 2]; if the second
			// element cannot become an Integer, the result is [1].
			for(JsonElement elem :  array){
				// Each element is converted by clazz, because T is erased at runtime.
				result.add(gson.fromJson(elem, clazz));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
