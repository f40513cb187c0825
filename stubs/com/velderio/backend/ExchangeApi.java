// Stands in for the app's REST backend: the endpoints of my exchanges (confirm, close, my lists, offers received).
package com.velderio.backend;

import java.util.Map;

import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.refuse;

/** Exchange topics are kind 1 of TopicApi; their comments are the offers. */
class ExchangeApi {

	private final Store store;

	ExchangeApi(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Handler> routes) {
		routes.put("api/user/confirmExchange.do", this::confirmExchange);
		routes.put("api/user/closeExchange.do", this::closeExchange);
		routes.put("api/user/selectMyPubExchangeTopicByUserId.do", this::selectMyPubExchangeTopicByUserId);
		routes.put("api/user/detailMyPubExchangeTopic.do", p -> store.topicView(store.topic(p, 1), p));
		routes.put("api/user/selectMyExchangeHisByUserId.do", this::selectMyExchangeHisByUserId);
		routes.put("api/user/selectMyRecvExchangeMsg.do", this::selectMyRecvExchangeMsg);
	}

	static void open(NutMap exchange) {
		if (exchange.getInt("status") != 0)
			throw refuse("该交换已结束");
	}

	/** The owner takes the offer commentId: the exchange's status becomes 1 (exchanged). */
	private Object confirmExchange(NutMap p) {
		NutMap t = store.topic(p, 1);
		Store.own(p, t);
		open(t);
		NutMap c = store.comments.get(p.getInt("commentId", -1));
		if (c == null || c.getInt("topicId") != t.getInt("topicId"))
			throw refuse("该报价不存在");
		return store.topicView(t.setv("status", 1).setv("exchangeCommentId", c.getInt("commentId")), p);
	}

	/** The owner ends the exchange without taking an offer: status 2 (closed). */
	private Object closeExchange(NutMap p) {
		NutMap t = store.topic(p, 1);
		Store.own(p, t);
		open(t);
		return store.topicView(t.setv("status", 2), p);
	}

	/** userId's exchanges, as optUserId sees them. */
	private Object selectMyPubExchangeTopicByUserId(NutMap p) {
		int userId = p.getInt("userId", -1);
		return Store.page(p, store.topicViews(Store.select(store.topics.values(),
				t -> t.getInt("kind") == 1 && t.getInt("userId") == userId), p));
	}

	/** The exchanges that userId took part in: published and since exchanged or closed, or whose confirmed offer is userId's. */
	private Object selectMyExchangeHisByUserId(NutMap p) {
		int userId = p.getInt("userId", -1);
		return Store.page(p, store.topicViews(Store.select(store.topics.values(), t -> t.getInt("kind") == 1
				&& (t.getInt("userId") == userId ? t.getInt("status") != 0 : t.has("exchangeCommentId")
						&& store.comments.get(t.getInt("exchangeCommentId")).getInt("userId") == userId)), p));
	}

	/** The offers others made on userId's exchanges; opening the list reads them. */
	private Object selectMyRecvExchangeMsg(NutMap p) {
		int userId = store.user(p.getInt("userId", -1)).getInt("userId");
		store.seen(userId, "exchange", store.received(userId, true), "commentId");
		return store.commentPage(p, store.received(userId, true));
	}
}
