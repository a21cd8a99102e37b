/*
 * Stands in for what the group server computes per member (the "gm" ops of routes.tsv): a group's
 * members as the team and board pickers read them, each with joinFlag "1" when already in the board
 * of param boardId or the team of param teamId, else "" (gm); the caller's own settings of a group,
 * stored one record per group and member (gmset) and given with the group's info (gminfo); a
 * friend moved into one of the caller's contact groups, out of his others (gmmove); and the order
 * of param groupIds given to those groups, kept as the store's order, which lists show newest
 * first (gmorder).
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

	private static Map<String, Object> settings(Object groupId, Map<String, Object> caller) {
		List<Map<String, Object>> mine = Backend.filter(Backend.records("groupMember"),
				Map.of("groupId", String.valueOf(groupId), "memberId", String.valueOf(caller.get("keyId"))));
		return mine.isEmpty() ? null : mine.get(0);
	}
}
