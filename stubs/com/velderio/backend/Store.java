// Stands in for the app's REST backend: the in-memory data that every endpoint reads and changes.
package com.velderio.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.refuse;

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
	/** topicId -> topic: kind (1 exchange, 2 travel, 3 child, 4 group topic), userId, content, images, lat, lng, .... */
	final Map<Integer, NutMap> topics = new LinkedHashMap<Integer, NutMap>();
	/** commentId -> comment (kind, topicId, userId, content, images); on an exchange it is an offer. */
	final Map<Integer, NutMap> comments = new LinkedHashMap<Integer, NutMap>();
	/** "userId/topicId" of each praise, and of each collect. */
	final Set<String> praises = new HashSet<String>(), collects = new HashSet<String>();
	/** labelId -> label (labelId, userId, labelName). */
	final Map<Integer, NutMap> labels = new LinkedHashMap<Integer, NutMap>();
	/** groupId -> group (groupId, userId of the owner, groupName, groupSynopsis). */
	final Map<Integer, NutMap> groups = new LinkedHashMap<Integer, NutMap>();
	/** groupId -> the userIds that follow it: its members. */
	final Map<Integer, Set<Integer>> members = new HashMap<Integer, Set<Integer>>();
	/** msgId -> group invitation (msgId, userId invited, groupId, fromUserId). */
	final Map<Integer, NutMap> groupMsgs = new LinkedHashMap<Integer, NutMap>();
	/** "userId/list" -> the newest id the user saw when last opening that list of received messages. */
	private final Map<String, Integer> readMarks = new HashMap<String, Integer>();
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

	/** Keeps the base64 JPEG, or refuses it. */
	String saveImage(String base64) {
		try {
			return saveUpload(Base64.getMimeDecoder().decode(base64));
		} catch (IllegalArgumentException e) {
			throw refuse("图片格式错误");
		}
	}

	/** Keeps each {"imgUrl": base64 JPEG} of the "images" param; answers their paths. */
	List<String> saveImages(NutMap p) {
		List<String> paths = new ArrayList<String>();
		for (NutMap image : p.getList("images", NutMap.class, new ArrayList<NutMap>()))
			paths.add(saveImage(image.getString("imgUrl", "")));
		return paths;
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
		v.remove("lat");
		v.remove("lng");
		int userId = u.getInt("userId");
		v.setv("childs", childsOf(userId)).setv("fansCount", fansCount(userId)).setv("followCount", followCount(userId));
		return v;
	}

	NutMap user(int userId) {
		NutMap u = users.get(userId);
		if (u == null)
			throw refuse("用户不存在");
		return u;
	}

	/** The one asking: optUserId where sent (userId then names the user asked about), else userId. */
	static int asker(NutMap p) {
		return p.getInt("optUserId", p.getInt("userId", -1));
	}

	boolean follows(int userId, int followed) {
		Set<Integer> s = follows.get(userId);
		return s != null && s.contains(followed);
	}

	/** The userView with the distance from the asker's lat/lng and whether the asker follows the user. */
	NutMap personView(NutMap u, NutMap p) {
		return userView(u).setv("distance", distance(p, u)).setv("isFollow", follows(asker(p), u.getInt("userId")));
	}

	/** Gives rec the next id under idKey, createTime and sortTime, and keeps it in the map. */
	NutMap add(Map<Integer, NutMap> map, String idKey, NutMap rec) {
		int id = nextId(idKey);
		Date now = new Date();
		map.put(id, rec.setv(idKey, id).setv("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now))
				.setv("sortTime", now.getTime()));
		return rec;
	}

	/** The records that pass, newest first (the maps keep the order of adding). */
	static List<NutMap> select(Collection<NutMap> records, Predicate<NutMap> filter) {
		List<NutMap> list = new ArrayList<NutMap>();
		for (NutMap r : records)
			if (filter.test(r))
				list.add(r);
		Collections.reverse(list);
		return list;
	}

	/** {"data": the "page" (counting from 1) of "pagesize" items, or all of them when no pagesize is sent}. */
	static NutMap page(NutMap p, List<NutMap> all) {
		int size = p.getInt("pagesize", 0), from = Math.min(all.size(), Math.max(p.getInt("page", 1) - 1, 0) * size);
		return new NutMap("data", size <= 0 ? all : new ArrayList<NutMap>(all.subList(from, Math.min(from + size, all.size()))));
	}

	/** Km between the lat/lng of the params and of the record, or null unless both are known (0,0 is unknown). */
	static Double distance(NutMap p, NutMap rec) {
		double[] a = latLng(p), b = latLng(rec);
		if (a == null || b == null)
			return null;
		double r = Math.PI / 180, h = Math.pow(Math.sin((b[0] - a[0]) * r / 2), 2)
				+ Math.cos(a[0] * r) * Math.cos(b[0] * r) * Math.pow(Math.sin((b[1] - a[1]) * r / 2), 2);
		return Math.round(12742 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
	}

	static double[] latLng(NutMap m) {
		double lat = m.getDouble("lat", 0), lng = m.getDouble("lng", 0);
		return lat == 0 && lng == 0 ? null : new double[] { lat, lng };
	}

	/** Adds the userAccount, nickName, userAvatar, sex and city of the user to the view. */
	NutMap author(NutMap v, int userId) {
		NutMap u = users.get(userId);
		for (String key : new String[] { "userAccount", "nickName", "userAvatar", "sex", "city" })
			v.setv(key, u.get(key));
		return v;
	}

	/** The topic of that kind with the "topicId" param, or a refusal. */
	NutMap topic(NutMap p, int kind) {
		NutMap t = topics.get(p.getInt("topicId", -1));
		if (t == null || t.getInt("kind") != kind)
			throw refuse("话题不存在");
		return t;
	}

	/** Refuses unless the sender is the record's owner (when the sender sends its userId). */
	static void own(NutMap p, NutMap rec) {
		if (p.has("userId") && p.getInt("userId") != rec.getInt("userId"))
			throw refuse("只有发布者可以这样做");
	}

	void removeTopic(int topicId) {
		topics.remove(topicId);
		comments.values().removeIf(c -> c.getInt("topicId") == topicId);
	}

	/** The topic with its author, distance, counts, and isPraise / isCollect for the asker. */
	NutMap topicView(NutMap t, NutMap p) {
		int topicId = t.getInt("topicId"), praiseCount = 0;
		for (String s : praises)
			if (s.endsWith("/" + topicId))
				praiseCount++;
		NutMap v = author(new NutMap(t), t.getInt("userId"));
		v.remove("lat");
		v.remove("lng");
		return v.setv("distance", distance(p, t)).setv("praiseCount", praiseCount)
				.setv("commentCount", select(comments.values(), c -> c.getInt("topicId") == topicId).size())
				.setv("isPraise", praises.contains(asker(p) + "/" + topicId))
				.setv("isCollect", collects.contains(asker(p) + "/" + topicId));
	}

	List<NutMap> topicViews(List<NutMap> topics, NutMap p) {
		List<NutMap> views = new ArrayList<NutMap>();
		for (NutMap t : topics)
			views.add(topicView(t, p));
		return views;
	}

	/** A comment (also as CommentVo and as an exchange offer): its author, topicType, topicContent, imgUrl. */
	NutMap commentView(NutMap c) {
		List<String> images = c.getList("images", String.class);
		return author(new NutMap(c), c.getInt("userId")).setv("topicType", c.get("kind"))
				.setv("topicContent", topics.get(c.getInt("topicId")).get("content"))
				.setv("imgUrl", images.isEmpty() ? null : images.get(0));
	}

	NutMap commentPage(NutMap p, List<NutMap> comments) {
		List<NutMap> views = new ArrayList<NutMap>();
		for (NutMap c : comments)
			views.add(commentView(c));
		return page(p, views);
	}

	/** Comments that others made on the user's topics: offers on exchanges, or the comments on the other kinds. */
	List<NutMap> received(int userId, boolean offers) {
		return select(comments.values(), c -> c.getInt("userId") != userId && (c.getInt("kind") == 1) == offers
				&& topics.get(c.getInt("topicId")).getInt("userId") == userId);
	}

	/** How many of the items (newest first, ids under idKey) came after the user last opened that list. */
	int unread(int userId, String list, List<NutMap> items, String idKey) {
		Integer mark = readMarks.get(userId + "/" + list);
		int n = 0;
		for (NutMap item : items)
			if (mark == null || item.getInt(idKey) > mark)
				n++;
		return n;
	}

	/** The user opened the list (newest first): all of it counts as read. */
	void seen(int userId, String list, List<NutMap> items, String idKey) {
		if (!items.isEmpty())
			readMarks.put(userId + "/" + list, items.get(0).getInt(idKey));
	}
}
