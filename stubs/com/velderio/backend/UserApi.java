// Stands in for the app's REST backend: the people endpoints (nearby, profiles, follows, collects, labels, my comments, message counts).
package com.velderio.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.need;
import static com.velderio.backend.BackendServer.refuse;

class UserApi {

	/** The topic kind (see TopicApi) of each queryType that my publishes and collects send. */
	private static final List<String> QUERY_KINDS = Arrays.asList("", "物品交换", "童行找伴", "晒晒宝贝", "圈子");
	/** The topic kind of each collectType: 1 travel, 2 exchange (as the detail screens send them), 3 child, 4 group topic. */
	private static final int[] COLLECT_KINDS = { 0, 2, 1, 3, 4 };

	private final Store store;

	UserApi(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Handler> routes) {
		routes.put("api/user/nearbyUser.do", this::nearbyUser);
		routes.put("api/user/selectUserProfile.do", this::selectUserProfile);
		routes.put("api/user/addUserFollow.do", p -> follow(p, true));
		routes.put("api/user/cancelUserFollow.do", p -> follow(p, false));
		routes.put("api/user/selectFollowUser.do", this::selectFollowUser);
		routes.put("api/user/selectFollowOptUser.do", this::selectFollowOptUser);
		routes.put("api/user/selectPubTopicByUserId.do", p -> userTopics(p, false));
		routes.put("api/user/selectCollectTopicByUserId.do", p -> userTopics(p, true));
		routes.put("api/user/addCollect.do", p -> collect(p, true));
		routes.put("api/user/cancelCollect.do", p -> collect(p, false));
		routes.put("api/user/selectUserLabel.do", this::selectUserLabel);
		routes.put("api/user/addUserLabel.do", this::addUserLabel);
		routes.put("api/user/deleteUserLabel.do", this::deleteUserLabel);
		routes.put("api/user/selectMyPubComment.do", this::selectMyPubComment);
		routes.put("api/user/selectMyRecvComment.do", this::selectMyRecvComment);
		routes.put("api/user/selectUserMsgCount.do", this::selectUserMsgCount);
	}

	private List<NutMap> people(Iterable<Integer> userIds, NutMap p) {
		List<NutMap> views = new ArrayList<NutMap>();
		for (int userId : userIds)
			views.add(store.personView(store.users.get(userId), p));
		return views;
	}

	/** The users with a known location, nearest to the lat/lng sent first; the asker (userId) keeps that location. */
	private Object nearbyUser(NutMap p) {
		NutMap me = store.users.get(p.getInt("userId", -1));
		if (me != null && Store.latLng(p) != null)
			me.setv("lat", p.getDouble("lat")).setv("lng", p.getDouble("lng"));
		List<Integer> located = new ArrayList<Integer>();
		for (NutMap u : store.users.values())
			if (u != me && Store.latLng(u) != null)
				located.add(u.getInt("userId"));
		List<NutMap> near = people(located, p);
		near.sort(Comparator.comparing(v -> v.getDouble("distance", Double.MAX_VALUE)));
		return Store.page(p, near);
	}

	/** userId or userAccount, as optUserId sees it (isFollow). */
	private Object selectUserProfile(NutMap p) {
		NutMap u = p.has("userId") ? store.user(p.getInt("userId")) : store.userByAccount(need(p, "userAccount"));
		if (u == null)
			throw refuse("用户不存在");
		return store.personView(u, p);
	}

	/** optUserId follows or unfollows followUserId. */
	private Object follow(NutMap p, boolean add) {
		int userId = store.user(p.getInt("optUserId", -1)).getInt("userId");
		int followed = store.user(p.getInt("followUserId", -1)).getInt("userId");
		if (userId == followed)
			throw refuse("不能关注自己");
		if (add)
			store.follows.computeIfAbsent(userId, k -> new LinkedHashSet<Integer>()).add(followed);
		else if (store.follows.containsKey(userId))
			store.follows.get(userId).remove(followed);
		return null;
	}

	/** Who follows userId: its fans (MyFansActivity, MyMemberTab2Fragment "关注我的"). */
	private Object selectFollowUser(NutMap p) {
		int userId = p.getInt("userId", -1);
		List<Integer> fans = new ArrayList<Integer>();
		for (int fan : store.users.keySet())
			if (store.follows(fan, userId))
				fans.add(fan);
		return Store.page(p, people(fans, p));
	}

	/** Whom userId follows (MyFlollsActivity, MyMemberTab1Fragment "我关注的"). */
	private Object selectFollowOptUser(NutMap p) {
		return Store.page(p, people(store.follows.getOrDefault(p.getInt("userId", -1), new LinkedHashSet<Integer>()), p));
	}

	/** userId's topics of the queryType's kind, or those userId collected; as optUserId sees them. */
	private Object userTopics(NutMap p, boolean collected) {
		int kind = QUERY_KINDS.indexOf(p.getString("queryType", "")), userId = p.getInt("userId", -1);
		if (kind < 1)
			throw refuse("未知的话题类别");
		return Store.page(p, store.topicViews(Store.select(store.topics.values(), t -> t.getInt("kind") == kind
				&& (collected ? store.collects.contains(userId + "/" + t.getInt("topicId")) : t.getInt("userId") == userId)), p));
	}

	/** userId, topicId, collectType. */
	private Object collect(NutMap p, boolean add) {
		int type = p.getInt("collectType", -1);
		if (type < 1 || type >= COLLECT_KINDS.length)
			throw refuse("未知的收藏类别");
		String key = store.user(p.getInt("userId", -1)).getInt("userId") + "/" + store.topic(p, COLLECT_KINDS[type]).getInt("topicId");
		if (add)
			store.collects.add(key);
		else
			store.collects.remove(key);
		return null;
	}

	private List<NutMap> labels(int userId) {
		List<NutMap> labels = Store.select(store.labels.values(), l -> l.getInt("userId") == userId);
		Collections.reverse(labels);
		return labels;
	}

	/** The user's labels in the order added. */
	private Object selectUserLabel(NutMap p) {
		return new NutMap("data", labels(p.getInt("userId", -1)));
	}

	private Object addUserLabel(NutMap p) {
		int userId = store.user(p.getInt("userId", -1)).getInt("userId");
		String name = need(p, "labelName").trim();
		for (NutMap l : labels(userId))
			if (name.equals(l.getString("labelName")))
				throw refuse("该标签已存在");
		return store.add(store.labels, "labelId", new NutMap("userId", userId).setv("labelName", name));
	}

	private Object deleteUserLabel(NutMap p) {
		NutMap l = store.labels.get(p.getInt("labelId", -1));
		if (l == null)
			throw refuse("标签不存在");
		Store.own(p, l);
		store.labels.remove(l.getInt("labelId"));
		return null;
	}

	/** The comments userId made, as CommentVo. */
	private Object selectMyPubComment(NutMap p) {
		int userId = p.getInt("userId", -1);
		return store.commentPage(p, Store.select(store.comments.values(), c -> c.getInt("userId") == userId));
	}

	/** The comments others made on userId's topics other than exchanges (those are offers); opening the list reads them. */
	private Object selectMyRecvComment(NutMap p) {
		int userId = store.user(p.getInt("userId", -1)).getInt("userId");
		store.seen(userId, "comment", store.received(userId, false), "commentId");
		return store.commentPage(p, store.received(userId, false));
	}

	/** The unread counts of received comments, offers on my exchanges and group invitations. */
	private Object selectUserMsgCount(NutMap p) {
		int userId = store.user(p.getInt("userId", -1)).getInt("userId");
		return new NutMap("commentMsgCount", store.unread(userId, "comment", store.received(userId, false), "commentId"))
				.setv("exchangeMsgCount", store.unread(userId, "exchange", store.received(userId, true), "commentId"))
				.setv("groupMsgCount", store.unread(userId, "group",
						Store.select(store.groupMsgs.values(), m -> m.getInt("userId") == userId), "msgId"));
	}
}
