/*
 * Stands in for the message centre's account service: verification codes (sendXtx.json), sign-up,
 * log-in with the MD5 password the app sends (by mobile or, as auto-login sends it, by huanxin id;
 * a member keeps the token he was given), password reset and the caller's own member record.
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts {
	private Accounts() {
	}

	/** Runs an account op of routes.tsv on the members; returns what goes under the route's key. */
	static Object answer(String op, List<Map<String, Object>> members, Map<String, Object> q,
			Map<String, Object> caller, Map<String, Object> answer) {
		String mobile = String.valueOf(q.getOrDefault("mobile", "")), pass;
		Map<String, Object> member = Backend.find(members, "mobile", mobile);
		switch (op) {
		case "sendcode":
			if (!mobile.matches("1\\d{10}")) {
				throw new Backend.Refused("手机号码格式不正确");
			}
			if ("2".equals(q.get("vercodeType")) == (member == null)) {
				throw new Backend.Refused(member == null ? "该手机号未注册" : "该手机号已注册");
			}
			Backend.newCode(mobile);
			answer.put("msg", "验证码已发送");
			return null;
		case "checkcode":
			code(mobile, q, false);
			return null;
		case "register":
			if (member != null) {
				throw new Backend.Refused("该手机号已注册");
			}
			pass = password(q);
			code(mobile, q, true);
			member = Backend.add("members", Map.of("mobile", mobile, "realName",
					q.getOrDefault("realName", mobile), "loginPass", Backend.md5(pass), "huanxinId", "hx" + mobile,
					"huanxinPassword", Backend.md5(pass), "corId", "", "corName", "", "photoPath", ""));
			member.put("memberId", member.get("keyId"));
			hosts(answer);
			return null;
		case "resetpwd":
			if (member == null) {
				throw new Backend.Refused("该手机号未注册");
			}
			pass = password(q);
			code(mobile, q, true);
			member.put("loginPass", Backend.md5(pass));
			return null;
		case "zczx":
			account(members, member, q);
			hosts(answer);
			return null;
		case "login":
			member = account(members, member, q);
			member.putIfAbsent("token", UUID.randomUUID().toString().replace("-", ""));
			answer.put("token", member.get("token"));
			return member;
		case "me":
			return Backend.found(caller);
		case "updateme":
			q.keySet().removeAll(List.of("keyId", "mobile", "loginPass"));
			Backend.found(caller).putAll(q);
			return caller;
		default:
			throw new IllegalArgumentException("unknown op " + op);
		}
	}

	/** The member with the mobile sent, else the one whose huanxin id it is, if the password agrees. */
	private static Map<String, Object> account(List<Map<String, Object>> members, Map<String, Object> member, Map<String, Object> q) {
		member = member != null ? member : Backend.find(members, "huanxinId", q.get("mobile"));
		if (member == null) {
			throw new Backend.Refused("该手机号未注册");
		}
		if (member.get("loginPass") == null || !member.get("loginPass").equals(q.get("loginPass"))) {
			throw new Backend.Refused("密码错误");
		}
		return member;
	}

	/** The new password, sent in plain text twice (loginPass, reLoginPass). */
	private static String password(Map<String, Object> q) {
		String pass = String.valueOf(q.getOrDefault("loginPass", ""));
		if (pass.isEmpty() || !pass.equals(q.get("reLoginPass"))) {
			throw new Backend.Refused(pass.isEmpty() ? "请输入密码" : "两次输入的密码不一致");
		}
		return pass;
	}

	private static void code(String mobile, Map<String, Object> q, boolean consume) {
		if (!Backend.useCode(mobile, q.get("vercode"), consume)) {
			throw new Backend.Refused("验证码错误");
		}
	}

	/** The message centre (resourceXt) and organisation (resourceOr) hosts: both this server. */
	private static void hosts(Map<String, Object> answer) {
		Map<String, Object> host = Map.of("inHostPath", Backend.HOST, "outHostPath", Backend.HOST, "keyId", "1");
		answer.put("resourceXt", host);
		answer.put("resourceOr", host);
	}
}
