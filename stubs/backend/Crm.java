/*
 * Stands in for what the CRM server computes (the "crm" ops of routes.tsv) from the customers,
 * leads, follow-ups and tasks stored: the customer list of a category tab (param customerType, "1"
 * and "2" meaning all), left out when pooled, with the deal state that selectValue names and sorted
 * by sortType (crmlist; crmleads leaves out pooled leads); copy and move into a category
 * (crmcopy, crmmove); the pool (crmpool, either kind of record); a follow or unfollow of whichever
 * customer or lead has the id sent (crmfollow); follow-ups of the type selectValue names
 * (crmfollowups); a like that the same call takes back (crmthumb); a customer's detail with the
 * labels of the codes saved, or a lead's for its info tab (crmcustomer); a lead's detail with the
 * person's name and its maker as owner (crmclue); a contact's detail in the shape the app reads
 * (crmcontact); and the home cards and reports of a day, week or month (crmbrief, crmwait,
 * crmsales, crmstages).
 */
package backend;

import java.text.Collator;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Crm {
	/** Each coded field of a customer, the dictionary (otherTypeName) its form picks it from. */
	private static final String[][] LABELS = {{"customerState", "crm_customer_state"}, {"customerSrc", "crm_customer_src"},
			{"industry", "crm_industry"}, {"scale", "crm_staff_size"}, {"nature", "crm_company_nature"},
			{"intimacy", "crm_intimacy"}, {"credit", "crm_credit_type"}, {"competitiveness", "crm_competition"}};
	/** The kinds of waiting task on the home card, by the follow-up type a task is of; any other is "OtherFollowup". */
	private static final String[][] TASKS = {{"来访", "ComeVisit"}, {"活动", "Activity"}, {"方案", "Plan"}, {"报价", "Quote"},
			{"拜访", "Visit"}, {"商务宴请", "BusinessDinner"}, {"沟通", "Communicate"}};
	private static final String[] PERIODS = {"today", "week", "month"};

	private Crm() {
	}

	static Object answer(String op, String coll, List<Map<String, Object>> recs, Map<String, Object> q, Map<String, Object> caller) {
		switch (op) {
		case "crmlist":
			return customers(recs, q);
		case "crmleads": {
			List<Map<String, Object>> leads = unpooled(Backend.filter(recs, q));
			Collections.reverse(leads);
			return leads;
		}
		case "crmcopy":
		case "crmmove":
			for (String id : String.valueOf(q.get("customerIds")).split(",")) {
				Map<String, Object> rec = Backend.found(Backend.find(recs, "keyId", id));
				List<String> in = new ArrayList<>(Arrays.asList(String.valueOf(rec.getOrDefault("customerTypeId", "")).split(",")));
				in.removeAll(List.of("", String.valueOf(q.get("customerTypeId"))));
				if (op.equals("crmmove")) {
					in.remove(String.valueOf(q.get("formCustomerTypeId")));
				}
				in.add(String.valueOf(q.get("customerTypeId")));
				rec.put("customerTypeId", String.join(",", in));
			}
			return null;
		case "crmpool":
		case "crmfollow":
			for (String id : String.valueOf(q.get("item")).split(",")) {
				Map<String, Object> rec = Backend.find(Backend.records("crmOrganCustomer"), "keyId", id);
				rec = Backend.found(rec != null ? rec : Backend.find(Backend.records("crmClue"), "keyId", id));
				rec.putAll(op.equals("crmpool") ? Map.of("pooled", "1", "poolTime", Backend.now()) : Map.of("isAttention", q.get("isAttention")));
			}
			return op.equals("crmpool") ? Backend.add(coll, q) : null;
		case "crmfollowups":
			return followups(recs, q);
		case "crmthumb": {
			Map<String, Object> rec = Backend.found(Backend.find(recs, "keyId", q.get("followupId")));
			List<String> thumbs = new ArrayList<>(Arrays.asList(String.valueOf(rec.getOrDefault("thumbUserIds", "")).split(",")));
			String me = String.valueOf(Backend.found(caller).get("keyId"));
			if (!thumbs.remove(me)) {
				thumbs.add(me);
			}
			thumbs.remove("");
			rec.put("thumbUserIds", String.join(",", thumbs));
			return rec;
		}
		case "crmcustomer":
			return customer(recs, q);
		case "crmclue": {
			Map<String, Object> lead = new LinkedHashMap<>(Backend.found(Backend.first(recs, q)));
			lead.putIfAbsent("contactName", lead.get("realName"));
			lead.putIfAbsent("ownerName", lead.get("createUserName"));
			lead.put("clueId", lead.get("keyId"));
			return lead;
		}
		case "crmcontact": {
			Map<String, Object> contact = new LinkedHashMap<>(Backend.found(Backend.first(recs, q)));
			if (contact.get("crmContactClassContact") instanceof Map) {
				contact.put("crmContactClassContact", List.of(contact.get("crmContactClassContact")));
			}
			return contact;
		}
		default:
			return report(op, q);
		}
	}

	private static List<Map<String, Object>> unpooled(List<Map<String, Object>> recs) {
		recs.removeIf(rec -> "1".equals(rec.get("pooled")));
		return recs;
	}

	/** Customers of the tab, of the deal states chosen, in the order chosen (name, last follow-up, newest). */
	private static List<Map<String, Object>> customers(List<Map<String, Object>> recs, Map<String, Object> q) {
		String category = String.valueOf(q.get("customerType"));
		List<String> states = new ArrayList<>();
		for (Map<String, Object> condition : Backend.filter(Backend.records("crmCondition"), Map.of("scope", "customer"))) {
			for (Map<String, Object> choice : (List<Map<String, Object>>) condition.get("list")) {
				if (Arrays.asList(String.valueOf(q.get("selectValue")).split(",")).contains(String.valueOf(choice.get("value")))) {
					states.add(String.valueOf(choice.get("label")));
				}
			}
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> rec : unpooled(new ArrayList<>(recs))) {
			if ((category.equals("1") || category.equals("2") || category.equals("null")
					|| Arrays.asList(String.valueOf(rec.get("customerTypeId")).split(",")).contains(category))
					&& (states.isEmpty() || states.contains(String.valueOf(rec.get("transStatus"))))) {
				out.add(rec);
			}
		}
		Comparator<Map<String, Object>> newest = Comparator.comparing(rec -> String.valueOf(rec.get("createTime")));
		newest = newest.thenComparing(rec -> Integer.parseInt(String.valueOf(rec.get("keyId")))).reversed();
		switch (String.valueOf(q.get("sortType"))) {
		case "1":
			Collator chinese = Collator.getInstance(Locale.CHINA);
			out.sort(Comparator.comparing(rec -> String.valueOf(rec.get("customerName")), chinese));
			break;
		case "2":
			out.sort(Comparator.comparing((Map<String, Object> rec) -> lastFollowUp(rec)).reversed().thenComparing(newest));
			break;
		default:
			out.sort(newest);
		}
		return out;
	}

	private static String lastFollowUp(Map<String, Object> customer) {
		String last = "";
		for (Map<String, Object> f : Backend.filter(Backend.records("followup"), Map.of("customerId", customer.get("keyId")))) {
			last = String.valueOf(f.get("createTime")).compareTo(last) > 0 ? String.valueOf(f.get("createTime")) : last;
		}
		return last;
	}

	/** The follow-ups of the record, keeping those of the type that selectValue names first ("z" for none), made from startTime to the end of endTime's minute when given. */
	private static List<Map<String, Object>> followups(List<Map<String, Object>> recs, Map<String, Object> q) {
		String type = String.valueOf(q.remove("selectValue")).split(",")[0];
		String from = String.valueOf(q.getOrDefault("startTime", "")), to = String.valueOf(q.getOrDefault("endTime", ""));
		List<Map<String, Object>> out = new ArrayList<>(Backend.filter(recs, q));
		out.removeIf(f -> String.valueOf(f.get("createTime")).compareTo(from) < 0 || !to.isEmpty() && String.valueOf(f.get("createTime")).compareTo(to + ":59") > 0);
		List<Map<String, Object>> conditions = Backend.filter(Backend.records("crmCondition"), Map.of("scope", "followup"));
		// The types are the first condition the list answers, newest first: the last one stored.
		Map<String, Object> types = conditions.get(conditions.size() - 1);
		for (Map<String, Object> choice : (List<Map<String, Object>>) types.get("list")) {
			if (type.equals(choice.get("value"))) {
				out.removeIf(f -> !type.equals(String.valueOf(f.get("followupType"))));
			}
		}
		Collections.reverse(out);
		return out;
	}

	/** A customer with the label of each code saved; for a lead's id, the lead as a customer, its maker the owner. */
	private static Map<String, Object> customer(List<Map<String, Object>> recs, Map<String, Object> q) {
		Map<String, Object> rec = Backend.first(recs, q);
		if (rec == null) {
			Map<String, Object> lead = Backend.found(Backend.find(Backend.records("crmClue"), "keyId", q.get("keyId")));
			rec = new LinkedHashMap<>(lead);
			rec.put("crmCustomer", new LinkedHashMap<>(lead));
			rec.putIfAbsent("crmCustomerOwnerList", List.of());
		}
		rec = new LinkedHashMap<>(rec);
		Map<String, Object> shown = new LinkedHashMap<>((Map<String, Object>) rec.getOrDefault("crmCustomer", Map.of()));
		if ("".equals(shown.getOrDefault("ownerName", ""))) {
			shown.put("ownerName", rec.get("createUserName"));
		}
		for (String[] label : LABELS) {
			for (Map<String, Object> entry : Backend.filter(Backend.records("crmOtherType"), Map.of("otherTypeName", label[1]))) {
				if (!"".equals(shown.getOrDefault(label[0], "")) && String.valueOf(entry.get("value")).equals(String.valueOf(shown.get(label[0])))) {
					shown.put(label[0] + "Label", entry.get("label"));
				}
			}
		}
		rec.put("crmCustomer", shown);
		return rec;
	}

	/** The first and the day after the last day of a period: type 1 a day ("y-M-d"), 2 a week ("y,w"), 3 a month ("y,m" or a day of it). */
	static LocalDate[] period(String type, String time) {
		String[] parts = time.split("[-,]");
		int year = Integer.parseInt(parts[0]), n = Integer.parseInt(parts[1]);
		if (type.equals("1")) {
			LocalDate day = LocalDate.of(year, n, Integer.parseInt(parts[2]));
			return new LocalDate[] {day, day.plusDays(1)};
		}
		if (type.equals("2")) {
			LocalDate week = LocalDate.of(year, 6, 1).with(WeekFields.ISO.weekOfWeekBasedYear(), n).with(WeekFields.ISO.dayOfWeek(), 1);
			return new LocalDate[] {week, week.plusWeeks(1)};
		}
		LocalDate month = LocalDate.of(year, n, 1);
		return new LocalDate[] {month, month.plusMonths(1)};
	}

	/** The period of a home card: today, this week or this month. */
	private static LocalDate[] current(String name) {
		LocalDate today = LocalDate.now();
		return name.equals("today") ? new LocalDate[] {today, today.plusDays(1)}
				: name.equals("week") ? period("2", today.getYear() + "," + today.get(WeekFields.ISO.weekOfWeekBasedYear()))
				: period("3", today.getYear() + "," + today.getMonthValue());
	}

	/** The records of a collection whose field (a date, or a date and time) falls in the period. */
	private static List<Map<String, Object>> in(String collection, String field, LocalDate[] period) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> rec : Backend.records(collection)) {
			String day = String.valueOf(rec.get(field)).split(" ")[0];
			if (day.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
				String[] ymd = day.split("-");
				LocalDate date = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
				if (!date.isBefore(period[0]) && date.isBefore(period[1])) {
					out.add(rec);
				}
			}
		}
		return out;
	}

	private static double amount(Map<String, Object> customer, String field) {
		Object price = customer.get("priceMap") instanceof Map ? ((Map<?, ?>) customer.get("priceMap")).get(field) : null;
		try {
			return Double.parseDouble(String.valueOf(price));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String money(double amount) {
		return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
	}

	private static Map<String, Object> report(String op, Map<String, Object> q) {
		Map<String, Object> out = new LinkedHashMap<>();
		if (q.get("type") == null) {
			for (String p : op.equals("crmstages") ? new String[0] : PERIODS) {
				LocalDate[] period = current(p);
				Map<String, Object> card = new LinkedHashMap<>();
				if (op.equals("crmbrief")) {
					card.put(p + "CustomerCount", String.valueOf(in("crmOrganCustomer", "createTime", period).size()));
					card.put(p + "ClueCount", String.valueOf(in("crmClue", "createTime", period).size()));
					card.put(p + "BusinessCount", String.valueOf(in("crmBusiness", "createTime", period).size()));
					card.put(p + "FollowUpCount", String.valueOf(in("followup", "createTime", period).size()));
				} else if (op.equals("crmwait")) {
					for (String[] kind : TASKS) {
						card.put(p + kind[1] + "Count", "0");
					}
					card.put(p + "OtherFollowupCount", "0");
					for (Map<String, Object> task : in("crmCustContactTask", "planEnd", period)) {
						String kind = "OtherFollowup";
						for (String[] k : TASKS) {
							kind = k[0].equals(task.get("followupLabel")) ? k[1] : kind;
						}
						card.merge(p + kind + "Count", "1", (a, b) -> String.valueOf(Integer.parseInt((String) a) + 1));
					}
				} else if (op.equals("crmsales")) {
					double contract = 0, won = 0;
					for (Map<String, Object> c : in("crmOrganCustomer", "createTime", period)) {
						contract += amount(c, "contractPrice");
						won += amount(c, "contractReturnPrice");
					}
					card.put(p + "ContractPrice", money(contract));
					card.put(p + "WinPrice", money(won));
				}
				out.put(p + (op.equals("crmbrief") ? "BriefReport" : op.equals("crmwait") ? "WaitDoTask" : "SalePerformance"), card);
			}
			if (op.equals("crmstages")) {
				out.put("monthSaleStage", stages(current("month")));
			}
			return out;
		}
		LocalDate[] period = period(String.valueOf(q.get("type")), String.valueOf(q.get("time")));
		if (op.equals("crmstages")) {
			out.put("funnelMap", stages(period));
			return out;
		}
		Map<String, Map<String, Object>> people = new TreeMap<>();
		String[][] columns = op.equals("crmbrief")
				? new String[][] {{"crmOrganCustomer", "tableCustomerNum", "CustomerCount"}, {"crmClue", "tableClueNum", "ClueCount"},
						{"crmBusiness", "tableBusiNum", "BusinessCount"}, {"followup", "tableFollowNum", "FollowUpCount"}}
				: new String[][] {{"crmOrganCustomer", "contractPrice", "contractPrice"}, {"crmOrganCustomer", "contractReturnprice", "contractReturnPrice"}};
		Map<String, Object> total = new LinkedHashMap<>();
		for (String[] column : columns) {
			double sum = 0;
			for (Map<String, Object> rec : in(column[0], "createTime", period)) {
				Map<String, Object> row = people.computeIfAbsent(String.valueOf(rec.get("createUserName")), name -> {
					Map<String, Object> r = new LinkedHashMap<>();
					r.put("realName", name);
					for (String[] c : columns) {
						r.put(c[1], 0.0);
					}
					return r;
				});
				double value = op.equals("crmbrief") ? 1 : amount(rec, column[2]);
				row.merge(column[1], value, (a, b) -> (Double) a + (Double) b);
				sum += value;
			}
			total.put(column[1], sum);
		}
		List<Map<String, Object>> rows = new ArrayList<>(people.values());
		int by = Math.min(columns.length, Math.max(1, Integer.parseInt(String.valueOf(q.getOrDefault("sortType", "1"))))) - 1;
		rows.sort(Comparator.comparing(r -> (Double) r.get(columns[by][1])));
		if ("down".equals(q.get("Sort"))) {
			Collections.reverse(rows);
		}
		for (Map<String, Object> row : rows) {
			row.replaceAll((k, v) -> v instanceof Double ? op.equals("crmbrief") ? (Object) ((Double) v).intValue() : money((Double) v) : v);
		}
		if (op.equals("crmbrief")) {
			Map<String, Object> totalMap = new LinkedHashMap<>(Map.of("totalName", "合计"));
			for (String[] column : columns) {
				int count = ((Double) total.get(column[1])).intValue();
				out.put("pillar" + column[2], count);
				totalMap.put("total" + column[2], count);
			}
			out.put("totalMap", totalMap);
			out.put("tableData", rows);
		} else {
			String contract = money((Double) total.get("contractPrice")), returned = money((Double) total.get("contractReturnprice"));
			out.put("priceMap", Map.of("contractPrice", contract, "returnPrice", returned));
			out.put("totalPriceMap", Map.of("total", "合计", "contractPrice", contract, "contractReturnprice", returned));
			out.put("tableMap", rows);
		}
		return out;
	}

	/** The business opportunities made in the period, counted by sale stage, every stage of the dictionary shown. */
	private static Map<String, Object> stages(LocalDate[] period) {
		Map<String, Object> counts = new LinkedHashMap<>();
		for (Map<String, Object> stage : Backend.filter(Backend.records("crmFilter"), Map.of("filterType", "saleStage"))) {
			counts.put(String.valueOf(stage.get("label")), 0);
		}
		for (Map<String, Object> business : in("crmBusiness", "createTime", period)) {
			counts.merge(String.valueOf(business.get("saleStage")), 1, (a, b) -> (Integer) a + 1);
		}
		return counts;
	}
}
