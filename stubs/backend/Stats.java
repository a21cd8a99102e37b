/*
 * Stands in for the statistics the card server computes (the "st" op of routes.tsv): the cards
 * stored, counted by state, by follow/archive flags and by their planned end against today.
 */
package backend;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Stats {
	private Stats() {
	}

	static Object answer(String op, List<Map<String, Object>> cards, Map<String, Object> q, Map<String, Object> caller) {
		Map<String, Object> filter = new HashMap<>(q);
		String member = String.valueOf(filter.remove("memberId")), organ = String.valueOf(filter.remove("organId"));
		String begin = String.valueOf(filter.remove("strBegin")), end = String.valueOf(filter.remove("strEnd"));
		if ("-1".equals(filter.get("boardId"))) {
			filter.remove("boardId");
		}
		String today = LocalDate.now().toString(), soon = LocalDate.now().plusDays(3).toString();
		int[] n = new int[10];
		for (Map<String, Object> card : Backend.filter(cards, filter)) {
			String owner = String.valueOf(card.get("createUserId")), planEnd = String.valueOf(card.getOrDefault("planEnd", ""));
			String day = planEnd.length() >= 10 ? planEnd.substring(0, 10) : "";
			Map<String, Object> who = Backend.find(Backend.records("members"), "keyId", owner);
			if (!member.isEmpty() && !"null".equals(member) && !"-1".equals(member) && !member.equals(owner)
					|| !organ.isEmpty() && !"null".equals(organ) && !"-1".equals(organ) && (who == null || !organ.equals(who.get("organId")))
					|| begin.length() >= 10 && day.compareTo(begin) < 0 || end.length() >= 10 && day.compareTo(end) > 0) {
				continue;
			}
			String status = String.valueOf(card.getOrDefault("cardStatus", "1001"));
			boolean done = status.equals("1003"), late = !day.isEmpty() && day.compareTo(today) < 0;
			n[0]++;
			n["1001 1002 1003 1004".indexOf(status) / 5 + 1]++;
			n[5] += "1".equals(card.get("isFollow")) ? 1 : 0;
			n[6] += "1".equals(card.get("archivesFlag")) ? 1 : 0;
			n[7] += !done && !day.isEmpty() && !late && day.compareTo(soon) <= 0 ? 1 : 0;
			n[8] += !done && late ? 1 : 0;
			n[9] += Backend.find(Backend.records("cardReport"), "cardId", card.get("keyId")) == null ? 1 : 0;
		}
		Map<String, Object> r = new LinkedHashMap<>();
		String[][] names = {{"total", "cardCount"}, {"wait", "cardCountTodo"}, {"doing", "cardCountDoing"},
				{"complet", "cardCountEnd"}, {"hang", "cardCountHang"}, {"cardCountFollow"}, {"cardCountArchive"},
				{"soonExpire"}, {"delayNoComplet"}, {"noreport"}};
		for (int i = 0; i < names.length; i++) {
			for (String name : names[i]) {
				r.put(name, String.valueOf(n[i]));
			}
		}
		r.put("nocomplet", String.valueOf(n[0] - n[3]));
		r.put("delayComplet", "0");
		r.put("ndComplet", String.valueOf(n[3]));
		r.put("approvalCount", "0");
		r.put("applyCount", "0");
		r.put("atCount", "0");
		return r;
	}
}
