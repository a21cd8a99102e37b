/*
 * Stands in for the company's servers (message centre, organisation and module servers): one HTTP
 * server on 127.0.0.1:8811 that answers every path of routes.tsv from an in-memory record store
 * seeded from seed.json, with accounts, verification codes and uploads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
	public static final int PORT = 8811;
	/** The host every answer points the app back at (resourceXt/Or, appHost, upload urls). */
	public static final String HOST = "http://workhelp.example:" + PORT;

	private static final Path DIR = Path.of(System.getProperty("backend.dir", "stubs/backend"));
	/** Params that say who calls and which page, not what a record holds (unless a route renames them). */
	private static final Set<String> CALLER = Set.of("token", "userId", "organRootId", "pageNum",
			"pageSize", "deviceId", "deviceType");
	static final Set<String> HIDDEN = Set.of("loginPass", "token");
	private static final Pattern JOIN = Pattern.compile("(\\w+)=(\\w+)([(\\[])(\\w+)[)\\]]");
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
	private static final SecureRandom RANDOM = new SecureRandom();

	private static HttpServer server;
	private static ExecutorService pool;
	private static final Map<String, String[]> routes = new HashMap<>();
	private static final Map<String, List<Map<String, Object>>> store = new HashMap<>();
	private static final Map<String, Upload> files = new HashMap<>();
	private static final Map<String, String> codes = new HashMap<>();
	private static final List<String> addresses = new ArrayList<>();
	private static int lastId;

	private record Upload(String name, byte[] data) {
	}

	private Backend() {
	}

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			routes.clear();
			for (String line : Files.readAllLines(DIR.resolve("routes.tsv"))) {
				String[] row = Arrays.copyOf(line.split("\t"), 5);
				if (!line.isBlank() && !line.startsWith("#")) {
					routes.put(row[0], row);
				}
			}
			if (store.isEmpty()) {
				reset();
			}
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("workhelp.example"), PORT), 0);
			pool = Executors.newFixedThreadPool(4);
			server.setExecutor(pool);
			server.createContext("/", Backend::serve);
			server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Empties the store, forgets uploads, codes and addresses, and loads seed.json again. */
	public static synchronized void reset() {
		store.clear();
		files.clear();
		codes.clear();
		addresses.clear();
		lastId = 1000;
		try {
			store.putAll(GSON.fromJson(Files.readString(DIR.resolve("seed.json")),
					new TypeToken<Map<String, List<Map<String, Object>>>>() {
					}.getType()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			pool.shutdownNow();
			server = null;
		}
	}

	/** The records a collection holds now, oldest first (the maps are the stored ones). */
	public static synchronized List<Map<String, Object>> records(String collection) {
		return new ArrayList<>(store.getOrDefault(collection, List.of()));
	}

	/** Stores a record as the create op does (keyId, id and createTime added) and returns it. */
	public static synchronized Map<String, Object> add(String collection, Map<String, Object> fields) {
		Map<String, Object> rec = newRecord(store.computeIfAbsent(collection, c -> new ArrayList<>()), nextId());
		rec.putAll(fields);
		return rec;
	}

	/** The method and address (path and query) of each request served since the reset, in order. */
	public static synchronized List<String> addresses() {
		return new ArrayList<>(addresses);
	}

	/** The verification code last issued to a mobile number by sendXtx.json, or null. */
	public static synchronized String code(String mobile) {
		return codes.get(mobile);
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
		String type = "application/json; charset=UTF-8";
		int status = 200;
		byte[] out;
		try {
			Map<String, Object> params = params(ex);
			synchronized (Backend.class) {
				addresses.add(ex.getRequestMethod() + " " + ex.getRequestURI());
				Upload file = path.contains("/upload/img/") ? files.get(path.replaceAll(".*/|\\..*", "")) : null;
				String[] route = routes.get(path);
				if (route == null && routes.containsKey(path.replaceAll("/[^/]*$", "/*"))) {
					route = routes.get(path.replaceAll("/[^/]*$", "/*"));
					params.put("id", path.substring(path.lastIndexOf('/') + 1));
				}
				if (file != null) {
					type = String.valueOf(URLConnection.guessContentTypeFromName(file.name()));
					out = file.data();
				} else if (route != null) {
					out = GSON.toJson(answer(route, params)).getBytes(UTF_8);
				} else {
					System.out.println("[backend] no route for " + path + " " + params.keySet());
					status = 404;
					out = GSON.toJson(answer(false, "no route for " + path)).getBytes(UTF_8);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = GSON.toJson(answer(false, e.toString())).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/** Query string, then the body: form-urlencoded, JSON object or multipart form. */
	private static Map<String, Object> params(HttpExchange ex) throws IOException {
		Map<String, Object> params = new LinkedHashMap<>();
		form(ex.getRequestURI().getRawQuery(), params);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/")) {
			String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
			for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				String name = find(part, "\\bname=\"([^\"]*)\""), file = find(part, "filename=\"([^\"]*)\"");
				if (head >= 0 && name != null) {
					byte[] data = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(ISO_8859_1);
					params.put(name, file != null ? new Upload(file, data) : new String(data, UTF_8));
				}
			}
		} else if (type.contains("json") && body.length > 0) {
			params.putAll(GSON.fromJson(new String(body, UTF_8), new TypeToken<Map<String, Object>>() {
			}.getType()));
		} else {
			form(new String(body, UTF_8), params);
		}
		return params;
	}

	private static void form(String encoded, Map<String, Object> params) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
	}

	private static String find(String text, String regex) {
		Matcher m = Pattern.compile(regex).matcher(text.substring(0, Math.max(0, text.indexOf("\r\n\r\n"))));
		return m.find() ? m.group(1) : null;
	}

	private static Map<String, Object> answer(String[] route, Map<String, Object> params) {
		String op = route[1], coll = route[2], key = route[3];
		List<String> spec = route[4] == null ? List.of() : Arrays.asList(route[4].split(","));
		Map<String, Object> caller = caller(params);
		try {
			return run(op, coll, key, spec, params, caller, fields(params, spec, caller));
		} catch (Refused e) {
			return answer(false, e.getMessage());
		}
	}

	private static Map<String, Object> run(String op, String coll, String key, List<String> spec,
			Map<String, Object> params, Map<String, Object> caller, Map<String, Object> q) {
		List<Map<String, Object>> recs = store.computeIfAbsent(coll, c -> new ArrayList<>());
		Map<String, Object> answer = answer(true, "操作成功");
		Object result = null;
		switch (op) {
		case "create": {
			Map<String, Object> rec = find(recs, "keyId", q.get("keyId"));
			if (rec == null) {
				rec = newRecord(recs, "".equals(q.getOrDefault("keyId", "")) ? nextId() : String.valueOf(q.get("keyId")));
				if (caller != null) {
					rec.put("createUserId", caller.get("keyId"));
					rec.put("createUserName", caller.get("realName"));
				}
			}
			q.remove("keyId");
			rec.putAll(q);
			result = rec;
			break;
		}
		case "list": {
			List<Map<String, Object>> all = filter(recs, q);
			Collections.reverse(all);
			int size = number(params.get("pageSize"), all.size()), page = number(params.get("pageNum"), 1);
			int pages = Math.max(1, (all.size() + Math.max(size, 1) - 1) / Math.max(size, 1));
			answer.put("pageNum", String.valueOf(page));
			answer.put("pages", String.valueOf(pages));
			result = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
			break;
		}
		case "detail":
			result = found(first(recs, q));
			break;
		case "update":
		case "link":
		case "unlink": {
			String by = selector(q, spec);
			List<Map<String, Object>> hits = new ArrayList<>();
			for (String id : String.valueOf(q.get(by)).split(",")) {
				hits.add(found(find(recs, by, id)));
			}
			q.remove("keyId");
			q.remove(by);
			for (Map<String, Object> rec : hits) {
				q.forEach((k, v) -> {
					List<String> values = new ArrayList<>(Arrays.asList(String.valueOf(rec.getOrDefault(k, "")).split(",")));
					values.removeAll(Arrays.asList(String.valueOf(v).split(",")));
					if (op.equals("link")) {
						values.addAll(Arrays.asList(String.valueOf(v).split(",")));
					}
					values.remove("");
					rec.put(k, op.equals("update") ? v : String.join(",", values));
				});
				if (op.equals("update")) {
					rec.put("updateTime", now());
				}
			}
			result = hits.get(0);
			break;
		}
		case "delete":
			if (q.isEmpty() || !recs.removeAll(filter(recs, q))) {
				throw new Refused("记录不存在");
			}
			break;
		case "count":
			result = filter(recs, q).size();
			break;
		case "ok":
			break;
		case "upload": {
			Upload upload = (Upload) params.values().stream().filter(v -> v instanceof Upload).findFirst().orElse(null);
			if (upload == null) {
				throw new Refused("没有文件");
			}
			String id = nextId(), url = "/api/upload/img/" + id;
			files.put(id, upload);
			Map<String, Object> rec = newRecord(recs, id);
			result = rec;
			rec.putAll(Map.of("fileId", id, "fileName", upload.name(), "url", url,
					"filePath", HOST + url, "newFilePath", HOST + url, "fileSize", String.valueOf(upload.data().length)));
			break;
		}
		case "apps":
		case "myapps": {
			Set<Object> mine = new java.util.HashSet<>();
			for (Map<String, Object> link : store.computeIfAbsent("myApps", c -> new ArrayList<>())) {
				if (caller != null && String.valueOf(caller.get("keyId")).equals(link.get("memberId"))) {
					mine.add(link.get("appId"));
				}
			}
			List<Map<String, Object>> apps = new ArrayList<>();
			for (Map<String, Object> app : recs) {
				if (op.equals("apps") || mine.contains(app.get("keyId"))) {
					Map<String, Object> a = new LinkedHashMap<>(app);
					a.put("addFlag", mine.contains(app.get("keyId")) ? "1" : "");
					apps.add(a);
				}
			}
			result = apps;
			break;
		}
		default:
			result = op.startsWith("kq") ? Attendance.answer(op, recs, q, caller, answer)
					: op.startsWith("st") ? Stats.answer(op, recs, q, caller)
					: op.startsWith("bd") ? Boards.answer(op, coll, recs, q, caller)
					: op.startsWith("gm") ? Groups.answer(op, recs, q, caller)
					: op.startsWith("mass") ? Mass.answer(op, recs, q, caller)
					: op.startsWith("crm") ? Crm.answer(op, coll, recs, q, caller)
					: op.startsWith("as") ? Assets.answer(op, coll, recs, q, caller, answer)
					: Accounts.answer(op, recs, q, caller, answer);
		}
		for (String k : key.split(",")) {
			put(answer, k, view(result, coll, spec, 0));
		}
		for (String s : spec) {
			if (s.contains("<+") && result instanceof List) {
				int sum = 0;
				for (Object rec : (List<?>) view(result, coll, spec, 0)) {
					sum += number(((Map<?, ?>) rec).get(s.substring(s.indexOf("<+") + 2)), 0);
				}
				answer.put(s.substring(0, s.indexOf('<')), sum);
			}
		}
		return answer;
	}

	/** The member who calls: the one the token was issued to, else the one userId names. */
	static Map<String, Object> caller(Map<String, Object> params) {
		List<Map<String, Object>> members = store.computeIfAbsent("members", c -> new ArrayList<>());
		Map<String, Object> m = find(members, "token", params.get("token"));
		return m != null ? m : find(members, "keyId", params.get("userId"));
	}

	/**
	 * The params as record fields: caller params dropped, "id" read as keyId, the route's renames
	 * applied ("a=b", "@a=b" from the caller), JSON text parsed (an object's fields merged in).
	 */
	private static Map<String, Object> fields(Map<String, Object> params, List<String> spec, Map<String, Object> caller) {
		Map<String, String> renames = new HashMap<>(Map.of("id", "keyId"));
		for (String s : spec) {
			if (s.contains("=") && !s.contains(":=") && !JOIN.matcher(s).matches()) {
				renames.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
			}
		}
		Map<String, Object> q = new LinkedHashMap<>();
		params.forEach((k, v) -> {
			String name = renames.getOrDefault(k, CALLER.contains(k) ? null : k);
			if (name != null && !(v instanceof Upload)) {
				Object value = json(v);
				if (value instanceof Map && !renames.containsKey(k)) {
					((Map<?, ?>) value).forEach((a, b) -> q.put(String.valueOf(a), b));
				} else {
					q.put(name, value);
				}
			}
		});
		for (Map.Entry<String, String> e : renames.entrySet()) {
			if (e.getKey().startsWith("@")) {
				if (caller == null) {
					throw new Refused("请先登录");
				}
				q.put(e.getValue(), caller.get(e.getKey().substring(1)));
			} else if (e.getKey().startsWith("?") && caller != null) {
				q.putIfAbsent(e.getValue(), caller.get(e.getKey().substring(1)));
			}
		}
		for (String s : spec) {
			if (s.contains("~") && params.get(s.substring(0, s.indexOf('~'))) != null) {
				q.put(s.substring(s.indexOf('~') + 1), "~" + params.get(s.substring(0, s.indexOf('~'))));
			} else if (s.contains(":=")) {
				q.put(s.substring(0, s.indexOf(':')), s.substring(s.indexOf('=') + 1));
			} else if (s.startsWith("^") && (q.get(s.substring(1)) instanceof Map || q.get(s.substring(1)) instanceof List)) {
				Object nested = q.get(s.substring(1));
				nested = nested instanceof List && !((List<?>) nested).isEmpty() ? ((List<?>) nested).get(0) : nested;
				(nested instanceof Map ? (Map<?, ?>) nested : Map.of()).forEach((a, b) -> {
					if (b != null && !"".equals(b)) {
						q.putIfAbsent("id".equals(a) ? "keyId" : String.valueOf(a), b);
					}
				});
			}
		}
		return q;
	}

	private static Object json(Object v) {
		String s = String.valueOf(v).trim();
		if (v instanceof String && (s.startsWith("{") || s.startsWith("["))) {
			try {
				return GSON.fromJson(s, Object.class);
			} catch (RuntimeException e) {
				return v;
			}
		}
		return v;
	}

	/** Records whose fields agree with every non-empty field of q that they hold ("a,b" = either). */
	static List<Map<String, Object>> filter(List<Map<String, Object>> recs, Map<String, Object> q) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> rec : recs) {
			boolean ok = true;
			for (Map.Entry<String, Object> e : q.entrySet()) {
				String want = e.getValue() == null ? "" : String.valueOf(e.getValue());
				if (!want.isEmpty() && rec.containsKey(e.getKey()) && !(e.getValue() instanceof Map || e.getValue() instanceof List)) {
					String have = String.valueOf(rec.get(e.getKey()));
					ok &= have.equals(want) || Arrays.asList(want.split(",")).contains(have)
							|| Arrays.asList(have.split(",")).contains(want)
							|| want.startsWith("~") && have.contains(want.substring(1));
				}
			}
			if (ok) {
				out.add(rec);
			}
		}
		return out;
	}

	/** The first record filter() keeps; null when q names fields but gives only empty values. */
	static Map<String, Object> first(List<Map<String, Object>> recs, Map<String, Object> q) {
		List<Map<String, Object>> found = filter(recs, q);
		return found.isEmpty() || !q.isEmpty() && q.values().stream().allMatch(v -> v == null || "".equals(v)) ? null : found.get(0);
	}

	/** The first record whose field holds exactly this (non-empty) value. */
	static Map<String, Object> find(List<Map<String, Object>> recs, String field, Object value) {
		for (Map<String, Object> rec : recs) {
			if (value != null && !"".equals(value) && String.valueOf(value).equals(String.valueOf(rec.get(field)))) {
				return rec;
			}
		}
		return null;
	}

	/**
	 * The field that picks the records an update or link changes: keyId, else the field the route's
	 * first rename names; a comma list there picks each record it names.
	 */
	private static String selector(Map<String, Object> q, List<String> spec) {
		for (String s : spec) {
			String field = s.substring(s.indexOf('=') + 1);
			if (!q.containsKey("keyId") && !s.startsWith("@") && q.containsKey(field)) {
				return field;
			}
		}
		return "keyId";
	}

	static <T> T found(T rec) {
		if (rec == null) {
			throw new Refused("记录不存在");
		}
		return rec;
	}

	/** A request the server turns down; its message becomes the answer's msg. */
	static final class Refused extends RuntimeException {
		Refused(String msg) {
			super(msg);
		}
	}

	/** A copy for the answer, without secrets, with the route's joins ("x=coll(f)", "x=coll[f]"). */
	private static Object view(Object result, String coll, List<String> spec, int depth) {
		if (result instanceof List) {
			List<Object> out = new ArrayList<>();
			for (Object o : (List<?>) result) {
				out.add(view(o, coll, spec, depth));
			}
			return out;
		}
		if (!(result instanceof Map)) {
			return result;
		}
		Map<String, Object> rec = new LinkedHashMap<>((Map<String, Object>) result);
		rec.keySet().removeAll(HIDDEN);
		for (String s : spec) {
			Matcher m = JOIN.matcher(s);
			if (m.matches() && depth < 8) {
				List<Object> joined = new ArrayList<>();
				List<String> ids = Arrays.asList(String.valueOf(rec.get(m.group(4))).split(","));
				for (Map<String, Object> r : store.getOrDefault(m.group(2), List.of())) {
					if (m.group(3).equals("(") ? String.valueOf(r.get(m.group(4))).equals(rec.get("keyId")) : ids.contains(r.get("keyId"))) {
						joined.add(m.group(2).equals(coll) ? view(r, coll, spec, depth + 1) : view(r, "", List.of(), depth + 1));
					}
				}
				rec.put(m.group(1), joined);
			}
		}
		for (String s : spec) {
			if (s.contains("<")) {
				String to = s.substring(0, s.indexOf('<')), from = s.substring(s.indexOf('<') + 1);
				Map<String, Object> at = rec;
				if (to.contains(".") && rec.computeIfAbsent(to.substring(0, to.indexOf('.')), k -> new LinkedHashMap<String, Object>()) instanceof Map) {
					at = new LinkedHashMap<>((Map<String, Object>) rec.get(to.substring(0, to.indexOf('.'))));
					rec.put(to.substring(0, to.indexOf('.')), at);
					to = to.substring(to.indexOf('.') + 1);
				}
				Object value = from.startsWith("#") ? rec.get(from.substring(1)) instanceof List ? String.valueOf(((List<?>) rec.get(from.substring(1))).size()) : "0"
						: from.startsWith("*") ? rec.get(from.substring(1)) == null ? null : Arrays.asList(String.valueOf(rec.get(from.substring(1))).split(",")) : path(rec, from);
				if (!to.contains(".") && value != null) {
					at.put(to, value);
				}
			}
		}
		return rec;
	}

	/** The field a path names: "a.b" reads b of object a (of each item, comma-joined, when a is a list). */
	private static Object path(Object at, String path) {
		if (at instanceof List && ((List<?>) at).size() > 1) {
			return String.join(",", ((List<?>) at).stream().map(o -> String.valueOf(path(o, path))).toList());
		}
		int dot = path.indexOf('.');
		at = at instanceof List && !((List<?>) at).isEmpty() ? ((List<?>) at).get(0) : at;
		at = at instanceof Map ? ((Map<?, ?>) at).get(dot < 0 ? path : path.substring(0, dot)) : null;
		return dot < 0 || at == null ? at : path(at, path.substring(dot + 1));
	}

	private static Map<String, Object> newRecord(List<Map<String, Object>> recs, String id) {
		Map<String, Object> rec = new LinkedHashMap<>();
		rec.put("keyId", id);
		rec.put("id", id);
		rec.put("createTime", now());
		recs.add(rec);
		return rec;
	}

	static Map<String, Object> answer(boolean vaild, String msg) {
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("vaild", vaild);
		a.put("msg", msg);
		return a;
	}

	/** Puts value under key: "-" nowhere, "." merged into the answer, "a.b" nested. */
	static void put(Map<String, Object> answer, String key, Object value) {
		if (key == null || key.equals("-") || value == null) {
			return;
		}
		if (key.equals(".")) {
			if (value instanceof Map) {
				((Map<String, Object>) value).forEach(answer::putIfAbsent);
			}
			return;
		}
		Map<String, Object> at = answer;
		String[] parts = key.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			at = (Map<String, Object>) at.computeIfAbsent(parts[i], k -> new LinkedHashMap<String, Object>());
		}
		at.put(parts[parts.length - 1], value);
	}

	private static int number(Object v, int otherwise) {
		try {
			return Integer.parseInt(String.valueOf(v));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String newCode(String mobile) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("[backend] verification code for " + mobile + ": " + code);
		return code;
	}

	static boolean useCode(String mobile, Object code, boolean consume) {
		boolean ok = code != null && code.equals(codes.get(mobile));
		if (ok && consume) {
			codes.remove(mobile);
		}
		return ok;
	}

	static String nextId() {
		return String.valueOf(++lastId);
	}
}
