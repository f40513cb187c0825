// Stands in for the app's REST backend: the home feed and the scenic spots (which the operators enter: loaded from scenics.json).
package com.velderio.backend;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.nutz.json.Json;
import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.refuse;

class HomeApi {

	/** The source file, read from the working directory (the project), else scenics.json beside this class. */
	private static final Path SCENICS = Paths.get("stubs/com/velderio/backend/scenics.json");
	/** How many topics of each kind the home feed shows. */
	private static final int HOME_TOPICS = 10;

	private final Store store;
	private final List<NutMap> scenics;

	HomeApi(Store store) {
		this.store = store;
		try (Reader in = Files.exists(SCENICS) ? Files.newBufferedReader(SCENICS, StandardCharsets.UTF_8)
				: new InputStreamReader(HomeApi.class.getResourceAsStream("scenics.json"), StandardCharsets.UTF_8)) {
			scenics = Json.fromJsonAsList(NutMap.class, in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	void register(Map<String, BackendServer.Handler> routes) {
		routes.put("api/home/selectHomeData.do", this::selectHomeData);
		routes.put("api/scenic/selectScenic.do", this::selectScenic);
		routes.put("api/scenic/detailScenic.do", this::detailScenic);
	}

	/** The newest exchange, travel and child topics as the user sees them, and the scenic spots. */
	private Object selectHomeData(NutMap p) {
		NutMap home = new NutMap("scecics", scenics);
		String[] keys = { null, "exchanges", "traves", "childs" };
		for (int kind = 1; kind <= 3; kind++) {
			int k = kind;
			List<NutMap> topics = Store.select(store.topics.values(), t -> t.getInt("kind") == k);
			home.setv(keys[k], store.topicViews(topics.subList(0, Math.min(HOME_TOPICS, topics.size())), p));
		}
		return home;
	}

	/** The spots of the scenicType ("周边活动", "长途旅行", "最热门"), in the operators' order. */
	private Object selectScenic(NutMap p) {
		List<NutMap> list = new ArrayList<NutMap>();
		for (NutMap s : scenics)
			if (s.getString("scenicType").equals(p.getString("scenicType")))
				list.add(s);
		return Store.page(p, list);
	}

	private Object detailScenic(NutMap p) {
		for (NutMap s : scenics)
			if (s.getInt("scenicId") == p.getInt("scenicId", -1))
				return s;
		throw refuse("景点不存在");
	}
}
