/*
 * Stands in for the attendance server's own rules (the "kq" ops of routes.tsv): which group and
 * shift a member has on a day, the clock-in range check and late/early decision, the approval
 * flow of leave, trip, go-out, overtime and supplement applications, and the statistics counted
 * from the punches, sign-ins and applications stored.
 */
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Attendance {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
	/** Application categories: code and name. */
	private static final Map<String, String> CATEGORY = Map.of("kq_leave", "请假", "kq_trip", "出差", "kq_out", "外出",
			"kq_extrawork", "加班", "kq_supplement", "补卡", "kq_sign", "补签");
	/** Day statistics: attendanceType code and name, in the order the statistics list shows them. */
	private static final String[][] TYPES = {{"3", "出勤天数"}, {"4", "迟到"}, {"5", "早退"}, {"6", "缺卡"}, {"7", "旷工"},
			{"8", "外勤"}, {"9", "出差"}, {"10", "请假"}, {"11", "外出"}, {"13", "签到"}};

	private Attendance() {
	}

	/** Runs an attendance op of routes.tsv; returns what goes under the route's key. */
	static Object answer(String op, List<Map<String, Object>> recs, Map<String, Object> q,
			Map<String, Object> caller, Map<String, Object> answer) {
		String me = caller == null ? "" : s(caller.get("keyId"));
		String arg = op.contains(".") ? op.substring(op.indexOf('.') + 1) : "";
		switch (op.replaceAll("\\..*", "")) {
		case "kqgroups":
			return groups(recs, null);
		case "kqgroup":
			return groups(recs, s(q.get("keyId"))).stream().findFirst().orElseThrow(() -> new Backend.Refused("考勤组不存在"));
		case "kqshift":
			return shift(recs, q);
		case "kqindex":
			return index(me, day(q.get("strDate")), answer);
		case "kqpunch":
			return punch(recs, me, q);
		case "kqworkinfo":
			return workInfo(q, answer);
		case "kqcalendar":
			return calendar(q, me, answer);
		case "kqsign":
			q.put("keyId", Backend.nextId());
			q.put("memberId", me);
			q.put("memberName", caller == null ? "" : caller.get("realName"));
			q.put("memberPhoto", caller == null ? "" : caller.get("photoPath"));
			q.put("signinTime", LocalDateTime.now().format(TIME));
			q.put("signinDate", LocalDate.now().toString());
			q.put("signinPhotoList", files(q.get("fileId")));
			recs.add(q);
			return q;
		case "kqsignins":
			return signins(q, "all".equals(arg) ? "" : me, answer);
		case "kqteamsign":
			return teamSignins(q, answer);
		case "kqapply":
			q.put("categoryCode", arg);
			return apply(recs, q, caller);
		case "kqapplies":
			return applies(recs, q, me, arg, answer);
		case "kqform":
			return form(recs, q, me, answer);
		case "kqapprove":
			return approve(recs, q, caller);
		case "kqaxis":
			return axis(me, day(q.get("strDate")), answer);
		case "kqmember":
			return member(q, me, answer);
		case "kqday":
			return dayStatistics(q, answer);
		case "kqpeople":
			return people(q);
		case "kqrank":
			q.put("type", arg);
			return rank(q);
		default:
			throw new Backend.Refused("unknown op " + op);
		}
	}

	// ---------------------------------------------------------------- groups and shifts

	/** Groups with the names of their organs and people, their overtime rule and workday names. */
	private static List<Map<String, Object>> groups(List<Map<String, Object>> recs, String keyId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : recs) {
			if (keyId != null && !keyId.equals(g.get("keyId"))) {
				continue;
			}
			Map<String, Object> v = new LinkedHashMap<>(g);
			for (String list : new String[]{"organList", "userList", "usernoList", "managerList"}) {
				List<Map<String, Object>> named = new ArrayList<>();
				for (Map<String, Object> e : list(g.get(list))) {
					Map<String, Object> n = new LinkedHashMap<>(e);
					if (list.equals("organList")) {
						n.put("organName", name("organs", e.get("organId"), "organName"));
					} else {
						n.put("memberName", name("members", e.get("memberId"), "realName"));
					}
					named.add(n);
				}
				v.put(list, named);
			}
			for (String list : new String[]{"wifiList", "locationList", "weekdayList", "checkList", "checknoList"}) {
				v.putIfAbsent(list, new ArrayList<>());
			}
			for (Map<String, Object> w : list(v.get("weekdayList"))) {
				w.put("strWeekday", WEEK[Integer.parseInt(s(w.get("weekday"))) % 7]);
			}
			Map<String, Object> rule = Backend.first(Backend.records("rule"), Map.of("keyId", s(g.get("extraworkRuleId"))));
			v.put("extraworkRule", rule == null ? Map.of() : rule);
			out.add(v);
		}
		return out;
	}

	private static Object name(String coll, Object keyId, String field) {
		Map<String, Object> r = Backend.first(Backend.records(coll), Map.of("keyId", s(keyId)));
		return r == null ? "" : r.get(field);
	}

	/** Creates or updates a shift: its "id" is the keyId, each period gets an id and its times. */
	private static Object shift(List<Map<String, Object>> recs, Map<String, Object> q) {
		Map<String, Object> rec = Backend.first(recs, Map.of("keyId", s(q.remove("id"))));
		if (rec == null) {
			rec = new LinkedHashMap<>();
			rec.put("keyId", Backend.nextId());
			recs.add(rec);
		}
		if (s(q.get("workrankName")).isEmpty()) {
			throw new Backend.Refused("请输入班次名称");
		}
		List<String> times = new ArrayList<>();
		for (Map<String, Object> t : list(q.get("workrankTimeList"))) {
			t.put("keyId", rec.get("keyId") + "-" + t.get("orderNo"));
			t.put("timeStart", t.remove("strTimeStart"));
			t.put("timeEnd", t.remove("strTimeEnd"));
			if (s(t.get("timeStart")).compareTo(s(t.get("timeEnd"))) >= 0) {
				throw new Backend.Refused("下班时间须晚于上班时间");
			}
			times.add(t.get("timeStart") + "-" + t.get("timeEnd"));
		}
		rec.putAll(q);
		rec.put("attendanceTime", String.join(" ", times));
		return rec;
	}

	/** The group a member belongs to: listed, or in a listed department, and not excluded. */
	static Map<String, Object> groupOf(String memberId) {
		Map<String, Object> m = Backend.first(Backend.records("members"), Map.of("keyId", memberId));
		for (Map<String, Object> g : Backend.records("attendgroup")) {
			boolean in = has(g.get("userList"), "memberId", memberId)
					|| m != null && has(g.get("organList"), "organId", s(m.get("organId")));
			if (in && !has(g.get("usernoList"), "memberId", memberId)) {
				return g;
			}
		}
		return null;
	}

	/** The shift a group works on a day: a special date's, else the weekday's; none on a day off. */
	static Map<String, Object> shiftOf(Map<String, Object> g, LocalDate d) {
		if (g == null || has(g.get("checknoList"), "checknoDate", d.toString())) {
			return null;
		}
		String id = null;
		for (Map<String, Object> c : list(g.get("checkList"))) {
			if (d.toString().equals(s(c.get("checkDate")).substring(0, Math.min(10, s(c.get("checkDate")).length())))) {
				id = s(c.get("workrankId"));
			}
		}
		if (id == null) {
			String weekday = String.valueOf(d.getDayOfWeek().getValue() % 7);
			for (Map<String, Object> w : list(g.get("weekdayList"))) {
				if (weekday.equals(s(w.get("weekday"))) && "1".equals(s(w.get("workdayFlag")))) {
					id = s(w.get("workrankId"));
				}
			}
		}
		return id == null ? null : Backend.first(Backend.records("workrank"), Map.of("keyId", id));
	}

	// ---------------------------------------------------------------- clock in and out

	/** The day's punch list of a member: one entry per shift start and end, with its punch if any. */
	static List<Map<String, Object>> schedule(String memberId, LocalDate d) {
		Map<String, Object> g = groupOf(memberId), shift = shiftOf(g, d);
		List<Map<String, Object>> punches = new ArrayList<>();
		for (Map<String, Object> p : Backend.records("punch")) {
			if (memberId.equals(p.get("memberId")) && d.toString().equals(p.get("date"))) {
				punches.add(p);
			}
		}
		List<Map<String, Object>> out = new ArrayList<>();
		if (shift == null) {
			for (Map<String, Object> p : punches) {
				out.add(entry(p.get("checkinType"), "", "", "", d, p));
			}
			return out;
		}
		for (Map<String, Object> t : list(shift.get("workrankTimeList"))) {
			for (String type : new String[]{"1", "2"}) {
				Map<String, Object> last = null;
				for (Map<String, Object> p : punches) {
					if (type.equals(p.get("checkinType")) && s(t.get("keyId")).equals(p.get("workrankTimeId"))) {
						last = p;
					}
				}
				Object time = t.get(type.equals("1") ? "timeStart" : "timeEnd");
				Map<String, Object> e = entry(type, shift.get("keyId"), t.get("keyId"), time, d, last);
				Map<String, Object> repair = null;
				for (Map<String, Object> a : Backend.records("kqApply")) {
					if ("kq_supplement".equals(a.get("categoryCode")) && memberId.equals(a.get("createUser"))
							&& d.toString().equals(a.get("strDate")) && s(t.get("keyId")).equals(a.get("workrankTimeId"))
							&& type.equals(s(a.get("supplementType")))) {
						repair = a;
					}
				}
				if (repair != null) {
					e.put("recordFlag", "1");
					e.put("repairId", repair.get("keyId"));
					e.put("repairStatus", String.valueOf(Integer.parseInt(s(repair.get("taskStatus"))) + 1));
					if ("1".equals(repair.get("taskStatus"))) {
						e.put("checkStatus", "1");
					}
				}
				out.add(e);
			}
		}
		// today, a punch not made is missed once a later one is made or due
		boolean later = false;
		for (int i = out.size() - 1; i >= 0 && d.equals(LocalDate.now()); i--) {
			Map<String, Object> e = out.get(i);
			if (later && "0".equals(e.get("checkStatus"))) {
				e.put("checkStatus", "4");
			}
			later |= e.get("checkTime") != null || LocalTime.now().isAfter(LocalTime.parse(s(e.get("attendanceTime"))).withSecond(59));
		}
		return out;
	}

	private static Map<String, Object> entry(Object type, Object shiftId, Object timeId, Object time, LocalDate d,
			Map<String, Object> p) {
		Map<String, Object> e = new LinkedHashMap<>();
		e.put("checkType", type);
		e.put("workrankId", shiftId);
		e.put("workrankTimeId", timeId);
		e.put("attendanceId", d.toString());
		e.put("attendanceTime", time);
		e.put("checkStatus", d.isBefore(LocalDate.now()) ? "4" : "0");
		if (p != null) {
			e.put("attendanceLogId", p.get("keyId"));
			e.put("checkStatus", p.get("checkStatus"));
			e.put("checkTime", p.get("checkTime"));
			e.put("locationType", p.get("rangeType"));
			e.put("locationName", "2".equals(p.get("rangeType")) ? p.get("wifiName") : p.get("location"));
			e.put("locationLat", p.get("locationLat"));
			e.put("locationLon", p.get("locationLon"));
			e.put("photoId", p.get("photoId"));
			e.put("remarks", p.get("remarks"));
			e.put("recordFlag", p.get("recordFlag"));
		}
		return e;
	}

	private static Object index(String me, LocalDate d, Map<String, Object> answer) {
		Map<String, Object> g = groupOf(me);
		List<Map<String, Object>> list = schedule(me, d);
		answer.put("errorCode", "0");
		answer.put("systemTime", LocalDateTime.now().format(TIME));
		answer.put("attendgroup", g);
		String in = null, out = null;
		for (Map<String, Object> e : list) {
			if (e.get("checkTime") != null) {
				in = in == null ? s(e.get("checkTime")) : in;
				out = s(e.get("checkTime"));
			}
		}
		if (in != null && !in.equals(out)) {
			long minutes = java.time.Duration.between(LocalTime.parse(in), LocalTime.parse(out)).toMinutes();
			answer.put("workDuration", "今日工作时长" + minutes / 60 + "小时" + minutes % 60 + "分钟");
		}
		return list;
	}

	/**
	 * Records a punch. A normal punch (recordFlag 1) of a group with Wi-Fi or places must come from
	 * one of its Wi-Fi networks or lie within a place's radius; an out-of-office one (recordFlag 2)
	 * needs a group that allows it. A clock-in after the shift starts is late (2), a clock-out before
	 * it ends is early (3), else normal (1).
	 */
	private static Object punch(List<Map<String, Object>> recs, String me, Map<String, Object> q) {
		Map<String, Object> g = groupOf(me);
		LocalDateTime now = LocalDateTime.now();
		if ("2".equals(q.get("recordFlag"))) {
			if (g == null || !"1".equals(g.get("outworkCheckFlag"))) {
				throw new Backend.Refused("考勤组不允许外勤打卡");
			}
			if (s(q.get("location")).isEmpty()) {
				throw new Backend.Refused("无法获取您的位置，不能打卡");
			}
		} else if (g != null && !inRange(g, q)) {
			throw new Backend.Refused("不在考勤范围内，不能打卡");
		}
		String status = "1";
		Map<String, Object> shift = shiftOf(g, now.toLocalDate());
		for (Map<String, Object> t : shift == null ? List.<Map<String, Object>>of() : list(shift.get("workrankTimeList"))) {
			if (s(t.get("keyId")).equals(q.get("workrankTimeId"))) {
				status = lateOrEarly(s(q.get("checkinType")), now.toLocalTime(), s(t.get("timeStart")), s(t.get("timeEnd")));
			}
		}
		Map<String, Object> p = new LinkedHashMap<>(q);
		p.put("keyId", Backend.nextId());
		p.put("memberId", me);
		p.put("date", now.toLocalDate().toString());
		p.put("checkTime", now.toLocalTime().withNano(0).toString().substring(0, 5));
		p.put("checkStatus", status);
		recs.add(p);
		return p;
	}

	/** 2 for a clock-in after the start, 3 for a clock-out before the end, else 1. */
	static String lateOrEarly(String checkinType, LocalTime now, String start, String end) {
		if ("1".equals(checkinType) && now.isAfter(LocalTime.parse(start).withSecond(59))) {
			return "2";
		}
		if ("2".equals(checkinType) && now.isBefore(LocalTime.parse(end))) {
			return "3";
		}
		return "1";
	}

	/** Whether a punch's Wi-Fi or place is one of the group's; a group with neither takes any. */
	static boolean inRange(Map<String, Object> g, Map<String, Object> q) {
		List<Map<String, Object>> wifi = list(g.get("wifiList")), places = list(g.get("locationList"));
		if (wifi.isEmpty() && places.isEmpty()) {
			return true;
		}
		if ("2".equals(q.get("rangeType"))) {
			return has(wifi, "wifiMac", s(q.get("wifiMac")));
		}
		if (!"1".equals(q.get("rangeType")) || s(q.get("locationLat")).isEmpty()) {
			return false;
		}
		for (Map<String, Object> place : places) {
			double d = distance(Double.parseDouble(s(place.get("locationLat"))), Double.parseDouble(s(place.get("locationLon"))),
					Double.parseDouble(s(q.get("locationLat"))), Double.parseDouble(s(q.get("locationLon"))));
			if (d <= Double.parseDouble(s(place.get("locationRank")).replaceAll("[^0-9.]", ""))) {
				return true;
			}
		}
		return false;
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
	}

	/** The shift period a supplement application is for, its times on the day (strDate) asked about. */
	private static Object workInfo(Map<String, Object> q, Map<String, Object> answer) {
		Map<String, Object> shift = Backend.found(Backend.first(Backend.records("workrank"), Map.of("keyId", s(q.get("workrankId")))));
		String d = day(q.get("strDate")).toString();
		for (Map<String, Object> t : list(shift.get("workrankTimeList"))) {
			if (s(t.get("keyId")).equals(q.get("workrankTimeId"))) {
				answer.put("workrankTime", Map.of("timeStart", d + " " + t.get("timeStart") + ":00", "timeEnd", d + " " + t.get("timeEnd") + ":00"));
			}
		}
		answer.put("workrankId", shift.get("keyId"));
		answer.put("workrankTimeId", q.get("workrankTimeId"));
		return shift;
	}

	/**
	 * A month's calendar grid, Sunday first: monthType 1 the month before strDate, 2 after, 3 this one.
	 * Each day's type: 2 absent, else 1 a punch missing, else 0 attended, else none.
	 */
	private static Object calendar(Map<String, Object> q, String me, Map<String, Object> answer) {
		String given = s(q.get("strDate"));
		YearMonth month = given.isEmpty() ? YearMonth.now() : YearMonth.parse(given.substring(0, 7));
		month = "1".equals(q.get("monthType")) ? month.minusMonths(1) : "2".equals(q.get("monthType")) ? month.plusMonths(1) : month;
		answer.put("month", month.toString());
		answer.put("month1", month.getYear() + "年" + month.getMonthValue() + "月");
		List<Map<String, Object>> days = new ArrayList<>();
		LocalDate first = month.atDay(1), d = first.minusDays(first.getDayOfWeek().getValue() % 7);
		while (days.size() % 7 != 0 || !d.isAfter(month.atEndOfMonth())) {
			Map<String, Object> cell = new LinkedHashMap<>();
			cell.put("day", d.toString());
			cell.put("no", d.getDayOfMonth());
			cell.put("currentDay", d.equals(LocalDate.now()) ? "current-day" : "");
			cell.put("currentMonth", YearMonth.from(d).equals(month) ? "current-month" : "current-month-no");
			List<String> types = dayTypes(me, d);
			cell.put("type", types.contains("7") ? "2" : types.contains("6") ? "1" : types.contains("3") ? "0" : "");
			days.add(cell);
			d = d.plusDays(1);
		}
		return days;
	}

	// ---------------------------------------------------------------- sign-ins

	private static List<Map<String, Object>> files(Object ids) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (String id : s(ids).split(",")) {
			if (!id.isEmpty()) {
				out.add(new LinkedHashMap<>(Map.of("fileId", id)));
			}
		}
		return out;
	}

	/** Sign-ins of a member (memberId, else the caller) on strDate, in strMonth, or today; newest first. */
	private static List<Map<String, Object>> signins(Map<String, Object> q, String me, Map<String, Object> answer) {
		String who = s(q.getOrDefault("memberId", me)), when = s(q.getOrDefault("strDate", q.getOrDefault("strMonth", LocalDate.now().toString())));
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : Backend.records("signin")) {
			if ((who.isEmpty() || who.equals(r.get("memberId"))) && s(r.get("signinDate")).startsWith(when)) {
				out.add(0, r);
			}
		}
		answer.put("systemTime", LocalDateTime.now().format(TIME));
		answer.put("signinCount", out.size());
		return out;
	}

	/** A day's team sign-ins: the latest per member with the count, and the members who did not sign in. */
	private static Object teamSignins(Map<String, Object> q, Map<String, Object> answer) {
		List<Map<String, Object>> signed = new ArrayList<>(), not = new ArrayList<>();
		for (Map<String, Object> m : Backend.records("members")) {
			List<Map<String, Object>> own = signins(new LinkedHashMap<>(Map.of("memberId", m.get("keyId"), "strDate", s(q.getOrDefault("strDate", LocalDate.now().toString())))), "", new LinkedHashMap<>());
			if (own.isEmpty()) {
				not.add(Map.of("memberId", m.get("keyId"), "memberName", m.get("realName"), "memberPhoto", s(m.get("photoPath"))));
			} else {
				Map<String, Object> latest = new LinkedHashMap<>(own.get(0));
				latest.put("signinCount", String.valueOf(own.size()));
				signed.add(latest);
			}
		}
		answer.put("signinNoList", not);
		return signed;
	}

	// ---------------------------------------------------------------- applications and approval

	/**
	 * Files an application of the route's category (the op's suffix): it waits for its first approver
	 * (approveIds, comma-separated, in order; a sign supplement without approvers passes at once);
	 * ccIds get a copy.
	 */
	private static Object apply(List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		if (s(q.get("approveIds")).isEmpty() && !"kq_sign".equals(q.get("categoryCode"))) {
			throw new Backend.Refused("请选择审批人");
		}
		if (s(q.get("reason")).isEmpty()) {
			throw new Backend.Refused("请填写事由");
		}
		Map<String, Object> a = new LinkedHashMap<>(q);
		String id = Backend.nextId();
		a.put("keyId", id);
		a.put("businessId", id);
		a.put("taskId", id);
		a.put("modelName", CATEGORY.get(s(q.get("categoryCode"))));
		a.put("createUser", caller.get("keyId"));
		a.put("createName", caller.get("realName"));
		a.put("createPhoto", s(caller.get("photoPath")));
		a.put("initiatorIdName", caller.get("realName"));
		a.put("createTime", LocalDateTime.now().format(TIME));
		a.put("startTime", q.getOrDefault("startTime", a.get("createTime")));
		a.put("step", 0);
		a.put("approvalStatus", "1");
		a.put("taskStatus", "0");
		a.put("taskHisList", new ArrayList<>());
		Map<String, Object> type = Backend.first(Backend.records("leaveTypes"), Map.of("value", s(q.get("leaveType"))));
		a.put("leaveTypeName", type == null ? "" : type.get("label"));
		a.put("supplementTypeName", "1".equals(s(q.get("supplementType"))) ? "上班补卡" : "下班补卡");
		if (q.get("usedHour") != null) {
			a.put("timeUsed", q.get("usedHour") + "小时" + q.get("usedMinute") + "分钟");
		}
		next(a);
		if (s(q.get("approveIds")).isEmpty()) {
			a.put("approvalStatus", "3");
			a.put("taskStatus", "1");
		}
		recs.add(a);
		return a;
	}

	private static void next(Map<String, Object> a) {
		List<String> approvers = Arrays.asList(s(a.get("approveIds")).split(","));
		int step = ((Number) a.get("step")).intValue();
		a.put("approvalId", step < approvers.size() ? approvers.get(step) : "");
		a.put("approvalIdName", step < approvers.size() ? name("members", approvers.get(step), "realName") : "");
		a.put("taskName", step < approvers.size() ? "审批" : "结束");
		a.put("signed", false);
	}

	/** The caller's applications of a list: todo (theirs to decide), done (decided by them), cc, start (filed by them). */
	private static Object applies(List<Map<String, Object>> recs, Map<String, Object> q, String me, String which,
			Map<String, Object> answer) {
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> a : recs) {
			boolean mine = switch (which) {
			case "todo" -> me.equals(a.get("approvalId")) && "1".equals(a.get("approvalStatus"));
			case "done" -> list(a.get("taskHisList")).stream().anyMatch(h -> me.equals(h.get("approveId")) && !"1".equals(h.get("operateType")));
			case "cc" -> Arrays.asList(s(a.get("ccIds")).split(",")).contains(me);
			default -> me.equals(a.get("createUser"));
			};
			if (mine && (s(q.get("categoryCode")).isEmpty() || q.get("categoryCode").equals(a.get("categoryCode")))
					&& (s(q.get("status")).isEmpty() || q.get("status").equals(a.get("taskStatus")))) {
				all.add(0, a);
			}
		}
		int size = number(q.get("pageSize"), 10), page = number(q.get("pageNum"), 1);
		answer.put("pageNum", String.valueOf(page));
		answer.put("pages", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
		return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
	}

	/** An application's form: the application under the route's key, its flow under detailVo, the caller's rights. */
	private static Object form(List<Map<String, Object>> recs, Map<String, Object> q, String me, Map<String, Object> answer) {
		Map<String, Object> a = Backend.found(Backend.first(recs, Map.of("keyId", s(q.get("keyId")))));
		boolean approver = me.equals(a.get("approvalId")) && "1".equals(a.get("approvalStatus"));
		answer.put("isApprover", approver ? "1" : "0");
		answer.put("isSigner", approver && !Boolean.TRUE.equals(a.get("signed")) ? "1" : "0");
		List<Map<String, Object>> approvers = new ArrayList<>(), cc = new ArrayList<>();
		for (String id : s(a.get("approveIds")).split(",")) {
			approvers.add(Map.of("approvalId", id, "approvalIdName", name("members", id, "realName")));
		}
		for (String id : s(a.get("ccIds")).split(",")) {
			if (!id.isEmpty()) {
				cc.add(Map.of("ccId", id, "ccUserName", name("members", id, "realName")));
			}
		}
		Map<String, Object> details = new LinkedHashMap<>();
		details.put("taskHisList", a.get("taskHisList"));
		details.put("approvalStatus", a.get("approvalStatus"));
		details.put("taskStatus", a.get("taskStatus"));
		answer.put("detailVo", Map.of("detailsVo", details, "approverList", approvers, "ccList", cc));
		if ("kq_supplement".equals(a.get("categoryCode")) && !s(a.get("workrankId")).isEmpty()) {
			workInfo(a, answer);
			answer.put("workrank", Backend.first(Backend.records("workrank"), Map.of("keyId", s(a.get("workrankId")))));
		}
		return a;
	}

	/** Signs for, agrees to (next approver or passed) or refuses the application whose task is taskId. */
	private static Object approve(List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		Map<String, Object> a = Backend.found(Backend.first(recs, Map.of("taskId", s(q.get("taskId")))));
		if (!caller.get("keyId").equals(a.get("approvalId")) || !"1".equals(a.get("approvalStatus"))) {
			throw new Backend.Refused("您不是当前审批人");
		}
		String isPass = s(q.get("isPass")).replace("1", "agree").replace("2", "refuse");
		Map<String, Object> his = new LinkedHashMap<>();
		his.put("approveId", caller.get("keyId"));
		his.put("userIdName", caller.get("realName"));
		his.put("userIdPhoto", s(caller.get("photoPath")));
		his.put("createDate", LocalDateTime.now().format(TIME));
		his.put("comment", s(q.get("comment")));
		his.put("operateType", isPass.isEmpty() ? "1" : "agree".equals(isPass) ? "0" : "2");
		his.put("taskName", a.get("taskName"));
		list(a.get("taskHisList")).add(his);
		if (isPass.isEmpty()) {
			a.put("signed", true);
			return a;
		}
		if ("refuse".equals(isPass)) {
			a.put("approvalStatus", "3");
			a.put("taskStatus", "2");
		} else {
			a.put("step", ((Number) a.get("step")).intValue() + 1);
			if (((Number) a.get("step")).intValue() >= s(a.get("approveIds")).split(",").length) {
				a.put("approvalStatus", "3");
				a.put("taskStatus", "1");
			}
		}
		next(a);
		return a;
	}

	/** Passed applications of a member of a category that cover a day. */
	static List<Map<String, Object>> covering(String memberId, String category, LocalDate d) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : Backend.records("kqApply")) {
			if (category.equals(a.get("categoryCode")) && memberId.equals(a.get("createUser")) && "1".equals(a.get("taskStatus"))
					&& !d.isBefore(day(a.get("startTime"))) && !d.isAfter(day(a.get("endTime")))) {
				out.add(a);
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- time axis and statistics

	private static Object axis(String me, LocalDate d, Map<String, Object> answer) {
		answer.put("attendgroup", groupOf(me));
		answer.put("tripList", covering(me, "kq_trip", d));
		answer.put("outList", covering(me, "kq_out", d));
		List<Map<String, Object>> leaves = new ArrayList<>();
		for (Map<String, Object> a : covering(me, "kq_leave", d)) {
			Map<String, Object> l = new LinkedHashMap<>(a);
			l.put("checkinType", "4");
			leaves.add(l);
		}
		answer.put("leaveList", leaves);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> e : schedule(me, d)) {
			Map<String, Object> x = new LinkedHashMap<>(e);
			x.put("checkinType", e.get("checkType"));
			x.put("checkinTime", e.get("checkTime"));
			x.put("checkinStatus", x.remove("checkStatus"));
			x.put("location", x.remove("locationName"));
			x.put("wifiName", "2".equals(e.get("locationType")) ? e.get("locationName") : null);
			out.add(x);
		}
		return out;
	}

	/**
	 * The attendanceType codes a member's day counts under: 3 attended, 4 late, 5 early, 6 a punch
	 * missing, 7 absent (a workday with no punch, leave, trip or outing), 8 out of office, 9 trip,
	 * 10 leave, 11 out, 13 signed in. Days after today, and workdays before the group existed, count nothing.
	 */
	static List<String> dayTypes(String memberId, LocalDate d) {
		List<String> types = new ArrayList<>();
		if (d.isAfter(LocalDate.now())) {
			return types;
		}
		boolean trip = !covering(memberId, "kq_trip", d).isEmpty(), leave = !covering(memberId, "kq_leave", d).isEmpty(),
				out = !covering(memberId, "kq_out", d).isEmpty();
		List<Map<String, Object>> list = schedule(memberId, d);
		boolean punched = list.stream().anyMatch(e -> e.get("checkTime") != null);
		Map<String, Object> g = groupOf(memberId);
		boolean workday = shiftOf(g, d) != null && !d.isBefore(day(g.get("createTime")));
		if (punched) {
			types.add("3");
		}
		for (Map<String, Object> e : list) {
			String st = s(e.get("checkStatus"));
			add(types, st.equals("2") ? "4" : st.equals("3") ? "5" : punched && st.equals("4") ? "6" : null);
			add(types, "2".equals(e.get("recordFlag")) ? "8" : null);
		}
		add(types, workday && !punched && !trip && !leave && !out && d.isBefore(LocalDate.now()) ? "7" : null);
		add(types, trip ? "9" : null);
		add(types, leave ? "10" : null);
		add(types, out ? "11" : null);
		add(types, signins(new LinkedHashMap<>(Map.of("memberId", memberId, "strDate", d.toString())), "", new LinkedHashMap<>()).isEmpty() ? null : "13");
		return types;
	}

	private static void add(List<String> types, String type) {
		if (type != null && !types.contains(type)) {
			types.add(type);
		}
	}

	/** Members of a group ("attend_group_all" or none: every group), with their names. */
	private static List<Map<String, Object>> members(Object attendgroupId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : Backend.records("members")) {
			Map<String, Object> g = groupOf(s(m.get("keyId")));
			if (g != null && (s(attendgroupId).isEmpty() || "attend_group_all".equals(attendgroupId) || g.get("keyId").equals(attendgroupId))) {
				Map<String, Object> v = new LinkedHashMap<>();
				v.put("memberId", m.get("keyId"));
				v.put("memberName", m.get("realName"));
				v.put("memberPhoto", s(m.get("photoPath")));
				v.put("organId", m.get("organId"));
				v.put("organName", m.get("organName"));
				v.put("attendgroupId", g.get("keyId"));
				v.put("attendgroupName", g.get("attendgroupName"));
				out.add(v);
			}
		}
		return out;
	}

	private static List<LocalDate> days(Map<String, Object> q) {
		String when = s(q.getOrDefault("strDate", q.getOrDefault("strMonth", LocalDate.now().toString())));
		if (when.length() >= 10) {
			return List.of(day(when));
		}
		YearMonth month = YearMonth.parse(when.substring(0, 7));
		List<LocalDate> out = new ArrayList<>();
		for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
			out.add(d);
		}
		return out;
	}

	/** One member's month: the days under each type (memberList), and who they are (memberInfo). */
	private static Object member(Map<String, Object> q, String me, Map<String, Object> answer) {
		String who = s(q.get("memberId")).isEmpty() ? me : s(q.get("memberId"));
		Map<String, Object> info = members(null).stream().filter(m -> who.equals(m.get("memberId"))).findFirst().orElse(null);
		answer.put("memberInfo", info);
		List<Map<String, Object>> out = new ArrayList<>();
		for (String[] type : TYPES) {
			List<Map<String, Object>> dates = new ArrayList<>();
			for (LocalDate d : days(q)) {
				if (dayTypes(who, d).contains(type[0])) {
					dates.add(Map.of("date", d.toString(), "week", WEEK[d.getDayOfWeek().getValue() % 7]));
				}
			}
			out.add(Map.of("name", type[1], "type", type[0], "count", String.valueOf(dates.size()), "list", dates));
		}
		return out;
	}

	/** A day's (strDate) or month's (strMonth) counts of people per type, with the late and early lists. */
	private static Object dayStatistics(Map<String, Object> q, Map<String, Object> answer) {
		List<Map<String, Object>> people = members(q.get("attendgroupId"));
		Map<String, Object> stat = new LinkedHashMap<>();
		String[][] fields = {{"3", "attendanceCount"}, {"4", "lateCount"}, {"5", "earlyCount"}, {"6", "lackCount"},
				{"7", "absenCount"}, {"8", "attendanceOutCount"}, {"9", "travelCount"}, {"10", "leaveCount"}, {"11", "outCount"},
				{"13", "signinCount"}};
		List<Map<String, Object>> list = new ArrayList<>();
		for (String[] type : TYPES) {
			int count = people(new LinkedHashMap<>(Map.of("attendanceType", type[0], "attendgroupId", s(q.get("attendgroupId")),
					q.containsKey("strDate") ? "strDate" : "strMonth", s(q.getOrDefault("strDate", q.get("strMonth")))))).size();
			for (String[] f : fields) {
				if (f[0].equals(type[0])) {
					stat.put(f[1], String.valueOf(count));
				}
			}
			list.add(Map.of("name", type[1], "type", type[0], "count", String.valueOf(count)));
		}
		stat.put("totalCount", String.valueOf(people.size()));
		answer.put("statisticsList", list);
		answer.put("lateList", rank(new LinkedHashMap<>(Map.of("type", "late", "strDate", s(q.getOrDefault("strDate", q.get("strMonth"))), "attendgroupId", s(q.get("attendgroupId"))))));
		answer.put("earlyList", rank(new LinkedHashMap<>(Map.of("type", "early", "strDate", s(q.getOrDefault("strDate", q.get("strMonth"))), "attendgroupId", s(q.get("attendgroupId"))))));
		answer.put("overList", rank(new LinkedHashMap<>(Map.of("type", "over", "strDate", s(q.getOrDefault("strDate", q.get("strMonth"))), "attendgroupId", s(q.get("attendgroupId"))))));
		return stat;
	}

	/** The people of a group who count under attendanceType on the day or, with month set, any day of it. */
	private static List<Map<String, Object>> people(Map<String, Object> q) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : members(q.get("attendgroupId"))) {
			for (LocalDate d : days(q)) {
				if (dayTypes(s(m.get("memberId")), d).contains(s(q.get("attendanceType")))) {
					out.add(m);
					break;
				}
			}
		}
		return out;
	}

	/**
	 * Rankings over the day or month given: early (earliest clock-in first), over (most minutes
	 * worked), late (most late clock-ins, then the latest).
	 */
	private static List<Map<String, Object>> rank(Map<String, Object> q) {
		List<Map<String, Object>> out = new ArrayList<>();
		String type = s(q.get("type"));
		for (Map<String, Object> m : members(q.get("attendgroupId"))) {
			String first = null;
			int late = 0;
			long minutes = 0, lateMinutes = 0;
			for (LocalDate d : days(q)) {
				List<Map<String, Object>> list = schedule(s(m.get("memberId")), d);
				String in = null, outTime = null;
				for (Map<String, Object> e : list) {
					if (e.get("checkTime") != null) {
						in = in == null ? s(e.get("checkTime")) : in;
						outTime = s(e.get("checkTime"));
						if ("2".equals(e.get("checkStatus"))) {
							late++;
							lateMinutes += java.time.Duration.between(LocalTime.parse(s(e.get("attendanceTime"))), LocalTime.parse(s(e.get("checkTime")))).toMinutes();
						}
					}
				}
				if (in != null) {
					first = first == null || in.compareTo(first) < 0 ? in : first;
					minutes += java.time.Duration.between(LocalTime.parse(in), LocalTime.parse(outTime)).toMinutes();
				}
			}
			if (first == null || type.equals("late") && late == 0) {
				continue;
			}
			Map<String, Object> r = new LinkedHashMap<>(m);
			r.put("checkinTime", first);
			r.put("lateCount", String.valueOf(late));
			r.put("lateDuration", String.valueOf(lateMinutes));
			r.put("avgDuration", String.format("%.1f", minutes / 60.0));
			r.put("sort", type.equals("early") ? first : type.equals("over") ? String.format("%08d", 99999999 - minutes)
					: String.format("%04d", 9999 - late) + first);
			out.add(r);
		}
		out.sort((a, b) -> s(a.get("sort")).compareTo(s(b.get("sort"))));
		return out;
	}

	// ---------------------------------------------------------------- helpers

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Object v) {
		return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
	}

	private static boolean has(Object list, String field, String value) {
		return !value.isEmpty() && list(list).stream().anyMatch(e -> value.equals(s(e.get(field))));
	}

	static String s(Object v) {
		return v == null ? "" : String.valueOf(v);
	}

	static LocalDate day(Object v) {
		String t = s(v);
		return t.length() < 10 ? LocalDate.now() : LocalDate.parse(t.substring(0, 10).replace('.', '-'));
	}

	private static int number(Object v, int otherwise) {
		try {
			return Integer.parseInt(s(v));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
