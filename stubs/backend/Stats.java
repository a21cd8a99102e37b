/*
 * Stands in for the statistics the card server computes (the "st" ops of routes.tsv) from the cards
 * stored: their counts by state, follow/archive flags, planned end against today and reports
 * (stcount), the cards behind one of those figures (stlist, param selectType), the caller's cards
 * grouped the same way (stcards), per board the cards and reported hours of each member
 * (stmembers); and the meetings booked in a room on the day of param dateStr, "y-M-d" with or
 * without a time (stroomday).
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
	/** The figures, in the order of flags(); a card counts in each figure whose flag it has. */
	private static final String[] COUNTS = {"wait", "doing", "complet", "hang", "cardCountFollow", "cardCountArchive",
			"soonExpire", "delayNoComplet", "noreport", "nocomplet"};
	/** The personal centre's groups, by the figure they show (-1: every card). */
	private static final String[] GROUPS = {"cardListWait", "cardListBegin", "cardListEnd", "cardListHang",
			"cardListFollow", "cardListArchive", "cardListExpire"};
	/** selectType 1..10 of the statistics lists, as figures (9 on time = completed, 8 delayed = none). */
	private static final int[] SELECT = {0, 1, 2, 9, 6, 8, 7, -2, 2, 3};

	private Stats() {
	}

	static Object answer(String op, List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		if (op.equals("stmembers")) {
			return members(recs, caller);
		}
		if (op.equals("stroomday")) {
			String[] ymd = String.valueOf(q.remove("dateStr")).split(" ")[0].split("-");
			String day = ymd.length < 3 ? "" : LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).toString();
			return Backend.filter(recs, q).stream().filter(m -> String.valueOf(m.get("meetingStartTime")).startsWith(day)).toList();
		}
		String type = String.valueOf(q.remove("selectType"));
		List<Map<String, Object>> cards = matching(recs, q);
		Map<String, Object> r = new LinkedHashMap<>();
		if (op.equals("stlist")) {
			int figure = type.matches("10|[1-9]") ? SELECT[Integer.parseInt(type) - 1] : -1;
			return cards.stream().filter(c -> figure == -1 || figure >= 0 && flags(c)[figure]).toList();
		}
		for (int i = 0; i < GROUPS.length; i++) {
			List<Object> group = new ArrayList<>();
			for (Map<String, Object> card : cards) {
				if (flags(card)[i]) {
					group.add(card);
				}
			}
			r.put(GROUPS[i], group);
		}
		r.put("cardListActivity", cards);
		if (op.equals("stcards")) {
			return r;
		}
		r.clear();
		int[] n = new int[COUNTS.length];
		for (Map<String, Object> card : cards) {
			boolean[] f = flags(card);
			for (int i = 0; i < n.length; i++) {
				n[i] += f[i] ? 1 : 0;
			}
		}
		for (int i = 0; i < n.length; i++) {
			r.put(COUNTS[i], String.valueOf(n[i]));
		}
		r.put("total", String.valueOf(cards.size()));
		r.put("cardCount", String.valueOf(cards.size()));
		r.put("cardCountTodo", r.get("wait"));
		r.put("cardCountDoing", r.get("doing"));
		r.put("cardCountEnd", r.get("complet"));
		r.put("cardCountHang", r.get("hang"));
		r.put("ndComplet", r.get("complet"));
		r.put("delayComplet", "0");
		for (String none : new String[] {"approvalCount", "applyCount", "atCount"}) {
			r.put(none, "0");
		}
		return r;
	}

	/** The cards the filters keep: the route's fields, member (-1 all), the member's unit, planned end in strBegin..strEnd. */
	private static List<Map<String, Object>> matching(List<Map<String, Object>> cards, Map<String, Object> q) {
		Map<String, Object> filter = new HashMap<>(q);
		String member = String.valueOf(filter.remove("memberId")), organ = String.valueOf(filter.remove("organId"));
		String begin = String.valueOf(filter.remove("strBegin")), end = String.valueOf(filter.remove("strEnd"));
		if ("-1".equals(filter.get("boardId"))) {
			filter.remove("boardId");
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> card : Backend.filter(cards, filter)) {
			String owner = String.valueOf(card.get("createUserId")), day = day(card);
			Map<String, Object> who = Backend.find(Backend.records("members"), "keyId", owner);
			if (given(member) && !member.equals(owner) || given(organ) && (who == null || !organ.equals(who.get("organId")))
					|| begin.length() >= 10 && day.compareTo(begin) < 0 || end.length() >= 10 && day.compareTo(end) > 0) {
				continue;
			}
			out.add(card);
		}
		return out;
	}

	/** Which of the COUNTS figures a card is in. */
	private static boolean[] flags(Map<String, Object> card) {
		String status = String.valueOf(card.getOrDefault("cardStatus", "1001")), day = day(card);
		String today = LocalDate.now().toString(), soon = LocalDate.now().plusDays(3).toString();
		boolean done = status.equals("1003"), late = !day.isEmpty() && day.compareTo(today) < 0;
		return new boolean[] {status.equals("1001"), status.equals("1002"), done, status.equals("1004"),
				"1".equals(card.get("isFollow")), "1".equals(card.get("archivesFlag")),
				!done && !day.isEmpty() && !late && day.compareTo(soon) <= 0, !done && late,
				Backend.find(Backend.records("cardReport"), "cardId", card.get("keyId")) == null, !done};
	}

	private static String day(Map<String, Object> card) {
		String planEnd = String.valueOf(card.getOrDefault("planEnd", ""));
		return planEnd.length() >= 10 ? planEnd.substring(0, 10) : "";
	}

	private static boolean given(String value) {
		return !value.isEmpty() && !"null".equals(value) && !"-1".equals(value);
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
