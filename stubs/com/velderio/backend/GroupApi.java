// Stands in for the app's REST backend: the group endpoints (groups, members, invitations); group topics are TopicApi's kind 4.
package com.velderio.backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.need;
import static com.velderio.backend.BackendServer.refuse;

/** A group's members are its followers; its owner follows it from the start. */
class GroupApi {

	private final Store store;

	GroupApi(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Handler> routes) {
		routes.put("api/group/selectGroup.do", this::selectGroup);
		routes.put("api/group/createGroup.do", this::createGroup);
		routes.put("api/group/detailGroup.do", this::detailGroup);
		routes.put("api/group/addFollow.do", p -> follow(p, true));
		routes.put("api/group/cancelFollow.do", p -> follow(p, false));
		routes.put("api/group/inviteUser.do", this::inviteUser);
		routes.put("api/group/delete.do", this::delete);
		routes.put("api/user/selectGroupByUserId.do", this::selectGroupByUserId);
		routes.put("api/user/selectMyRecvGroupMsg.do", this::selectMyRecvGroupMsg);
	}

	private NutMap group(NutMap p) {
		NutMap g = store.groups.get(p.getInt("groupId", -1));
		if (g == null)
			throw refuse("圈子不存在");
		return g;
	}

	private Set<Integer> members(int groupId) {
		return store.members.computeIfAbsent(groupId, k -> new LinkedHashSet<Integer>());
	}

	/** The group with its owner's nickName and userAvatar, memberCount, topicCount and isFollow for the user. */
	private NutMap groupView(NutMap g, int userId) {
		int groupId = g.getInt("groupId");
		return store.author(new NutMap(g), g.getInt("userId")).setv("memberCount", members(groupId).size())
				.setv("topicCount", Store.select(store.topics.values(),
						t -> t.getInt("kind") == 4 && t.getInt("groupId") == groupId).size())
				.setv("isFollow", members(groupId).contains(userId));
	}

	private NutMap groupPage(NutMap p, List<NutMap> groups) {
		List<NutMap> views = new ArrayList<NutMap>();
		for (NutMap g : groups)
			views.add(groupView(g, p.getInt("userId", -1)));
		return Store.page(p, views);
	}

	/** queryType "我关注的": the groups userId follows; else all groups. */
	private Object selectGroup(NutMap p) {
		boolean followed = "我关注的".equals(p.getString("queryType"));
		int userId = p.getInt("userId", -1);
		return groupPage(p, Store.select(store.groups.values(),
				g -> !followed || members(g.getInt("groupId")).contains(userId)));
	}

	/** The groups userId created. */
	private Object selectGroupByUserId(NutMap p) {
		int userId = p.getInt("userId", -1);
		return groupPage(p, Store.select(store.groups.values(), g -> g.getInt("userId") == userId));
	}

	/** groupName, groupSynopsis, and "users": the userIds invited. */
	private Object createGroup(NutMap p) {
		int userId = store.user(p.getInt("userId", -1)).getInt("userId");
		NutMap g = store.add(store.groups, "groupId", new NutMap("userId", userId)
				.setv("groupName", need(p, "groupName")).setv("groupSynopsis", p.getString("groupSynopsis", "")));
		members(g.getInt("groupId")).add(userId);
		invite(g, userId, p);
		return groupView(g, userId);
	}

	/** Each user invited who is not yet a member gets a group message. */
	private void invite(NutMap g, int fromUserId, NutMap p) {
		for (Integer userId : p.getList("users", Integer.class, new ArrayList<Integer>()))
			if (store.users.containsKey(userId) && !members(g.getInt("groupId")).contains(userId))
				store.add(store.groupMsgs, "msgId", new NutMap("userId", userId).setv("groupId", g.get("groupId"))
						.setv("fromUserId", fromUserId));
	}

	/** The group with its members as "users". */
	private Object detailGroup(NutMap p) {
		NutMap g = group(p);
		List<NutMap> users = new ArrayList<NutMap>();
		for (int userId : members(g.getInt("groupId")))
			users.add(store.personView(store.users.get(userId), p));
		return groupView(g, p.getInt("userId", -1)).setv("users", users);
	}

	private Object follow(NutMap p, boolean add) {
		int userId = store.user(p.getInt("userId", -1)).getInt("userId");
		Set<Integer> members = members(group(p).getInt("groupId"));
		if (add)
			members.add(userId);
		else
			members.remove(userId);
		return null;
	}

	/** groupId, users; the inviter is userId when sent, else the owner. */
	private Object inviteUser(NutMap p) {
		NutMap g = group(p);
		invite(g, p.getInt("userId", g.getInt("userId")), p);
		return null;
	}

	/** The owner deletes the group with its topics and invitations. */
	private Object delete(NutMap p) {
		NutMap g = group(p);
		Store.own(p, g);
		int groupId = g.getInt("groupId");
		store.groups.remove(groupId);
		store.members.remove(groupId);
		for (NutMap t : Store.select(store.topics.values(), t -> t.getInt("kind") == 4 && t.getInt("groupId") == groupId))
			store.removeTopic(t.getInt("topicId"));
		store.groupMsgs.values().removeIf(m -> m.getInt("groupId") == groupId);
		return null;
	}

	/** The user's invitations, each as the group with the inviter's nickName and userAvatar; opening the list reads them. */
	private Object selectMyRecvGroupMsg(NutMap p) {
		int userId = store.user(p.getInt("userId", -1)).getInt("userId");
		List<NutMap> msgs = Store.select(store.groupMsgs.values(), m -> m.getInt("userId") == userId), views = new ArrayList<NutMap>();
		store.seen(userId, "group", msgs, "msgId");
		for (NutMap m : msgs)
			views.add(store.author(groupView(store.groups.get(m.getInt("groupId")), userId), m.getInt("fromUserId"))
					.setv("msgId", m.get("msgId")).setv("createTime", m.get("createTime")));
		return Store.page(p, views);
	}
}
