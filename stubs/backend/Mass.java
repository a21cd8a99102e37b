/*
 * Stands in for what the mass-message server computes per member (the "mass" ops of routes.tsv):
 * the messages the caller sent or received and has not deleted for himself (the message's
 * droppedBy), with receiveFlag "1" for a receiver and confirmFlag "1" once he confirmed (mass); the
 * receivers of message param messageId who have not confirmed it (massno).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mass {
	private Mass() {
	}

	static Object answer(String op, List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		if (op.equals("massno")) {
			List<Map<String, Object>> waiting = new ArrayList<>();
			for (String id : String.valueOf(Backend.found(Backend.find(recs, "keyId", q.get("messageId"))).get("memberIds")).split(",")) {
				Map<String, Object> member = Backend.find(Backend.records("members"), "keyId", id);
				if (member != null && !confirmed(q.get("messageId"), id)) {
					Map<String, Object> row = new LinkedHashMap<>();
					row.put("memberName", member.get("realName"));
					row.put("memberPhoto", member.get("photoPath"));
					waiting.add(row);
				}
			}
			return waiting;
		}
		String me = String.valueOf(Backend.found(caller).get("keyId"));
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> message : recs) {
			boolean received = Arrays.asList(String.valueOf(message.get("memberIds")).split(",")).contains(me);
			if ((received || me.equals(message.get("sendId")))
					&& !Arrays.asList(String.valueOf(message.get("droppedBy")).split(",")).contains(me)) {
				Map<String, Object> shown = new LinkedHashMap<>(message);
				shown.put("receiveFlag", received ? "1" : "0");
				shown.put("confirmFlag", confirmed(message.get("keyId"), me) ? "1" : "0");
				mine.add(shown);
			}
		}
		Collections.reverse(mine);
		return mine;
	}

	private static boolean confirmed(Object messageId, String memberId) {
		return !Backend.filter(Backend.records("massConfirms"), Map.of("messageId", String.valueOf(messageId), "memberId", memberId)).isEmpty();
	}
}
