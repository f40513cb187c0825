// Stands in for the app's REST backend: the account endpoints (SMS codes, register, login, profile, children).
package com.velderio.backend;

import java.security.SecureRandom;
import java.util.Map;

import org.nutz.lang.util.NutMap;

import static com.velderio.backend.BackendServer.need;
import static com.velderio.backend.BackendServer.refuse;

class AccountApi {

	private final Store store;
	private final SecureRandom random = new SecureRandom();

	AccountApi(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Handler> routes) {
		routes.put("api/sms/sendVFCCode.do", this::sendVFCCode);
		routes.put("api/sms/checkVFCCode.do", this::checkVFCCode);
		routes.put("api/user/reg.do", this::reg);
		routes.put("api/user/retrievePassword.do", this::retrievePassword);
		routes.put("api/user/login.do", this::login);
		routes.put("api/user/detailUser.do", this::detailUser);
		routes.put("api/user/updateUser.do", this::updateUser);
		routes.put("api/user/uploadAvatar.do", this::uploadAvatar);
		routes.put("api/user/addUserChild.do", this::addUserChild);
		routes.put("api/user/deleteUserChild.do", this::deleteUserChild);
	}

	/** "REG" for a new phone, "REPWD" for a registered one; the code goes to stdout as the SMS. */
	private Object sendVFCCode(NutMap p) {
		String phone = need(p, "phone");
		String template = need(p, "smsTemplateCode");
		boolean known = store.userByAccount(phone) != null;
		if ("REG".equals(template) && known)
			throw refuse("该手机号已注册");
		if ("REPWD".equals(template) && !known)
			throw refuse("该手机号未注册");
		if (!"REG".equals(template) && !"REPWD".equals(template))
			throw refuse("未知的短信模板 " + template);
		String code = String.format("%06d", random.nextInt(1000000));
		store.putCode(phone, template, code);
		System.out.println("SMS to " + phone + " [" + template + "]: " + code);
		// PwdPhoneActivity reads result "code".
		return new NutMap("code", code);
	}

	private Object checkVFCCode(NutMap p) {
		checkCode(need(p, "phone"), need(p, "smsTemplateCode"), need(p, "code"));
		return null;
	}

	private void checkCode(String phone, String template, String code) {
		if (!code.equals(store.code(phone, template)))
			throw refuse("验证码错误");
	}

	private Object reg(NutMap p) {
		String account = need(p, "userAccount");
		String password = need(p, "userPassword");
		checkCode(account, "REG", need(p, "smsCode"));
		if (store.userByAccount(account) != null)
			throw refuse("该手机号已注册");
		store.smsCodes.remove(account + "/REG");
		int userId = store.nextId("user");
		NutMap u = new NutMap().setv("userId", userId).setv("userAccount", account)
				.setv("userPassword", password).setv("nickName", account);
		store.users.put(userId, u);
		return store.userView(u);
	}

	private Object retrievePassword(NutMap p) {
		String account = need(p, "userAccount");
		String password = need(p, "userPassword");
		checkCode(account, "REPWD", need(p, "smsCode"));
		NutMap u = store.userByAccount(account);
		if (u == null)
			throw refuse("该手机号未注册");
		store.smsCodes.remove(account + "/REPWD");
		u.put("userPassword", password);
		return null;
	}

	private Object login(NutMap p) {
		NutMap u = store.userByAccount(need(p, "userAccount"));
		if (u == null || !need(p, "userPassword").equals(u.getString("userPassword")))
			throw refuse("用户名或密码错误");
		return store.userView(u);
	}

	private NutMap user(NutMap p) {
		return store.user(p.getInt("userId", -1));
	}

	private Object detailUser(NutMap p) {
		return store.userView(user(p));
	}

	/** Sets the fields sent; a new password needs oldUserPassword to match. */
	private Object updateUser(NutMap p) {
		NutMap u = user(p);
		String password = p.getString("userPassword");
		if (password != null) {
			if (!u.getString("userPassword").equals(p.getString("oldUserPassword")))
				throw refuse("原密码错误");
			u.put("userPassword", password);
		}
		for (String key : new String[] { "nickName", "sex", "city" })
			if (p.getString(key) != null)
				u.put(key, p.getString(key));
		return store.userView(u);
	}

	/** userAvatar: the base64 JPEG; answers the relative path it is served at. */
	private Object uploadAvatar(NutMap p) {
		NutMap u = user(p);
		String path = store.saveImage(need(p, "userAvatar"));
		u.put("userAvatar", path);
		return new NutMap("userAvatar", path);
	}

	/** Adds a child, or edits the user's child with the childId sent. */
	private Object addUserChild(NutMap p) {
		int userId = user(p).getInt("userId");
		String nickName = need(p, "nickName");
		String sex = need(p, "sex");
		int age = Integer.parseInt(need(p, "age").trim());
		NutMap c;
		if (p.has("childId")) {
			c = store.children.get(p.getInt("childId"));
			if (c == null || c.getInt("userId") != userId)
				throw refuse("孩子不存在");
		} else {
			int childId = store.nextId("child");
			c = new NutMap().setv("childId", childId).setv("userId", userId);
			store.children.put(childId, c);
		}
		return c.setv("nickName", nickName).setv("sex", sex).setv("age", age);
	}

	private Object deleteUserChild(NutMap p) {
		NutMap c = store.children.get(p.getInt("childId", -1));
		if (c == null || (p.has("userId") && c.getInt("userId") != p.getInt("userId")))
			throw refuse("孩子不存在");
		store.children.remove(c.getInt("childId"));
		return null;
	}
}
