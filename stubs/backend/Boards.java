/*
 * Stands in for the board server's rules over lists and cards (the "bd" ops of routes.tsv): a
 * board's columns with the cards still shown in each, matched by name, label, member and due date
 * (bdcolumns, expireType 1 overdue, 2 due today, 3 tomorrow, 4 within a week, 5 within a month, 6 none); a copy of a list with its cards, or of a card (bdcopy); a change to every card of
 * the list param "from" (bdcards); and a list or card dragged to a new place (bddrag: a list to
 * 1-based param position among its board's lists, a card to 0-based position in list listId);
 * a board's members with their role, 1 creator, 2 admin (in the board's admins), 3 member
 * (bdmembers), a member's role changed (bdrole: a board's admins, or a card's members 4 applicant
 * in its applyerIds, 3 normal); a card with its checklists and their items, and its members with
 * their role (bdcard); the caller's desks with their boards, in the saved order (bddesks), and that order
 * saved from the desks the app sends (bdorder: each desk's orderNo, each board's deskId and deskOrder);
 * the labels of a card's board, useFlag 1 on those the card bears (bdlabels); and a card report
 * with its type's name and the form of that type, each field holding the value the report gave it, a text field's title
 * when it has no value (bdreport); the caller's board tab: boards made (myList), joined but not made (pardList), pinned
 * (useList) and followed (followList) among those, the boards of others on whose cards the caller is (aboutList) and the
 * company's boards open to all that the caller is not in (organList) (bdtab); a board with the name of its type
 * (bdboard); a card created (bdcreate), moved to a list of a board (bdmove) or dragged to another list, each noted
 * in its board's activity feed; a join request passed and stamped with its updateTime, the applicant made a member
 * (bdpass). Cards are answered with the names of their creator, board and list. A board with the settings of the
 * member param memberId on it (bduser: boardInfo, and boardUserInfo, his record {boardId, memberId, assistantFlag,
 * topFlag} of collection boardUser, which flags sent are stored on, made when he first sets one).
 */
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Boards {
	private Boards() {
	}

	static Object answer(String op, String coll, List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		List<Map<String, Object>> cards = Backend.records("card");
		switch (op) {
		case "bdcolumns": {
			List<Object> columns = new ArrayList<>();
			for (Map<String, Object> list : Backend.filter(recs, Map.of("boardId", q.getOrDefault("boardId", ""), "archives", "0"))) {
				Map<String, Object> column = new LinkedHashMap<>(list);
				column.put("cardList", Backend.filter(cards, Map.of("listId", list.get("keyId"), "archivesFlag", "0", "isHide", "0",
						"cardName", "~" + q.getOrDefault("cardName", ""))).stream().filter(c -> has(c, "labelIds", q.get("labelId"))
						&& has(c, "memberIds", q.get("memberId")) && due(c, String.valueOf(q.getOrDefault("expireType", "")))).map(Boards::named).toList());
				columns.add(column);
			}
			return columns;
		}
		case "bdtab": {
			Object me = Backend.found(caller).get("keyId");
			List<Map<String, Object>> boards = new ArrayList<>(recs);
			Collections.reverse(boards);
			Predicate<Map<String, Object>> made = b -> me.equals(b.get("createUserId")), in = made.or(b -> has(b, "memberIds", me));
			Map<String, Object> tab = new LinkedHashMap<>();
			tab.put("myList", boards.stream().filter(made).toList());
			tab.put("pardList", boards.stream().filter(in.and(made.negate())).toList());
			tab.put("useList", boards.stream().filter(in.and(b -> "1".equals(b.get("collectFlag")))).toList());
			tab.put("followList", boards.stream().filter(in.and(b -> "1".equals(b.get("followFlag")))).toList());
			tab.put("aboutList", boards.stream().filter(in.negate().and(b -> cards.stream().anyMatch(c -> b.get("keyId").equals(c.get("boardId"))
					&& has(c, "memberIds", me)))).toList());
			tab.put("organList", boards.stream().filter(in.negate().and(b -> "2".equals(b.get("boardBelong")) && !"1".equals(b.get("visibleRange"))
					&& String.valueOf(b.get("organId")).equals(caller.get("corId")))).toList());
			return tab;
		}
		case "bdboard": {
			Map<String, Object> board = new LinkedHashMap<>(Backend.found(Backend.find(recs, "keyId", q.get("keyId"))));
			Map<String, Object> type = Backend.find(Backend.records("boardType"), "value", board.get("type"));
			board.put("typeName", type == null ? null : type.get("label"));
			return board;
		}
		case "bdcreate": {
			Map<String, Object> card = Backend.add(coll, q);
			card.put("createUserId", Backend.found(caller).get("keyId"));
			card.put("createUserName", caller.get("realName"));
			note(card, caller, "创建了卡片 " + card.get("cardName"));
			return card;
		}
		case "bdmove": {
			Map<String, Object> moved = Backend.found(Backend.find(recs, "keyId", q.get("keyId")));
			moved.putAll(q);
			moved.put("updateTime", Backend.now());
			note(moved, caller, "移动了卡片 " + moved.get("cardName"));
			return null;
		}
		case "bdpass": {
			Map<String, Object> apply = Backend.found(Backend.find(recs, "keyId", q.get("keyId")));
			apply.putAll(q);
			apply.put("updateTime", Backend.now());
			Map<String, Object> board = Backend.found(Backend.find(Backend.records("board"), "keyId", apply.get("boardId")));
			Object member = apply.get("memberId"), ids = board.getOrDefault("memberIds", "");
			if (!has(board, "memberIds", member)) {
				board.put("memberIds", "".equals(ids) ? member : ids + "," + member);
			}
			return null;
		}
		case "bdcopy": {
			Map<String, Object> from = Backend.found(Backend.find(recs, "keyId", q.get("keyId")));
			Map<String, Object> copy = Backend.add(coll, without(from, "keyId", "id"));
			for (Map<String, Object> card : coll.equals("list") ? Backend.filter(cards, Map.of("listId", from.get("keyId"), "archivesFlag", "0")) : List.<Map<String, Object>>of()) {
				Backend.add("card", without(card, "keyId", "id")).put("listId", copy.get("keyId"));
			}
			return copy;
		}
		case "bdcards": {
			Object from = q.remove("from");
			Backend.filter(cards, Map.of("listId", from)).forEach(c -> c.putAll(q));
			return null;
		}
		case "bddrag": {
			Map<String, Object> moved = Backend.found(Backend.find(recs, "keyId", q.get("keyId")));
			boolean list = coll.equals("list");
			if (!list && !String.valueOf(q.get("listId")).equals(moved.put("listId", q.get("listId")))) {
				note(moved, caller, "移动了卡片 " + moved.get("cardName"));
			}
			String parent = list ? "boardId" : "listId";
			List<Integer> slots = new ArrayList<>();
			List<Map<String, Object>> siblings = new ArrayList<>();
			for (int i = 0; i < recs.size(); i++) {
				if (String.valueOf(moved.get(parent)).equals(String.valueOf(recs.get(i).get(parent)))) {
					slots.add(i);
					siblings.add(recs.get(i));
				}
			}
			siblings.remove(moved);
			int at = Integer.parseInt(String.valueOf(q.get("position"))) - (list ? 1 : 0);
			siblings.add(Math.max(0, Math.min(siblings.size(), at)), moved);
			for (int i = 0; i < slots.size(); i++) {
				recs.set(slots.get(i), siblings.get(i));
			}
			return null;
		}
		case "bdmembers": {
			Map<String, Object> board = new LinkedHashMap<>(Backend.found(Backend.find(recs, "keyId", q.get("keyId"))));
			List<Object> members = new ArrayList<>();
			for (Map<String, Object> m : Backend.records("members")) {
				if (!has(board, "memberIds", m.get("keyId"))) {
					continue;
				}
				Map<String, Object> member = without(m, "loginPass", "token");
				member.put("boardId", board.get("keyId"));
				member.put("memberType", m.get("keyId").equals(board.get("createUserId")) ? "1" : has(board, "admins", m.get("keyId")) ? "2" : "3");
				members.add(member);
			}
			board.put("resultList", members);
			return board;
		}
		case "bdrole": {
			Map<String, Object> rec = Backend.found(Backend.find(recs, "keyId", q.get("keyId")));
			String field = coll.equals("card") ? "applyerIds" : "admins";
			List<String> ids = new ArrayList<>(Arrays.asList(String.valueOf(rec.getOrDefault(field, "")).split(",")));
			ids.removeAll(List.of("", String.valueOf(q.get("memberId"))));
			if ((coll.equals("card") ? "4" : "2").equals(q.get("memberType"))) {
				ids.add(String.valueOf(q.get("memberId")));
			}
			rec.put(field, String.join(",", ids));
			return null;
		}
		case "bdcard": {
			Map<String, Object> card = named(Backend.found(Backend.find(recs, "keyId", q.get("keyId"))));
			List<Object> inventories = new ArrayList<>();
			for (Map<String, Object> inventory : Backend.filter(Backend.records("inventory"), Map.of("cardId", card.get("keyId")))) {
				Map<String, Object> withItems = new LinkedHashMap<>(inventory);
				withItems.put("programList", Backend.filter(Backend.records("inventoryProgram"), Map.of("inventoryId", inventory.get("keyId"))));
				inventories.add(withItems);
			}
			card.put("inventoryList", inventories);
			List<Object> members = new ArrayList<>();
			for (Map<String, Object> m : Backend.records("members")) {
				if (has(card, "memberIds", m.get("keyId"))) {
					Map<String, Object> member = without(m, "loginPass", "token");
					member.put("cardId", card.get("keyId"));
					member.put("memberType", has(card, "applyerIds", m.get("keyId")) ? "4" : "3");
					members.add(member);
				}
			}
			card.put("memberList", members);
			return card;
		}
		case "bddesks": {
			List<Object> desks = new ArrayList<>();
			for (Map<String, Object> desk : ordered(Backend.filter(recs, q), "orderNo")) {
				Map<String, Object> withBoards = new LinkedHashMap<>(desk);
				withBoards.put("boardList", ordered(Backend.records("board").stream().filter(b -> desk.get("keyId").equals(b.get("deskId"))).toList(), "deskOrder"));
				desks.add(withBoards);
			}
			return desks;
		}
		case "bdorder": {
			List<?> desks = (List<?>) q.get("deskList");
			for (int i = 0; i < desks.size(); i++) {
				Map<?, ?> desk = (Map<?, ?>) desks.get(i);
				Backend.found(Backend.find(recs, "keyId", desk.get("keyId"))).put("orderNo", String.valueOf(i + 1));
				List<?> boards = desk.get("boardList") == null ? List.of() : (List<?>) desk.get("boardList");
				for (int j = 0; j < boards.size(); j++) {
					Map<String, Object> board = Backend.find(Backend.records("board"), "keyId", ((Map<?, ?>) boards.get(j)).get("keyId"));
					if (board != null) {
						board.put("deskId", desk.get("keyId"));
						board.put("deskOrder", String.valueOf(j + 1));
					}
				}
			}
			return null;
		}
		case "bdlabels": {
			Map<String, Object> card = Backend.found(Backend.find(cards, "keyId", q.get("cardId")));
			List<Object> labels = new ArrayList<>();
			for (Map<String, Object> label : Backend.filter(recs, Map.of("boardId", card.get("boardId")))) {
				Map<String, Object> marked = new LinkedHashMap<>(label);
				marked.put("labelId", label.get("keyId"));
				marked.put("useFlag", has(card, "labelIds", label.get("keyId")) ? "1" : "0");
				labels.add(marked);
			}
			return labels;
		}
		case "bdreport": {
			Map<String, Object> report = new LinkedHashMap<>(Backend.found(Backend.find(recs, "keyId", q.get("keyId"))));
			List<?> items = report.get("reportItem") instanceof List ? (List<?>) report.get("reportItem") : List.of();
			List<Object> form = new ArrayList<>();
			for (Map<String, Object> attr : Backend.filter(Backend.records("reportAttr"), Map.of("cardType", report.getOrDefault("reportType", "")))) {
				Map<String, Object> field = new LinkedHashMap<>(attr);
				for (Object item : items) {
					if (attr.get("keyId").equals(((Map<?, ?>) item).get("reportItemId"))) {
						Map<?, ?> given = (Map<?, ?>) item;
						field.put("value", given.get("attrValue") != null ? given.get("attrValue") : given.get("attrValueTitle"));
						field.put("valueTitle", given.get("attrValueTitle"));
					}
				}
				form.add(field);
			}
			report.put("reportAttr", form);
			Map<String, Object> type = Backend.find(Backend.records("cardType"), "typeValue", report.get("reportType"));
			report.putIfAbsent("reportTypeName", type == null ? "" : type.get("typeTitle"));
			return report;
		}
		case "bduser": {
			Map<String, Object> board = Backend.found(Backend.find(recs, "keyId", q.get("boardId")));
			Map<String, Object> mine = Backend.first(Backend.records("boardUser"), Map.of("boardId", board.get("keyId"), "memberId", q.get("memberId")));
			mine = mine != null ? mine : q.size() > 2 ? Backend.add("boardUser", Map.of()) : new HashMap<>();
			mine.putAll(q);
			return Map.of("boardInfo", board, "boardUserInfo", mine);
		}
		default:
			throw new Backend.Refused("unknown op " + op);
		}
	}

	/** A copy of the card with the names of its creator, its board and its list. */
	private static Map<String, Object> named(Map<String, Object> card) {
		Map<String, Object> named = new LinkedHashMap<>(card);
		Map<String, Object> creator = Backend.find(Backend.records("members"), "keyId", card.get("createUserId"));
		Map<String, Object> board = Backend.find(Backend.records("board"), "keyId", card.get("boardId"));
		Map<String, Object> list = Backend.find(Backend.records("list"), "keyId", card.get("listId"));
		named.put("createName", creator == null ? card.get("createUserName") : creator.get("realName"));
		named.put("boardName", board == null ? null : board.get("title"));
		named.put("listName", list == null ? null : list.get("title"));
		return named;
	}

	/** Notes in the card's board's activity feed who did what to it, and when, ending with the list it is in. */
	private static void note(Map<String, Object> card, Map<String, Object> caller, String what) {
		Map<String, Object> list = Backend.find(Backend.records("list"), "keyId", card.get("listId"));
		Backend.add("boardActivity", Map.of("boardId", String.valueOf(card.get("boardId")), "cardId", card.get("keyId"),
				"memberId", Backend.found(caller).get("keyId"), "memberPhoto", String.valueOf(caller.getOrDefault("photoPath", "")),
				"content", caller.get("realName") + " " + what + (list == null ? "" : "（" + list.get("title") + "）"), "activityTime", Backend.now()));
	}

	/** The records sorted by a number field, those without it last, each in stored order. */
	private static List<Map<String, Object>> ordered(List<Map<String, Object>> recs, String field) {
		return recs.stream().sorted(Comparator.comparingInt(r -> r.get(field) == null ? Integer.MAX_VALUE : Integer.parseInt(String.valueOf(r.get(field))))).toList();
	}

	/** True when the card's planEnd falls in the expireType's span, or no type is wanted. */
	private static boolean due(Map<String, Object> card, String type) {
		String end = card.get("planEnd") == null ? "" : String.valueOf(card.get("planEnd"));
		if (type.isEmpty() || end.isEmpty()) {
			return type.isEmpty() || type.equals("6");
		}
		LocalDateTime at = LocalDateTime.parse(end.length() == 10 ? end + " 00:00:00" : end, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		LocalDateTime now = LocalDateTime.now();
		switch (type) {
		case "1":
			return at.isBefore(now);
		case "2":
			return at.toLocalDate().equals(now.toLocalDate());
		case "3":
			return at.toLocalDate().equals(now.toLocalDate().plusDays(1));
		case "4":
		case "5":
			return !at.isBefore(now) && at.isBefore(type.equals("4") ? now.plusWeeks(1) : now.plusMonths(1));
		default:
			return false;
		}
	}

	/** True when no value is wanted, or the record's comma list field holds one of the wanted ones. */
	private static boolean has(Map<String, Object> rec, String field, Object want) {
		if (want == null || String.valueOf(want).replace(",", "").isEmpty()) {
			return true;
		}
		List<String> held = Arrays.asList(String.valueOf(rec.getOrDefault(field, "")).split(","));
		return Arrays.stream(String.valueOf(want).split(",")).anyMatch(held::contains);
	}

	private static Map<String, Object> without(Map<String, Object> rec, String... fields) {
		Map<String, Object> copy = new HashMap<>(rec);
		copy.keySet().removeAll(Arrays.asList(fields));
		return copy;
	}
}
