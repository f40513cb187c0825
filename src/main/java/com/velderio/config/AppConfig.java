/*
 * Stores the logged-in user and their children as JSON in a private SharedPreferences file and
 * reads them back. It also reports the device's last known location and the user's city. Every
 * method is static and takes a Context to reach the preferences or system services.
 */
package com.velderio.config;

import java.util.List;

import org.nutz.json.Json;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.velderio.model.user.User;
import com.velderio.model.user.UserChild;

/**
 * 登录用户、孩子和位置等应用配置，用户数据以JSON保存在SharedPreferences中。
 */
public class AppConfig {

	private static final String PREFS = "app_config";
	private static final String KEY_USER = "user";
	private static final String KEY_CHILDS = "user_childs";

	/**
	 * Every accessor reopens the same preferences file by name.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static User getUser(Context context) {
		String json = prefs(context).getString(KEY_USER, null);
		if (json == null) {
			return null;
		}
		// The JSON is parsed into a generic map first and then mapped onto User's fields.
		return Lang.map2Object(Json.fromJson(NutMap.class, json), User.class);
	}

	/** user 为 null 时清除登录用户 */
	public static void setUser(Context context, User user) {
		if (user == null) {
			// commit writes synchronously, so a getUser call right after sees the change.
			prefs(context).edit().remove(KEY_USER).commit();
		} else {
			prefs(context).edit().putString(KEY_USER, Json.toJson(user)).commit();
		}
	}

	public static List<UserChild> getUserChilds(Context context) {
		String json = prefs(context).getString(KEY_CHILDS, null);
		if (json == null) {
			return null;
		}
		// Returns null when nothing is stored, and the parsed list otherwise.
		return Json.fromJsonAsList(UserChild.class, json);
	}

	public static void setUserChilds(Context context, List<UserChild> childs) {
		if (childs == null) {
			prefs(context).edit().remove(KEY_CHILDS).commit();
		} else {
			prefs(context).edit().putString(KEY_CHILDS, Json.toJson(childs)).commit();
		}
	}

	/** 设备最近一次的位置 {lat, lng}，没有时为 {0, 0} */
	public static double[] getLatAndLng(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Providers are tried in this order, so a GPS fix wins over a network or passive one.
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		// The first provider with a non-null last location decides the result; its age is not
		// checked.
		for (String provider : providers) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return new double[] { location.getLatitude(), location.getLongitude() };
				}
			} catch (SecurityException e) {
				// 没有定位权限时试下一个
			} catch (IllegalArgumentException e) {
				// 设备没有这个定位方式
			}
		}
		return new double[] { 0, 0 };
	}

	/** 登录用户所在城市，没有时为空串 */
	public static String getCity(Context context) {
		// The city comes from the stored user, so it is empty until a user with a city has been
		// saved.
		User user = getUser(context);
		if (user == null || user.getCity() == null) {
			return "";
		}
		return user.getCity();
	}
}
