/*
 * Stands in for the statistics the card server computes (the "st" ops of routes.tsv): the cards
 * stored, counted by state, by follow/archive flags and by their planned end against today
 * (stcount), the caller's cards grouped the same way (stcards), and per board the cards and
 * reported hours of each member (stmembers).
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Stats {
	private Stats() {
	}

	static Object answer(String op, List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		return op.equals("stmembers") ? members(recs, caller) : op.equals("stcards") ? groups(recs, q) : count(recs, q);
	}

	/** The cards grouped as the personal centre shows them: by state, expiring, followed, archived. */
	private static Object groups(List<Map<String, Object>> cards, Map<String, Object> q) {
		Map<String, Object> filter = new HashMap<>(q);
		filter.remove("memberId");
		String today = LocalDate.now().toString(), soon = LocalDate.now().plusDays(3).toString();
		String[] names = {"cardListWait", "cardListBegin", "cardListEnd", "cardListHang", "cardListExpire",
				"cardListFollow", "cardListArchive", "cardListActivity"};
		Map<String, Object> r = new LinkedHashMap<>();
		for (String name : names) {
			r.put(name, new ArrayList<Object>());
		}
		for (Map<String, Object> card : Backend.filter(cards, filter)) {
			String status = String.valueOf(card.getOrDefault("cardStatus", "1001")), planEnd = String.valueOf(card.getOrDefault("planEnd", ""));
			String day = planEnd.length() >= 10 ? planEnd.substring(0, 10) : "";
			boolean[] in = {status.equals("1001"), status.equals("1002"), status.equals("1003"), status.equals("1004"),
					!status.equals("1003") && !day.isEmpty() && day.compareTo(today) >= 0 && day.compareTo(soon) <= 0,
					"1".equals(card.get("isFollow")), "1".equals(card.get("archivesFlag")), true};
			for (int i = 0; i < names.length; i++) {
				if (in[i]) {
					((List<Object>) r.get(names[i])).add(card);
				}
			}
		}
		return r;
	}

	private static Object count(List<Map<String, Object>> cards, Map<String, Object> q) {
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

	/** The boards the caller is in, each with its members' card count and reported hours on it. */
	private static Object members(List<Map<String, Object>> boards, Map<String, Object> caller) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> board : boards) {
			List<String> ids = Arrays.asList(String.valueOf(board.get("memberIds")).split(","));
			if (caller == null || !ids.contains(String.valueOf(caller.get("keyId")))) {
				continue;
			}
			List<Object> members = new ArrayList<>();
			for (String id : ids) {
				Map<String, Object> member = Backend.find(Backend.records("members"), "keyId", id);
				int cards = 0;
				double hours = 0;
				for (Map<String, Object> card : Backend.filter(Backend.records("card"), Map.of("boardId", board.get("keyId")))) {
					cards += id.equals(card.get("createUserId")) || Arrays.asList(String.valueOf(card.get("memberIds")).split(",")).contains(id) ? 1 : 0;
					for (Map<String, Object> report : Backend.filter(Backend.records("cardReport"), Map.of("cardId", card.get("keyId"), "memberId", id))) {
						hours += number(report.get("usedHour")) + number(report.get("usedMinute")) / 60;
					}
				}
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("memberId", id);
				m.put("memberName", member == null ? "" : member.get("realName"));
				m.put("memberPhoto", member == null ? "" : member.get("photoPath"));
				m.put("cardCount", String.valueOf(cards));
				m.put("usedTime", String.format("%.1f", hours));
				members.add(m);
			}
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("boardId", board.get("keyId"));
			b.put("boardName", board.get("title"));
			b.put("memberList", members);
			out.add(b);
		}
		return out;
	}

	private static double number(Object v) {
		try {
			return Double.parseDouble(String.valueOf(v));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
