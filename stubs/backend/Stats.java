/*
 * Stands in for the statistics the card server computes (the "st" ops of routes.tsv) from the cards
 * stored: their counts by state, follow/archive flags, planned end against today and reports, with
 * the caller's approvals waiting, applications and mentions (stcount), the cards behind one of
 * those figures (stlist, param selectType), the caller's cards grouped the same way (stcards), per
 * board the cards and reported hours of each member in the period of params type and strDate
 * (stmembers), the units with each member's figures over all boards, kept on the members
 * (storgans), one member's cards of the period (stwork); the meetings booked in a room on the day
 * of param dateStr, "y-M-d" with or without a time (stroomday); the caller's cards of today
 * (sttoday), of a my-tasks tab (stmine, param selectType, "at": the cards that mention the caller),
 * their plans and cards by day of a day, week or month (stdays), the boards they made and joined
 * (stboards); a card comment that records the members it @-mentions in the card's atIds
 * (stcomment); and the caller's cards as the growth logs show them (stgrowth).
 */
package backend;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Stats {
	/** The figures, in the order of flags(); a card counts in each figure whose flag it has. */
	private static final String[] COUNTS = {"wait", "doing", "complet", "hang", "cardCountFollow", "cardCountArchive",
			"soonExpire", "delayNoComplet", "noreport", "nocomplet", "delayComplet", "ndComplet"};
	/** The personal centre's groups, by the figure they show. */
	private static final String[] GROUPS = {"cardListWait", "cardListBegin", "cardListEnd", "cardListHang",
			"cardListFollow", "cardListArchive", "cardListExpire"};
	/** selectType 1..10 of the statistics lists, as figures. */
	private static final int[] SELECT = {0, 1, 2, 9, 6, 8, 7, 10, 11, 3};

	private Stats() {
	}

	static Object answer(String op, List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		if (op.equals("stgrowth")) {
			return growth(q, me(caller));
		}
		if (op.equals("stmembers")) {
			return members(recs, caller, period(q));
		}
		if (op.equals("stwork")) {
			String[] span = period(q);
			String id = String.valueOf(q.remove("memberId"));
			return Backend.filter(recs, q).stream().filter(c -> worked(c, id, span)).toList();
		}
		if (op.equals("stcomment")) {
			Map<String, Object> card = Backend.found(Backend.find(Backend.records("card"), "keyId", q.get("cardId")));
			for (Map<String, Object> m : Backend.records("members")) {
				if (String.valueOf(q.get("commentContent")).contains("@" + m.get("realName")) && !has(card.get("atIds"), m.get("keyId"))) {
					card.put("atIds", card.getOrDefault("atIds", "") + "," + m.get("keyId"));
				}
			}
			return Backend.add("cardComm", q);
		}
		if (op.equals("stboards")) {
			Object me = me(caller);
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("myList", Backend.filter(recs, Map.of("createUserId", me)));
			r.put("pardList", recs.stream().filter(b -> has(b.get("memberIds"), me) && !me.equals(b.get("createUserId"))).toList());
			return r;
		}
		if (op.equals("storgans")) {
			String[] span = period(q);
			for (Map<String, Object> m : Backend.records("members")) {
				m.putAll(work(String.valueOf(m.get("keyId")), Backend.records("card"), span));
			}
			return Backend.filter(recs, q);
		}
		if (op.equals("stdays")) {
			return days(recs, q);
		}
		if (op.equals("stroomday")) {
			String[] ymd = String.valueOf(q.remove("dateStr")).split(" ")[0].split("-");
			String day = ymd.length < 3 ? "" : LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).toString();
			return Backend.filter(recs, q).stream().filter(m -> String.valueOf(m.get("meetingStartTime")).startsWith(day)).toList();
		}
		String type = String.valueOf(q.remove("selectType"));
		List<Map<String, Object>> cards = matching(recs, q);
		Map<String, Object> r = new LinkedHashMap<>();
		if (op.equals("sttoday")) {
			String today = LocalDate.now().toString();
			return cards.stream().filter(c -> meets(c.get("planBegin"), c.get("planEnd"), today, today) != null).toList();
		}
		if (op.equals("stmine")) {
			Object me = me(caller);
			return recs.stream().filter(c -> {
				boolean made = me.equals(c.get("createUserId")), in = has(c.get("memberIds"), me), done = "1003".equals(c.get("cardStatus"));
				return type.equals("at") ? has(c.get("atIds"), me) : type.equals("2") ? (made || in) && done
						: type.equals("3") ? made : type.equals("4") ? in : (made || in) && !done;
			}).toList();
		}
		if (op.equals("stlist")) {
			int figure = type.matches("10|[1-9]") ? SELECT[Integer.parseInt(type) - 1] : -1;
			return cards.stream().filter(c -> figure == -1 || flags(c)[figure]).toList();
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
		Object me = caller == null ? "" : caller.get("keyId");
		List<Map<String, Object>> approvals = Backend.records("approvals");
		r.put("approvalCount", String.valueOf(approvals.stream().filter(a -> has(a.get("approvalId"), me)).count()));
		r.put("applyCount", String.valueOf(approvals.stream().filter(a -> me.equals(a.get("createUserId"))).count()));
		r.put("atCount", String.valueOf(Backend.records("card").stream().filter(c -> has(c.get("atIds"), me)).count()));
		return r;
	}

	/**
	 * The caller's cards (made or joined), newest first, with their board's and list's names, report
	 * and checklist counts and the day they were made (dayTime). With param unit (d, w, m): those
	 * made in that period of strDate (today when none is sent), with the caller's day evaluations;
	 * else one page (pageNum, pageSize) of those whose name holds keyWord, made in beginTime..endTime.
	 */
	private static Map<String, Object> growth(Map<String, Object> q, Object me) {
		String unit = String.valueOf(q.getOrDefault("unit", "")), word = String.valueOf(q.getOrDefault("keyWord", ""));
		String begin = String.valueOf(q.getOrDefault("beginTime", "")), end = String.valueOf(q.getOrDefault("endTime", ""));
		String[] span = unit.isEmpty() ? null : span(String.valueOf(q.getOrDefault("strDate", LocalDate.now().toString())), unit.charAt(0));
		List<Map<String, Object>> cards = new ArrayList<>();
		for (Map<String, Object> card : Backend.records("card")) {
			String made = String.valueOf(card.get("createTime")), day = day(made);
			if ((me.equals(card.get("createUserId")) || has(card.get("memberIds"), me)) && (span != null
					? day.compareTo(span[0]) >= 0 && day.compareTo(span[1]) <= 0
					: String.valueOf(card.get("cardName")).contains(word) && made.compareTo(begin) >= 0 && (end.isEmpty() || made.compareTo(end) <= 0))) {
				Map<String, Object> board = Backend.find(Backend.records("board"), "keyId", card.get("boardId"));
				Map<String, Object> list = Backend.find(Backend.records("list"), "keyId", card.get("listId"));
				Map<String, Object> c = new LinkedHashMap<>(card);
				c.put("boardName", board == null ? "" : board.get("title"));
				c.put("listName", list == null ? "" : list.get("title"));
				c.put("reportCount", String.valueOf(Backend.records("cardReport").stream().filter(r -> c.get("keyId").equals(r.get("cardId"))).count()));
				c.put("inventoryCount", String.valueOf(Backend.records("inventory").stream().filter(i -> c.get("keyId").equals(i.get("cardId"))).count()));
				c.put("archive", card.get("archivesFlag"));
				c.put("dayTime", day);
				cards.add(0, c);
			}
		}
		Map<String, Object> r = new LinkedHashMap<>();
		if (span != null) {
			r.put("list", cards);
			r.put("evaluateList", Backend.filter(Backend.records("personalEval"), Map.of("memberId", me)));
			return r;
		}
		int size = Math.max(1, (int) number(q.getOrDefault("pageSize", cards.size()))), page = Math.max(1, (int) number(q.get("pageNum")));
		r.put("cardInfo", cards.subList(Math.min(cards.size(), (page - 1) * size), Math.min(cards.size(), page * size)));
		r.put("pageNum", String.valueOf(page));
		r.put("pages", String.valueOf(Math.max(1, (cards.size() + size - 1) / size)));
		return r;
	}

	/**
	 * The plans (and the owner's cards of status strCardStatus) that meet the day, week (from Sunday,
	 * as the calendar) or month (strType 1-3) of strDate, by their first day in it.
	 */
	private static Object days(List<Map<String, Object>> guides, Map<String, Object> q) {
		String type = String.valueOf(q.remove("strType")), status = String.valueOf(q.remove("strCardStatus"));
		String[] span = span(String.valueOf(q.remove("strDate")), type.equals("3") ? 'm' : type.equals("2") ? 'w' : 'd');
		Map<String, Object> mine = new HashMap<>(Map.of("createUserId", q.get("createUserId"), "cardStatus", given(status) ? status : ""));
		Map<String, List<Object>> byDay = new TreeMap<>();
		for (Map<String, Object> g : Backend.filter(guides, q)) {
			item(byDay, meets(g.get("guideBegin"), g.get("guideEnd"), span[0], span[1]), g, "0", g.get("guideTitle"), g.get("guideBegin"), g.get("guideEnd"));
		}
		for (Map<String, Object> c : Backend.filter(Backend.records("card"), mine)) {
			item(byDay, meets(c.get("planBegin"), c.get("planEnd"), span[0], span[1]), c, "1", c.get("cardName"), c.get("planBegin"), c.get("planEnd"));
		}
		List<Object> out = new ArrayList<>();
		byDay.forEach((day, items) -> out.add(Map.of("strDay", day, "mobileCardHeaderList", items,
				"strWeek", LocalDate.parse(day).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA))));
		return out;
	}

	private static void item(Map<String, List<Object>> byDay, String day, Map<String, Object> rec, String isCard, Object name, Object begin, Object end) {
		if (day != null) {
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("mobileId", rec.get("keyId"));
			item.put("isCardHeader", isCard);
			item.put("cardName", name);
			item.put("cardStatus", rec.get("cardStatus"));
			item.put("planBegin", begin);
			item.put("planEnd", end);
			byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(item);
		}
	}

	/** The first and last day of the day, week (from Sunday, as the calendars) or month (d, w, m) of a "y-MM-dd" or "y-MM". */
	private static String[] span(String given, char unit) {
		LocalDate date = LocalDate.parse(given.length() == 7 ? given + "-01" : given.substring(0, 10));
		LocalDate from = unit == 'm' ? date.withDayOfMonth(1) : unit == 'w' ? date.minusDays(date.getDayOfWeek().getValue() % 7) : date;
		return new String[] {from.toString(), (unit == 'm' ? from.plusMonths(1).minusDays(1) : unit == 'w' ? from.plusDays(6) : date).toString()};
	}

	/** The work-hours period of params type (3 day, 2 week, 1 month) and strDate, or null without a date. */
	private static String[] period(Map<String, Object> q) {
		String type = String.valueOf(q.remove("type")), date = String.valueOf(q.remove("strDate"));
		return date.length() < 7 ? null : span(date, type.equals("1") ? 'm' : type.equals("2") ? 'w' : 'd');
	}

	/** The first day in from..to of a period begin..end (either may be missing), or null when they don't meet. */
	private static String meets(Object begin, Object end, String from, String to) {
		String b = day(begin), e = day(end);
		b = b.isEmpty() ? e : b;
		e = e.isEmpty() ? b : e;
		return b.isEmpty() || b.compareTo(to) > 0 || e.compareTo(from) < 0 ? null : b.compareTo(from) < 0 ? from : b;
	}

	private static Object me(Map<String, Object> caller) {
		if (caller == null) {
			throw new Backend.Refused("请先登录");
		}
		return caller.get("keyId");
	}

	private static boolean has(Object commaList, Object id) {
		return Arrays.asList(String.valueOf(commaList).split(",")).contains(String.valueOf(id));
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
		boolean doneLate = done && !day.isEmpty() && day(card.get("updateTime")).compareTo(day) > 0;
		return new boolean[] {status.equals("1001"), status.equals("1002"), done, status.equals("1004"),
				"1".equals(card.get("isFollow")), "1".equals(card.get("archivesFlag")),
				!done && !day.isEmpty() && !late && day.compareTo(soon) <= 0, !done && late,
				Backend.find(Backend.records("cardReport"), "cardId", card.get("keyId")) == null, !done, doneLate, done && !doneLate};
	}

	private static String day(Map<String, Object> card) {
		return day(card.get("planEnd"));
	}

	private static String day(Object time) {
		return time != null && String.valueOf(time).length() >= 10 ? String.valueOf(time).substring(0, 10) : "";
	}

	private static boolean given(String value) {
		return !value.isEmpty() && !"null".equals(value) && !"-1".equals(value);
	}

	/** The boards the caller is in, each with its members' card count and reported hours on it. */
	private static Object members(List<Map<String, Object>> boards, Map<String, Object> caller, String[] span) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> board : boards) {
			List<String> ids = Arrays.asList(String.valueOf(board.get("memberIds")).split(","));
			if (caller == null || !ids.contains(String.valueOf(caller.get("keyId")))) {
				continue;
			}
			List<Object> members = new ArrayList<>();
			for (String id : ids) {
				Map<String, Object> member = Backend.find(Backend.records("members"), "keyId", id);
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("memberId", id);
				m.put("memberName", member == null ? "" : member.get("realName"));
				m.put("memberPhoto", member == null ? "" : member.get("photoPath"));
				m.putAll(work(id, Backend.filter(Backend.records("card"), Map.of("boardId", board.get("keyId"))), span));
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

	/** How many of the cards a member worked on in the period (null: ever), and the hours they reported on them then. */
	private static Map<String, Object> work(String id, List<Map<String, Object>> cards, String[] span) {
		int count = 0;
		double hours = 0;
		for (Map<String, Object> card : cards) {
			if (worked(card, id, span)) {
				count++;
				for (Map<String, Object> report : reports(card, id, span)) {
					hours += number(report.get("usedHour")) + number(report.get("usedMinute")) / 60;
				}
			}
		}
		return Map.of("cardCount", String.valueOf(count), "usedTime", String.format("%.1f", hours));
	}

	/** Whether a member made or is on a card and, in a period, it is planned then or they reported on it then. */
	private static boolean worked(Map<String, Object> card, String id, String[] span) {
		return (id.equals(card.get("createUserId")) || has(card.get("memberIds"), id)) && (span == null
				|| meets(card.get("planBegin"), card.get("planEnd"), span[0], span[1]) != null || !reports(card, id, span).isEmpty());
	}

	/** A member's reports on a card whose time (timeBegin..timeEnd, else when written) meets the period. */
	private static List<Map<String, Object>> reports(Map<String, Object> card, String id, String[] span) {
		return Backend.filter(Backend.records("cardReport"), Map.of("cardId", card.get("keyId"), "memberId", id)).stream()
				.filter(r -> span == null || meets(r.getOrDefault("timeBegin", r.get("createTime")), r.get("timeEnd"), span[0], span[1]) != null).toList();
	}

	private static double number(Object v) {
		try {
			return Double.parseDouble(String.valueOf(v));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
