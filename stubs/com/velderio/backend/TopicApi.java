// Stands in for the app's REST backend: the topic endpoints of one kind (exchange, travel, child or group topic).
package com.velderio.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.need;
import static com.velderio.backend.BackendServer.refuse;

/**
 * One instance a kind: 1 exchange (api/exchange), 2 travel (api/travel), 3 child (api/child),
 * 4 group topic (api/group). An exchange's status: 0 open, 1 exchanged (an offer confirmed), 2 closed.
 */
class TopicApi {

	private static final String[] AREAS = { "", "exchange", "travel", "child", "group" };
	private static final String[] COMMENTS = { "", "Exchange", "Travel", "Child", "GroupTopic" };
	/** The params that a kind's topic keeps as sent (numbers as numbers). */
	private static final String[][] FIELDS = { {}, { "content", "labels", "position", "appraisal", "costPrice" },
			{ "content", "labels", "position", "topicType", "title", "destination", "departure", "dayCount",
					"adultCount", "childCount", "scenicId" },
			{ "content", "labels", "position" }, { "content", "position", "groupId" } };
	private static final List<String> INTS = Arrays.asList("dayCount", "adultCount", "childCount", "scenicId", "groupId");
	private static final List<String> DOUBLES = Arrays.asList("appraisal", "costPrice");

	private final Store store;
	private final int kind;

	TopicApi(Store store, int kind) {
		this.store = store;
		this.kind = kind;
	}

	void register(Map<String, BackendServer.Handler> routes) {
		String area = "api/" + AREAS[kind] + "/";
		routes.put(area + "selectTopic.do", this::selectTopic);
		routes.put(area + "detailTopic.do", this::detailTopic);
		routes.put(area + "pubTopic.do", this::pubTopic);
		routes.put(area + (kind == 4 ? "topic/delete.do" : "delete.do"), this::delete);
		routes.put(area + "pubComment.do", this::pubComment);
		routes.put(area + "select" + COMMENTS[kind] + "Comment.do", this::selectComment);
		if (kind != 1) {
			routes.put(area + "addPraise.do", p -> praise(p, true));
			routes.put(area + "cancelPraise.do", p -> praise(p, false));
		}
		if (kind <= 2)
			routes.put(area + (kind == 1 ? "selectHotLabel.do" : "selectHotDestination.do"), this::hot);
	}

	/**
	 * groupId (group topics), topicType (a travel category, "" for all), keyword (in the content,
	 * labels, title or destination); queryType "最热门" orders by praises + comments + browses,
	 * "附近..." nearest first, else newest first.
	 */
	private Object selectTopic(NutMap p) {
		String type = p.getString("topicType", ""), keyword = p.getString("keyword", ""), query = p.getString("queryType", "");
		int groupId = p.getInt("groupId", -1);
		List<NutMap> views = store.topicViews(Store.select(store.topics.values(), t -> t.getInt("kind") == kind
				&& (kind != 4 || t.getInt("groupId") == groupId)
				&& (type.isEmpty() || type.equals(t.getString("topicType")))
				&& (keyword.isEmpty() || (t.getString("content", "") + "\n" + t.getString("labels", "") + "\n"
						+ t.getString("title", "") + "\n" + t.getString("destination", "")).contains(keyword))), p);
		if ("最热门".equals(query))
			views.sort(Comparator.comparing(v -> -v.getInt("praiseCount") - v.getInt("commentCount") - v.getInt("browseCount")));
		else if (query.startsWith("附近"))
			views.sort(Comparator.comparing(v -> v.getDouble("distance", Double.MAX_VALUE)));
		return Store.page(p, views);
	}

	/** Counts a browse. */
	private Object detailTopic(NutMap p) {
		NutMap t = store.topic(p, kind);
		t.setv("browseCount", t.getInt("browseCount") + 1);
		return store.topicView(t, p);
	}

	private Object pubTopic(NutMap p) {
		NutMap t = new NutMap("kind", kind).setv("userId", store.user(p.getInt("userId", -1)).getInt("userId"))
				.setv("lat", p.get("lat")).setv("lng", p.get("lng")).setv("browseCount", 0);
		need(p, "content");
		for (String key : FIELDS[kind]) {
			String s = p.getString(key);
			if (s != null && !s.trim().isEmpty())
				t.setv(key, INTS.contains(key) ? (Object) p.getInt(key) : DOUBLES.contains(key) ? (Object) p.getDouble(key) : s);
		}
		if (kind == 1)
			t.setv("appraisal", Double.valueOf(need(p, "appraisal"))).setv("status", 0);
		if (kind == 4 && !store.groups.containsKey(t.getInt("groupId", -1)))
			throw refuse("圈子不存在");
		t.setv("images", store.saveImages(p));
		return store.topicView(store.add(store.topics, "topicId", t), p);
	}

	private Object delete(NutMap p) {
		NutMap t = store.topic(p, kind);
		Store.own(p, t);
		store.removeTopic(t.getInt("topicId"));
		return null;
	}

	private Object praise(NutMap p, boolean add) {
		String key = store.user(p.getInt("userId", -1)).getInt("userId") + "/" + store.topic(p, kind).getInt("topicId");
		if (add)
			store.praises.add(key);
		else
			store.praises.remove(key);
		return null;
	}

	/** content and/or images; an exchange takes offers only while open. */
	private Object pubComment(NutMap p) {
		NutMap t = store.topic(p, kind);
		if (kind == 1)
			ExchangeApi.open(t);
		NutMap c = new NutMap("kind", kind).setv("topicId", t.getInt("topicId"))
				.setv("userId", store.user(p.getInt("userId", -1)).getInt("userId"))
				.setv("content", p.getString("content", "")).setv("images", store.saveImages(p));
		if (c.getString("content").trim().isEmpty() && c.getList("images", String.class).isEmpty())
			throw refuse("请输入评论内容");
		return store.commentView(store.add(store.comments, "commentId", c));
	}

	private Object selectComment(NutMap p) {
		int topicId = store.topic(p, kind).getInt("topicId");
		return store.commentPage(p, Store.select(store.comments.values(), c -> c.getInt("topicId") == topicId));
	}

	/** The ten most frequent labels (exchange) or destinations (travel), each as a String. */
	private Object hot(NutMap p) {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (NutMap t : Store.select(store.topics.values(), t -> t.getInt("kind") == kind))
			for (String s : t.getString(kind == 1 ? "labels" : "destination", "").split(";"))
				if (!s.trim().isEmpty())
					counts.merge(s.trim(), 1, Integer::sum);
		List<String> hot = new ArrayList<String>(counts.keySet());
		hot.sort(Comparator.comparing(s -> -counts.get(s)));
		return new NutMap("data", hot.subList(0, Math.min(10, hot.size())));
	}
}
