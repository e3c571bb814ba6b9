// Stand-in for AcgNote's servers, which can't be reached here: the note service (note.php), the account
// service (user.php, avatars) and the team service (DragonBall.php update check, Messages.php feedback,
// release downloads). Keeps everything in memory and serves it on 127.0.0.1 (see StubRouting, StubHttp).
package com.obvatec.stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppServers {
	static final String AUTH_FAILED = "用户验证失败";
	static final String AVATAR_URL = "http://api.example/acgnote/avatar/";
	static final String DOWNLOAD_URL = "http://www.teamservice.example/download/";

	private static AppServers instance;

	private static final class User { int id; String email, pwd, name; byte[] avatar; }

	private static final class Anime { int id; String name; int episodes; }

	private static final class Note { int id, userId, animeId; String thoughts, time; List<String> tags; }

	private static final class Release { String pkg, name, desc; int code; byte[] file; }

	private HttpServer server;
	private int lastUser, lastNote, lastAnime;
	private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	private final Map<Integer, Anime> animes = new LinkedHashMap<Integer, Anime>();
	private final Map<Integer, Note> notes = new LinkedHashMap<Integer, Note>();
	private final List<Release> releases = new ArrayList<Release>();
	private final List<String> feedback = new ArrayList<String>();
	private boolean down;

	private AppServers() {
	}

	public static synchronized AppServers start() {
		if (instance == null) {
			AppServers app = new AppServers();
			try {
				app.server = StubHttp.start(app);
				StubRouting.install(app.server.getAddress().getPort());
			} catch (IOException e) {
				throw new IllegalStateException("cannot start the stand-in servers", e);
			}
			instance = app;
		}
		return instance;
	}

	/** The local port the stand-in listens on. */
	public int port() {
		return server.getAddress().getPort();
	}

	public synchronized void clear() {
		users.clear();
		animes.clear();
		notes.clear();
		releases.clear();
		feedback.clear();
		lastUser = lastNote = lastAnime = 0;
		down = false;
	}

	/** While set, every request is answered 503 with no body, as by a server that is down. */
	public synchronized void setDown(boolean down) {
		this.down = down;
	}

	public synchronized String addUser(String email, String pwdHash, String name) {
		if (byEmail(email) != null) {
			throw new IllegalArgumentException("email already registered: " + email);
		}
		User u = new User();
		u.id = ++lastUser;
		u.email = email;
		u.pwd = pwdHash;
		u.name = name == null ? "" : name;
		users.put(u.id, u);
		return String.valueOf(u.id);
	}

	public synchronized String addNote(String userId, String animeName, String thoughts, String inSystemTime,
			String... tags) {
		User u = users.get(toInt(userId, 0));
		Anime a = u == null ? null : findAnime(0, animeName);
		if (a == null) {
			throw new IllegalArgumentException("unknown user " + userId + " or empty anime name");
		}
		Note n = newNote(u, inSystemTime);
		fill(n, a, thoughts, Arrays.asList(tags));
		return String.valueOf(n.id);
	}

	public synchronized void addRelease(String packageName, int versionCode, String versionName, String versionDesc,
			byte[] file) {
		releases.removeIf(r -> r.pkg.equals(packageName) && r.code == versionCode);
		Release r = new Release();
		r.pkg = packageName;
		r.code = versionCode;
		r.name = versionName;
		r.desc = versionDesc;
		r.file = file.clone();
		releases.add(r);
	}

	public synchronized int noteCount(String userId) {
		return (int) notes.values().stream().filter(n -> String.valueOf(n.userId).equals(userId)).count();
	}

	public synchronized List<String> feedback() {
		return new ArrayList<String>(feedback);
	}

	public synchronized void setAvatar(String userId, byte[] picture) {
		users.get(toInt(userId, 0)).avatar = picture.clone();
	}

	public synchronized byte[] avatar(String userId) {
		User u = users.get(toInt(userId, 0));
		return u == null || u.avatar == null ? null : u.avatar.clone();
	}

	// ---- request handling (called by StubHttp on a server thread) ----

	synchronized StubHttp.Reply serve(String method, String path, Map<String, String> p, byte[] file) throws Exception {
		if (down) { return StubHttp.Reply.of(503, StubHttp.TEXT, ""); }
		if (path.equals("/acgnote/note.php") || path.equals("/app_server/acgnote/note.php")) { return json(noteEvent(p)); }
		if (path.equals("/acgnote/user.php")) { return json(userEvent(p, file)); }
		String event = str(p, "team_event");
		if (path.equals("/interface/DragonBall.php") && event.equals("team_event_get_lastversion")) {
			return json(versions(str(p, "package")));
		}
		if (path.equals("/interface/Messages.php") && event.equals("team_event_feedback")) {
			feedback.add(str(p, "package") + "|" + str(p, "userid") + "|" + str(p, "username") + "|" + str(p, "message"));
			return StubHttp.Reply.of(200, StubHttp.TEXT, "反馈已提交，谢谢！");
		}
		if (path.startsWith("/interface/")) { return json(fail("未知的请求：" + event)); }
		if ("GET".equals(method) && path.startsWith("/acgnote/avatar/") && path.endsWith(".png")) {
			User u = users.get(toInt(path.substring(16, path.length() - 4), 0));
			if (u != null && u.avatar != null) { return new StubHttp.Reply(200, "image/png", u.avatar); }
		}
		if ("GET".equals(method) && path.startsWith("/download/") && path.endsWith(".apk")) {
			String key = path.substring(10, path.length() - 4);
			for (Release r : releases) {
				if (key.equals(r.pkg + "-" + r.code)) { return new StubHttp.Reply(200, "application/octet-stream", r.file); }
			}
		}
		return StubHttp.Reply.of(404, StubHttp.TEXT, "404 Not Found: " + path);
	}

	private JSONObject noteEvent(Map<String, String> p) throws Exception {
		String event = str(p, "event");
		User u = checkUser(p);
		if (u == null) { return fail(AUTH_FAILED); }
		if (event.equals("event_get_notes")) { return listNotes(p, u.id); }
		if (event.equals("event_search_animes")) { return listNotes(p, 0); }
		if (event.equals("event_add_note") || event.equals("event_edit_note")) {
			return saveNote(u, p.get("note"), event.equals("event_edit_note"));
		}
		if (event.equals("event_delete_note")) {
			Note n = notes.get(toInt(p.get("note_id"), 0));
			if (n == null || n.userId != u.id) { return fail("笔记不存在"); }
			notes.remove(n.id);
			return ok("删除成功");
		}
		if (event.equals("event_get_anime")) {
			Anime a = animes.get(toInt(p.get("anime_id"), 0));
			return a == null ? fail("动画不存在") : ok("").put("anime", animeJson(a));
		}
		return fail("未知的请求：" + event);
	}

	private JSONObject listNotes(Map<String, String> p, int userId) throws Exception {
		String name = str(p, "name");
		List<String> wanted = cleanTags(Arrays.asList(str(p, "tags").split(",")));
		List<Note> hits = new ArrayList<Note>();
		for (Note n : notes.values()) {
			if ((userId == 0 || n.userId == userId) && animes.get(n.animeId).name.contains(name) && n.tags.containsAll(wanted)) {
				hits.add(n);
			}
		}
		hits.sort((a, b) -> {
			int c = b.time.compareTo(a.time);
			return c != 0 ? c : Integer.compare(b.id, a.id);
		});
		long size = Math.max(1, toInt(p.get("page_size"), 30));
		long from = (Math.max(1, toInt(p.get("page"), 1)) - 1) * size;
		JSONArray arr = new JSONArray();
		for (long i = from; i < hits.size() && i < from + size; i++) {
			Note n = hits.get((int) i);
			JSONObject o = new JSONObject().put("id", n.id).put("thoughts", n.thoughts).put("in_system_time", n.time)
					.put("anime_id", n.animeId).put("anime_name", animes.get(n.animeId).name);
			JSONArray tags = new JSONArray();
			for (String t : n.tags) {
				tags.put(new JSONObject().put("name", t));
			}
			o.put("tags", tags);
			arr.put(o);
		}
		return ok("").put("total", hits.size()).put("notes", arr);
	}

	private JSONObject saveNote(User u, String text, boolean edit) throws Exception {
		JSONObject in;
		try {
			in = new JSONObject(text == null ? "" : text);
		} catch (Exception e) {
			return fail("笔记数据无效");
		}
		Note n = null;
		if (edit) {
			n = notes.get(toInt(in.optString("id", ""), 0));
			if (n == null || n.userId != u.id) { return fail("笔记不存在"); }
		}
		JSONObject animeIn = in.optJSONObject("anime");
		Anime a = findAnime(in.optInt("anime_id", 0), animeIn == null ? "" : animeIn.optString("name", ""));
		if (a == null) { return fail("动画名称不能为空"); }
		List<String> tags = new ArrayList<String>();
		JSONArray arr = in.optJSONArray("tags");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			tags.add(arr.optString(i, ""));
		}
		if (!edit) {
			n = newNote(u, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		}
		fill(n, a, in.optString("thoughts", ""), tags); // an edit keeps the note's time
		return ok("保存成功");
	}

	private JSONObject animeJson(Anime a) throws Exception {
		final Map<String, Integer> weights = new LinkedHashMap<String, Integer>();
		for (Note n : notes.values()) {
			for (String t : n.tags) {
				if (n.animeId == a.id) { weights.merge(t, 1, Integer::sum); }
			}
		}
		List<String> names = new ArrayList<String>(weights.keySet());
		names.sort((x, y) -> weights.get(y) - weights.get(x));
		JSONArray tags = new JSONArray();
		for (String t : names) {
			tags.put(new JSONObject().put("name", t).put("weight", weights.get(t)));
		}
		return new JSONObject().put("id", a.id).put("name", a.name).put("episodes", a.episodes).put("tags", tags);
	}

	private JSONObject userEvent(Map<String, String> p, byte[] file) throws Exception {
		String event = str(p, "event");
		String email = str(p, "email");
		if (event.equals("event_user_register")) {
			if (email.isEmpty() || str(p, "pwd").isEmpty()) { return fail("邮箱和密码不能为空"); }
			if (byEmail(email) != null) { return fail("该邮箱已被注册"); }
			addUser(email, str(p, "pwd"), str(p, "name"));
			return ok("注册成功");
		}
		if (event.equals("event_user_login")) {
			User u = byEmail(email);
			if (u == null || !u.pwd.equals(str(p, "pwd"))) { return fail("邮箱或密码错误"); }
			JSONObject user = new JSONObject().put("userid", String.valueOf(u.id)).put("name", u.name)
					.put("avatar", AVATAR_URL + u.id + ".png");
			return ok("登录成功").put("user", user);
		}
		if (event.equals("event_user_pwd_reset")) {
			if (byEmail(email) == null) { return fail("该邮箱未注册"); }
			return ok("已受理 " + email + " 的密码重置请求；本服务不能发送邮件，密码未更改");
		}
		User u = checkUser(p);
		if (event.equals("event_user_pwd_alter")) {
			if (u == null) { return fail(AUTH_FAILED); }
			if (str(p, "pwd_new").isEmpty()) { return fail("新密码不能为空"); }
			u.pwd = str(p, "pwd_new");
			return ok("密码修改成功");
		}
		if (event.equals("event_user_upload_avatar")) {
			if (u == null) { return fail(AUTH_FAILED); }
			if (file == null || file.length == 0) { return fail("没有收到头像文件"); }
			u.avatar = file;
			return ok("头像上传成功");
		}
		return fail("未知的请求：" + event);
	}

	private JSONArray versions(String pkg) throws Exception {
		List<Release> list = new ArrayList<Release>(releases);
		list.removeIf(r -> !r.pkg.equals(pkg));
		list.sort((a, b) -> Integer.compare(b.code, a.code));
		JSONArray arr = new JSONArray();
		for (Release r : list) {
			arr.put(new JSONObject().put("name", r.pkg).put("versioncode", r.code).put("versionname", r.name)
					.put("downloadurl", DOWNLOAD_URL + r.pkg + "-" + r.code + ".apk")
					.put("versionsize", r.file.length).put("versiondesc", r.desc));
		}
		return arr;
	}

	// ---- helpers ----

	private Note newNote(User u, String time) {
		Note n = new Note();
		n.id = ++lastNote;
		n.userId = u.id;
		n.time = time;
		notes.put(n.id, n);
		return n;
	}

	private static void fill(Note n, Anime a, String thoughts, Collection<String> tags) {
		n.animeId = a.id;
		n.thoughts = thoughts == null ? "" : thoughts;
		n.tags = cleanTags(tags);
	}

	/** The anime with that id if it exists, else the one with that name (created when new); null for an empty name. */
	private Anime findAnime(int id, String name) {
		if (animes.containsKey(id)) { return animes.get(id); }
		name = name == null ? "" : name.trim();
		if (name.isEmpty()) { return null; }
		for (Anime a : animes.values()) {
			if (a.name.equals(name)) { return a; }
		}
		Anime a = new Anime();
		a.id = ++lastAnime;
		a.name = name;
		animes.put(a.id, a);
		return a;
	}

	private static List<String> cleanTags(Collection<String> tags) {
		LinkedHashSet<String> set = new LinkedHashSet<String>();
		for (String t : tags) {
			if (t != null && !t.trim().isEmpty()) {
				set.add(t.trim());
			}
		}
		return new ArrayList<String>(set);
	}

	private User byEmail(String email) {
		for (User u : users.values()) {
			if (u.email.equals(email)) { return u; }
		}
		return null;
	}

	private User checkUser(Map<String, String> p) {
		User u = users.get(toInt(p.get("user_id"), 0));
		return u != null && u.pwd != null && u.pwd.equals(p.get("user_pwd")) ? u : null;
	}

	private static String str(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private static int toInt(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	private static JSONObject ok(String message) throws Exception {
		return new JSONObject().put("success", true).put("message", message);
	}

	private static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("success", false).put("message", message);
	}

	private static StubHttp.Reply json(Object o) {
		return StubHttp.Reply.of(200, StubHttp.JSON, o.toString());
	}
}
