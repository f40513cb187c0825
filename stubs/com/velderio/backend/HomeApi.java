// Stands in for the app's REST backend: the home feed and the scenic spots (which the operators enter: loaded from scenics.json).
package com.velderio.backend;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.nutz.json.Json;
import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.refuse;

class HomeApi {

	/** How many topics of each kind the home feed shows. */
	private static final int HOME_TOPICS = 10;

	private final Store store;
	private final List<NutMap> scenics;

	HomeApi(Store store) {
		this.store = store;
		try (Reader in = new InputStreamReader(HomeApi.class.getResourceAsStream("scenics.json"), StandardCharsets.UTF_8)) {
			scenics = Json.fromJsonAsList(NutMap.class, in);
			// The spots come without photos: each gets a plain placeholder image of its own colour
			for (NutMap s : scenics) {
				BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
				Graphics g = image.getGraphics();
				g.setColor(Color.getHSBColor(s.getInt("scenicId") * 0.17f, 0.5f, 0.85f));
				g.fillRect(0, 0, 320, 200);
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				ImageIO.write(image, "jpg", jpeg);
				s.setv("imgUrl", store.saveUpload(jpeg.toByteArray()));
			}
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
