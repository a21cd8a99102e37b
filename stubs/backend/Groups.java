/*
 * Stands in for what the group server computes per member (the "gm" ops of routes.tsv): a group's
 * members as the team and board pickers read them, each with joinFlag "1" when already in the board
 * of param boardId or the team of param teamId, else "" (gm); the caller's own settings of a group,
 * stored one record per group and member (gmset) and given with the group's info (gminfo); a
 * friend moved into one of the caller's contact groups, out of his others (gmmove); and the order
 * of param groupIds given to those groups, kept as the store's order, which lists show newest
 * first (gmorder); a chat group made with the members picked and its maker (gmcreate); a contact
 * with friendFlag "1" when he and the caller are friends (param friendId of addFriend.json), else
 * "0" (gmcontact); the caller's contact groups, each contact with the id of his group, then the
 * default group, whose keyId and memberId are the caller's id, holding the friends in no group
 * (gmsections); a work plan with its members ({memberId} in guideUserList) joined (gmplan); a join
 * request approved: its member put in the unit, its status set to joined, "2" (gmpass).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Groups {
	private static final List<String> SETTINGS = List.of("nickName", "nickFlag", "assistantFlag", "topFlag");

	private Groups() {
	}

	static Object answer(String op, List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		if (op.equals("gmset")) {
			Map<String, Object> mine = settings(q.get("groupId"), Backend.found(caller));
			mine = mine != null ? mine : Backend.add("groupMember", Map.of("groupId", q.get("groupId"), "memberId", caller.get("keyId")));
			mine.putAll(q);
			return null;
		}
		if (op.equals("gmmove")) {
			for (Map<String, Object> section : Backend.filter(recs, Map.of("ownerId", String.valueOf(Backend.found(caller).get("keyId"))))) {
				List<String> ids = new ArrayList<>(Arrays.asList(String.valueOf(section.getOrDefault("memberId", "")).split(",")));
				ids.removeAll(Arrays.asList("", q.get("friendId")));
				if (section.get("keyId").equals(q.get("groupId"))) {
					ids.add(String.valueOf(q.get("friendId")));
				}
				section.put("memberId", String.join(",", ids));
			}
			return null;
		}
		if (op.equals("gmcreate")) {
			List<String> ids = new ArrayList<>(Arrays.asList(String.valueOf(q.getOrDefault("memberId", "")).split(",")));
			ids.removeAll(Arrays.asList("", Backend.found(caller).get("keyId")));
			ids.add(String.valueOf(caller.get("keyId")));
			Map<String, Object> group = Backend.add("imGroups", q);
			group.putAll(Map.of("id", group.get("keyId"), "memberId", String.join(",", ids), "createUserId", caller.get("keyId")));
			return null;
		}
		if (op.equals("gmcontact")) {
			Map<String, Object> contact = new LinkedHashMap<>(Backend.found(Backend.first(recs, q)));
			contact.put("friendFlag", friends(Backend.found(caller)).contains(contact.get("keyId")) ? "1" : "0");
			return contact;
		}
		if (op.equals("gmsections")) {
			List<Map<String, Object>> sections = new ArrayList<>();
			List<String> grouped = new ArrayList<>();
			for (Map<String, Object> stored : Backend.filter(recs, q)) {
				List<String> ids = Arrays.asList(String.valueOf(stored.getOrDefault("memberId", "")).split(","));
				grouped.addAll(ids);
				sections.add(0, section(stored, ids));
			}
			List<String> rest = friends(Backend.found(caller));
			rest.removeAll(grouped);
			sections.add(section(Map.of("keyId", caller.get("keyId"), "memberId", caller.get("keyId"), "groupName", "我的好友"), rest));
			return sections;
		}
		if (op.equals("gmplan")) {
			Map<String, Object> plan = new LinkedHashMap<>(Backend.found(Backend.first(recs, q)));
			List<Map<String, Object>> users = new ArrayList<>();
			for (Object user : (List<?>) plan.getOrDefault("guideUserList", List.of())) {
				Map<String, Object> joined = shown(Backend.find(Backend.records("members"), "keyId", ((Map<?, ?>) user).get("memberId")));
				joined.putAll((Map<String, Object>) user);
				users.add(joined);
			}
			plan.put("guideUserList", users);
			return plan;
		}
		if (op.equals("gmpass")) {
			Backend.found(Backend.find(recs, "keyId", q.get("keyId"))).put("status", "2");
			Backend.found(Backend.find(Backend.records("members"), "keyId", q.get("memberId"))).put("organId", q.get("organId"));
			return null;
		}
		if (op.equals("gmorder")) {
			List<String> order = Arrays.asList(String.valueOf(q.get("groupIds")).split(","));
			for (int i = order.size() - 1; i >= 0; i--) {
				Map<String, Object> section = Backend.find(recs, "keyId", order.get(i));
				if (section != null && recs.remove(section)) {
					recs.add(section);
				}
			}
			return null;
		}
		Map<String, Object> group = Backend.found(Backend.find(recs, "keyId", q.get("keyId")));
		if (op.equals("gminfo")) {
			group = new LinkedHashMap<>(group);
			Map<String, Object> mine = caller == null ? null : settings(group.get("keyId"), caller);
			for (String setting : SETTINGS) {
				group.put(setting, mine == null ? null : mine.get(setting));
			}
			return group;
		}
		Map<String, Object> board = Backend.find(Backend.records("board"), "keyId", q.get("boardId"));
		List<Map<String, Object>> members = new ArrayList<>();
		for (String id : String.valueOf(group.get("memberId")).split(",")) {
			Map<String, Object> member = Backend.find(Backend.records("members"), "keyId", id);
			if (member != null) {
				boolean joined = board != null ? Arrays.asList(String.valueOf(board.get("memberIds")).split(",")).contains(id)
						: !Backend.filter(Backend.records("teamMember"), Map.of("teamId", String.valueOf(q.get("teamId")), "memberId", id)).isEmpty();
				member = new LinkedHashMap<>(member);
				member.put("joinFlag", joined ? "1" : "");
				members.add(member);
			}
		}
		return members;
	}

	/** The ids of the caller's friends, whichever of the two asked. */
	private static List<String> friends(Map<String, Object> caller) {
		List<String> ids = new ArrayList<>();
		for (Map<String, Object> friendship : Backend.records("friends")) {
			if (caller.get("keyId").equals(friendship.get("memberId")) || caller.get("keyId").equals(friendship.get("friendId"))) {
				ids.add(String.valueOf(caller.get("keyId").equals(friendship.get("memberId")) ? friendship.get("friendId") : friendship.get("memberId")));
			}
		}
		return ids;
	}

	/** A copy of a contact group listing the members of these ids, each with memberGroupId. */
	private static Map<String, Object> section(Map<String, Object> stored, List<String> ids) {
		Map<String, Object> section = new LinkedHashMap<>(stored);
		List<Map<String, Object>> contacts = new ArrayList<>();
		for (Map<String, Object> member : Backend.records("members")) {
			if (ids.contains(member.get("keyId"))) {
				Map<String, Object> contact = shown(member);
				contact.put("memberGroupId", stored.get("keyId"));
				contacts.add(contact);
			}
		}
		section.put("contactsList", contacts);
		return section;
	}

	/** A copy of a member for an answer, without his secrets (none for no member). */
	private static Map<String, Object> shown(Map<String, Object> member) {
		Map<String, Object> copy = new LinkedHashMap<>(member == null ? Map.of() : member);
		copy.keySet().removeAll(Backend.HIDDEN);
		return copy;
	}

	private static Map<String, Object> settings(Object groupId, Map<String, Object> caller) {
		List<Map<String, Object>> mine = Backend.filter(Backend.records("groupMember"),
				Map.of("groupId", String.valueOf(groupId), "memberId", String.valueOf(caller.get("keyId"))));
		return mine.isEmpty() ? null : mine.get(0);
	}
}
