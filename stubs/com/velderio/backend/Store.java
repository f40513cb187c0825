// Stands in for the app's REST backend: the in-memory data that every endpoint reads and changes.
package com.velderio.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.nutz.lang.util.NutMap;

/**
 * Records are NutMaps keyed by the JSON field names. BackendServer runs every handler while holding
 * this object's lock, so a handler may read and change several collections in one step.
 */
public class Store {

	/** userId -> user; also holds "userPassword", which views leave out. */
	final Map<Integer, NutMap> users = new LinkedHashMap<Integer, NutMap>();
	/** childId -> child (childId, userId, nickName, sex, age). */
	final Map<Integer, NutMap> children = new LinkedHashMap<Integer, NutMap>();
	/** follower userId -> the userIds it follows. */
	final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
	/** "phone/template" -> code. */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	/** relative path ("upload/1.jpg") -> JPEG bytes. */
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();

	/** Next id of a kind ("user", "child", "upload", ...), counting from 1. */
	synchronized int nextId(String kind) {
		Integer last = lastIds.get(kind);
		int id = last == null ? 1 : last + 1;
		lastIds.put(kind, id);
		return id;
	}

	synchronized void putCode(String phone, String template, String code) {
		smsCodes.put(phone + "/" + template, code);
		lastCodes.put(phone, code);
	}

	synchronized String code(String phone, String template) {
		return smsCodes.get(phone + "/" + template);
	}

	synchronized String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	/** Keeps the image and answers the relative path it is served at. */
	synchronized String saveUpload(byte[] jpeg) {
		String path = "upload/" + nextId("upload") + ".jpg";
		uploads.put(path, jpeg);
		return path;
	}

	synchronized byte[] upload(String path) {
		return uploads.get(path);
	}

	synchronized NutMap userByAccount(String account) {
		for (NutMap u : users.values())
			if (account.equals(u.getString("userAccount")))
				return u;
		return null;
	}

	synchronized List<NutMap> childsOf(int userId) {
		List<NutMap> list = new ArrayList<NutMap>();
		for (NutMap c : children.values())
			if (c.getInt("userId") == userId)
				list.add(c);
		return list;
	}

	synchronized int followCount(int userId) {
		Set<Integer> s = follows.get(userId);
		return s == null ? 0 : s.size();
	}

	synchronized int fansCount(int userId) {
		int n = 0;
		for (Set<Integer> s : follows.values())
			if (s.contains(userId))
				n++;
		return n;
	}

	/** The user as answered: every field but the password, with childs, fansCount and followCount. */
	synchronized NutMap userView(NutMap u) {
		NutMap v = new NutMap(u);
		v.remove("userPassword");
		int userId = u.getInt("userId");
		v.setv("childs", childsOf(userId)).setv("fansCount", fansCount(userId)).setv("followCount", followCount(userId));
		return v;
	}
}
