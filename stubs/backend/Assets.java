/*
 * Stands in for what the asset and approval servers compute (the "as" ops of routes.tsv): a new
 * asset starts idle (01) and an edit keeps its status (asasset); stocktake marks and check results
 * land on the item of the stocktake being done, whose count follows its marked items (asmark,
 * asuseinfo, asuse); an approval takes its category from the process it names (asstart), its lists
 * read the task name the app encodes twice (astasks), each decision is kept as its history
 * (asdecide), and its form answers the properties it was started with under its model's fields
 * (asform).
 */
package backend;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Assets {
	private Assets() {
	}

	static Object answer(String op, String coll, List<Map<String, Object>> recs, Map<String, Object> q,
			Map<String, Object> caller, Map<String, Object> answer) {
		switch (op) {
		case "asasset": {
			Map<String, Object> asset = Backend.find(recs, "keyId", q.remove("keyId"));
			if (asset == null) {
				q.putIfAbsent("status", "01");
				return create(coll, q, caller);
			}
			asset.putAll(q);
			return asset;
		}
		case "asmark": {
			for (String id : String.valueOf(q.remove("assetId")).split(",")) {
				Map<String, Object> item = Backend.found(item(recs, id, true));
				item.putAll(q);
				item.put("countTime", Backend.now());
				Map<String, Object> stocktake = Backend.find(Backend.records("assetCount"), "keyId", item.get("taskId"));
				if (stocktake != null) {
					stocktake.put("count", String.valueOf(Backend.filter(recs, Map.of("taskId", item.get("taskId"), "countStatus", "1")).size()));
				}
			}
			return null;
		}
		case "asuseinfo":
			return Backend.found(item(recs, q.get("assetId"), false));
		case "asuse": {
			Map<String, Object> item = Backend.found(Backend.first(recs, Map.of("assetId", q.remove("assetId"), "taskId", q.remove("taskId"))));
			item.putAll(q);
			item.put("useStatusName", "1".equals(q.get("useStatus")) ? "异常" : "正常");
			item.put("updateTime", Backend.now());
			return item;
		}
		case "asstart": {
			Map<String, Object> model = Backend.find(Backend.records("approvalModels"), "actDefId", q.get("categoryCode"));
			if (model != null) {
				q.put("categoryCode", model.get("categoryCode"));
			}
			return create(coll, q, caller);
		}
		case "astasks": {
			if (String.valueOf(q.get("taskName")).startsWith("~")) {
				q.put("taskName", "~" + URLDecoder.decode(String.valueOf(q.get("taskName")).substring(1), UTF_8));
			}
			int size = number(q.remove("pageSize"), 10), page = number(q.remove("pageNum"), 1);
			List<Map<String, Object>> all = Backend.filter(recs, q);
			Collections.reverse(all);
			answer.put("pageNum", String.valueOf(page));
			answer.put("pages", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
			return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
		}
		case "asdecide": {
			Map<String, Object> approval = Backend.found(Backend.find(recs, "keyId", q.remove("keyId")));
			Map<String, Object> his = new LinkedHashMap<>();
			his.put("taskId", approval.get("keyId"));
			his.put("operateType", q.remove("operateType"));
			his.put("comment", q.get("comment"));
			his.put("createDate", Backend.now());
			his.put("userIdName", caller == null ? null : caller.get("realName"));
			his.put("userIdPhoto", caller == null ? null : caller.get("photoPath"));
			approval.putAll(q);
			approval.put("updateTime", Backend.now());
			Backend.add("approvalHis", his);
			return approval;
		}
		case "asform": {
			Map<String, Object> approval = new LinkedHashMap<>(Backend.found(Backend.first(recs, q)));
			Map<String, Object> model = Backend.find(Backend.records("approvalModels"), "modelId", approval.get("modelId"));
			Map<?, ?> properties = approval.get("properties") instanceof Map ? (Map<?, ?>) approval.get("properties") : Map.of();
			List<Map<String, Object>> fields = new ArrayList<>();
			for (Object field : model == null ? List.of() : (List<?>) model.get("startFormData")) {
				Map<String, Object> shown = new LinkedHashMap<>((Map<String, Object>) field);
				Object value = properties.get(shown.get("id"));
				shown.put("value", value == null ? "" : String.valueOf(value));
				fields.add(shown);
			}
			List<Map<String, Object>> his = Backend.filter(Backend.records("approvalHis"), Map.of("taskId", approval.get("keyId")));
			Collections.reverse(his);
			approval.put("formDetails", fields);
			approval.put("his", his);
			return approval;
		}
		default:
			throw new Backend.Refused("unknown op " + op);
		}
	}

	/** The stocktake item of this asset: the one in a stocktake still open, else (unless openOnly) the latest. */
	private static Map<String, Object> item(List<Map<String, Object>> items, Object assetId, boolean openOnly) {
		Map<String, Object> latest = null;
		for (Map<String, Object> item : items) {
			if (String.valueOf(assetId).equals(item.get("assetId"))) {
				Map<String, Object> stocktake = Backend.find(Backend.records("assetCount"), "keyId", item.get("taskId"));
				if (stocktake != null && !"1".equals(stocktake.get("countStatus"))) {
					return item;
				}
				latest = openOnly ? null : item;
			}
		}
		return latest;
	}

	private static Map<String, Object> create(String coll, Map<String, Object> q, Map<String, Object> caller) {
		if (caller != null) {
			q.put("createUserId", caller.get("keyId"));
			q.put("createUserName", caller.get("realName"));
		}
		return Backend.add(coll, q);
	}

	private static int number(Object v, int otherwise) {
		try {
			return Integer.parseInt(String.valueOf(v));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
