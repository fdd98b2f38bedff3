// Stands in for the app's backend server, which cannot be had: a small in-memory HTTP server on the
// loopback address that answers the app's requests (RUrl paths, form POSTs, the signature rule of
// HttpEncryptUtils, the token header) and serves the news pages, images, help entries and uploads.
// Run alone: java stubs/java/com/welleto/stub/StubServer.java [port]
package com.welleto.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StubServer {
    private static final String SIGN_KEY = "welleto_app_sign";
    private static final int RET_FAIL = 1, RET_EXPIRED = 401, RET_NOT_FOUND = 404;
    private static final int SIGN_BASE = 10, SIGN_STEP = 5, READ_REWARD = 10, READ_DAY_LIMIT = 30,
            INVITE_REWARD = 15, PAGE_SIZE = 10, MY_FRIENDS_MAX = 10;
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    /** Endpoints the client signs; all others must not require a sign. */
    private static final Set<String> SIGNED = Set.of("api/user/send_code", "api/user/register", "api/user/login",
            "api/user/reset_password", "api/user/check_old_phone", "api/user/change_phone", "api/user/third_login",
            "api/user/third_bind", "api/user/third_unbind", "api/user/update", "api/friend/list",
            "api/news/detail", "api/news/read_reward", "api/task/create");
    /** Endpoints that ignore the token header (a stale token is normal after logout). */
    private static final Set<String> PUBLIC = Set.of("api/user/send_code", "api/user/register", "api/user/login",
            "api/user/reset_password", "api/user/third_login", "api/user/third_bind", "api/news/list",
            "api/news/detail", "api/help/list", "api/app/switch");
    /** Token endpoints the client does not sign. */
    private static final Set<String> UNSIGNED = Set.of("api/user/info", "api/user/upload_head", "api/user/logout",
            "api/score/info", "api/score/sign", "api/friend/reward");
    private static final Color[] COLORS = {new Color(0x3F7FBF), new Color(0x4CAF50), new Color(0xE8913A), new Color(0x9C5BB5)};

    private static class Fail extends RuntimeException {
        final int ret;
        Fail(int ret, String msg) { super(msg); this.ret = ret; }
        Fail(String msg) { this(RET_FAIL, msg); }
    }

    private static class User {
        int id, sex, age, score, parent, todayRead;
        String phone, password = "", nick = "", head = "", wxId = "", qqId = "", wxNick = "", qqNick = "";
        long created = now();
        final Map<LocalDate, Integer> signs = new HashMap<>();
        final List<Integer> friends = new ArrayList<>();
        final Set<String> readIds = new HashSet<>();
        LocalDate readDay;
    }

    /** A success answer with its own msg. */
    private record Ok(String msg, Object data) {}
    private record Code(String code, long at) {}
    private record Part(String name, String filename, String type, byte[] data) {}
    private record News(String id, String title, String origin, String author, int time, String summary, String body) {}
    private record Task(int userId, String title, String content, long time) {}

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    private boolean open = true;
    private int nextUserId = 1001, nextFile = 1;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        int t = (int) now();
        news.add(new News("1", "社区图书馆延长开放时间", "本地新闻", "编辑部", t - 3600,
                "从下周起，社区图书馆工作日开放到晚上九点。",
                "从下周起，社区图书馆工作日开放到晚上九点，周末照常开放。|馆内新增了自习座位和儿童阅读区，借还书可在自助机办理。"));
        news.add(new News("2", "城市绿道二期完工", "城市频道", "编辑部", t - 7200,
                "沿河绿道二期全线贯通，新增骑行道与休息点。",
                "沿河绿道二期全线贯通，全长十二公里。|沿线新增骑行道、饮水点和休息亭，早晚散步的市民明显增多。"));
        news.add(new News("3", "秋季农产品展销会开幕", "财经频道", "编辑部", t - 86400,
                "展销会为期五天，汇集近百家本地农户。",
                "秋季农产品展销会今日开幕，为期五天。|近百家本地农户带来新米、水果和干货，现场还有烹饪演示。"));
        news.add(new News("4", "气象台发布降温提示", "天气频道", "编辑部", t - 2 * 86400,
                "受冷空气影响，未来三天气温下降六到八度。",
                "受冷空气影响，未来三天本地气温将下降六到八度。|气象台提醒市民及时添衣，出行注意防风。"));
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            System.out.println("StubServer listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start StubServer on port " + port, e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() { server.stop(0); }

    /** The pending (unused, unexpired) verify code last sent for this phone and type, or null. */
    public synchronized String lastCode(String phone, int type) {
        Code c = codes.get(phone + "#" + type);
        return c == null ? null : c.code;
    }

    public synchronized void setOpen(boolean open) { this.open = open; }

    // ---------------------------------------------------------------- transport

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("api/")) {
                Map<String, String> p = new TreeMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                List<Part> parts = new ArrayList<>();
                if (ct.startsWith("multipart/form-data")) {
                    parts = multipart(body, ct);
                    for (Part part : parts) if (part.filename == null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                Object out;
                try {
                    Object data = api(path, p, parts, ex.getRequestHeaders());
                    out = data instanceof Ok ok ? envelope(0, ok.msg, ok.data) : envelope(0, "ok", data);
                } catch (Fail f) {
                    out = envelope(f.ret, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = envelope(500, "服务器内部错误", null);
                }
                send(ex, 200, "application/json; charset=utf-8", json(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                Part f = files.get(path.substring(6));
                send(ex, 200, f.type, f.data);
            } else if (path.equals("news/page.html")) {
                Map<String, String> q = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                send(ex, 200, "text/html; charset=utf-8", page(q.get("id")).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("news/img/\\d{1,3}\\.png")) {
                send(ex, 200, "image/png", png(Integer.parseInt(path.substring(9, path.length() - 4))));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        String b = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            String type = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1");
            if (type.equals(head)) type = "application/octet-stream";
            int end = next - 2; // the CRLF before the next delimiter
            parts.add(new Part(name, filename, type.trim(), Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end))));
            at = next;
        }
        return parts;
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] t, int from) {
        outer:
        for (int i = from; i <= a.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (a[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- api

    private Object api(String path, Map<String, String> p, List<Part> parts, Headers h) {
        if (!SIGNED.contains(path) && !PUBLIC.contains(path) && !UNSIGNED.contains(path)) throw new Fail(RET_NOT_FOUND, "接口不存在");
        User me = null;
        if (!PUBLIC.contains(path)) {
            Integer id = tokens.get(h.getFirst("token"));
            if (id == null) throw new Fail(RET_EXPIRED, "登录过期");
            me = users.get(id);
        }
        if (SIGNED.contains(path) && !sign(p).equals(p.get("sign"))) throw new Fail("签名错误");
        switch (path) {
            case "api/user/send_code": return sendCode(p, users.get(tokens.get(h.getFirst("token"))));
            case "api/user/register": return register(p);
            case "api/user/login": return login(p);
            case "api/user/reset_password": {
                User u = registered(p.get("phone"));
                checkPasswords(p);
                useCode(p.get("phone"), 3, p.get("code"));
                u.password = p.get("password");
                return null;
            }
            case "api/user/check_old_phone":
                if (!me.phone.equals(p.get("phone"))) throw new Fail("手机号与当前账号不符");
                useCode(me.phone, 4, p.get("code"));
                return null;
            case "api/user/change_phone": {
                String phone = phone(p.get("phone"));
                if (phone.equals(me.phone)) throw new Fail("新手机号不能与原手机号相同");
                if (byPhone(phone) != null) throw new Fail("该手机号已被使用");
                useCode(phone, 4, p.get("code"));
                me.phone = phone;
                return null;
            }
            case "api/user/third_login": {
                User u = byThird(thirdType(p), p.get("third_id"));
                if (u == null) return map("is_bind", 0);
                Map<String, Object> d = session(u);
                d.put("is_bind", 1);
                return d;
            }
            case "api/user/third_bind": return bind(p);
            case "api/user/third_unbind":
                if (thirdType(p) == 1) { me.wxId = ""; me.wxNick = ""; } else { me.qqId = ""; me.qqNick = ""; }
                return null;
            case "api/user/info": return map("info", info(me));
            case "api/user/update": {
                String nick = p.getOrDefault("nick_name", "").trim();
                if (nick.isEmpty()) throw new Fail("请输入昵称");
                int sex = number(p.get("sex"), 0, 2, "性别错误"), age = number(p.get("age"), 1, 100, "年龄错误");
                me.nick = nick; me.sex = sex; me.age = age;
                return null;
            }
            case "api/user/upload_head": return uploadHead(me, parts);
            case "api/user/logout": tokens.remove(h.getFirst("token")); return null;
            case "api/score/info": return scoreInfo(me);
            case "api/score/sign": {
                LocalDate today = LocalDate.now();
                if (me.signs.containsKey(today)) throw new Fail("今日已签到");
                int reward = signReward(me, today);
                me.signs.put(today, reward);
                me.score += reward;
                return new Ok("签到成功，获得" + reward + "金币", List.of());
            }
            case "api/friend/reward": {
                List<Object> list = new ArrayList<>();
                for (int id : me.friends.subList(0, Math.min(MY_FRIENDS_MAX, me.friends.size()))) list.add(friend(users.get(id)));
                return map("num", me.friends.size(), "list", list);
            }
            case "api/friend/list": {
                int page = number(p.get("page"), 1, Integer.MAX_VALUE, "页码错误");
                List<Object> list = new ArrayList<>();
                long from = (long) (page - 1) * PAGE_SIZE;
                for (int i = (int) Math.min(from, me.friends.size()); i < Math.min(from + PAGE_SIZE, me.friends.size()); i++)
                    list.add(friend(users.get(me.friends.get(i))));
                return map("list", list);
            }
            case "api/news/read_reward": return readReward(me, p.get("id"));
            case "api/task/create": {
                String title = p.getOrDefault("title", "").trim(), content = p.getOrDefault("content", "").trim();
                if (title.isEmpty()) throw new Fail("请输入任务标题");
                if (content.isEmpty()) throw new Fail("请输入任务内容");
                tasks.add(new Task(me.id, title, content, now()));
                return null;
            }
            case "api/app/switch": return map("is_open", open ? 1 : 0);
            case "api/news/list": {
                List<Object> list = new ArrayList<>();
                for (News n : news) list.add(newsInfo(n));
                return list;
            }
            case "api/news/detail": return newsInfo(news(p.get("id")));
            case "api/help/list": return List.of(
                    help(1, "如何获得金币？", "每日签到可得金币，连续签到奖励递增；阅读新闻满31秒也可获得金币，每日有上限。"),
                    help(2, "如何邀请好友？", "在“我的好友”中分享邀请码（即您的用户ID），好友注册时填写后您可获得" + INVITE_REWARD + "金币。"),
                    help(3, "如何修改手机号或密码？", "在“个人资料”中选择修改手机号或修改密码，按提示输入短信验证码即可。"));
            default: throw new IllegalStateException(path);
        }
    }

    private Object sendCode(Map<String, String> p, User caller) {
        String phone = phone(p.get("phone"));
        int type = number(p.get("type"), 1, 4, "验证码类型错误");
        User owner = byPhone(phone);
        if (type == 2 && owner != null) throw new Fail("该手机号已注册");
        if (type == 3 && owner == null) throw new Fail("该手机号未注册");
        if (type == 4 && owner != null && owner != caller) throw new Fail("该手机号已被使用");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone + "#" + type, new Code(code, System.currentTimeMillis()));
        System.out.println("SMS to " + phone + " (type " + type + "): verify code " + code);
        return new Ok("验证码已发送", null);
    }

    private Object register(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        checkPasswords(p);
        String third = p.getOrDefault("third_id", "");
        int thirdType = third.isEmpty() ? 0 : thirdType(p);
        useCode(phone, 2, p.get("code"));
        User u = newUser(phone);
        u.password = p.get("password");
        if (thirdType != 0) link(u, thirdType, third, "");
        User inviter = users.get(parseInt(p.get("parent_user")));
        if (inviter != null && inviter != u) {
            u.parent = inviter.id;
            inviter.friends.add(u.id);
            inviter.score += INVITE_REWARD;
        }
        return session(u);
    }

    private Object login(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        User u = byPhone(p.get("phone"));
        if (type.equals("1")) {
            if (u == null || u.password.isEmpty() || !u.password.equals(p.get("password"))) throw new Fail("手机号或密码错误");
        } else if (type.equals("2")) {
            if (u == null) throw new Fail("该手机号未注册");
            useCode(u.phone, 1, p.get("code"));
        } else {
            throw new Fail("登录方式错误");
        }
        return session(u);
    }

    private Object bind(Map<String, String> p) {
        String phone = phone(p.get("phone")), third = p.getOrDefault("third_id", "");
        int type = thirdType(p);
        if (third.isEmpty()) throw new Fail("第三方账号错误");
        useCode(phone, 1, p.get("code"));
        String nick = p.getOrDefault("nick_name", "");
        User u = byPhone(phone);
        if (u == null) {
            u = newUser(phone);
            u.nick = nick;
            u.head = p.getOrDefault("head_img", "");
        }
        User old = byThird(type, third);
        if (old != null) link(old, type, "", "");
        link(u, type, third, nick);
        return session(u);
    }

    private Object uploadHead(User me, List<Part> parts) {
        Part file = parts.stream().filter(x -> "file".equals(x.name) && x.filename != null).findFirst().orElse(null);
        if (file == null || file.data.length == 0) throw new Fail("请选择图片");
        String fn = file.filename, ext = fn.matches(".*\\.[A-Za-z0-9]{1,5}") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg";
        String type = file.type.startsWith("image/") ? file.type : ext.equals(".png") ? "image/png" : "image/jpeg";
        String name = "head_" + me.id + "_" + nextFile++ + ext;
        files.put(name, new Part("file", name, type, file.data));
        me.head = baseUrl() + "files/" + name;
        return null;
    }

    private Object scoreInfo(User me) {
        LocalDate today = LocalDate.now();
        rollReadDay(me);
        List<Object> strip = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            Integer got = me.signs.get(d);
            int coins = got != null ? got : i == 0 ? signReward(me, today) : 0;
            strip.add(map("score", coins, "is_sign", got != null ? 1 : 0, "give", Math.max(0, coins - SIGN_BASE), "is_today", i == 0 ? 1 : 0));
        }
        return map("today_score", me.signs.getOrDefault(today, 0), "today_sign", me.signs.containsKey(today) ? 1 : 0,
                "read_day_limit", READ_DAY_LIMIT, "user", map("score", me.score, "today_read_score", me.todayRead), "score", strip);
    }

    /** Reward for signing on {@code day}: grows by SIGN_STEP per consecutive day, in a 7-day cycle. */
    private static int signReward(User u, LocalDate day) {
        int streak = 0;
        for (LocalDate d = day.minusDays(1); u.signs.containsKey(d); d = d.minusDays(1)) streak++;
        return SIGN_BASE + SIGN_STEP * (streak % 7);
    }

    private Object readReward(User me, String id) {
        news(id);
        rollReadDay(me);
        if (me.readIds.contains(id)) throw new Fail("今日已领取过该新闻的阅读奖励");
        if (me.todayRead >= READ_DAY_LIMIT) throw new Fail("今日阅读奖励已达上限");
        int add = Math.min(READ_REWARD, READ_DAY_LIMIT - me.todayRead);
        me.readIds.add(id);
        me.todayRead += add;
        me.score += add;
        return map("score", add);
    }

    private static void rollReadDay(User u) {
        if (LocalDate.now().equals(u.readDay)) return;
        u.readDay = LocalDate.now();
        u.readIds.clear();
        u.todayRead = 0;
    }

    // ---------------------------------------------------------------- helpers

    private static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("sign")) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void useCode(String phone, int type, String code) {
        Code c = codes.get(phone + "#" + type);
        if (c == null || System.currentTimeMillis() - c.at > CODE_TTL_MS || !c.code.equals(code)) throw new Fail("验证码错误");
        codes.remove(phone + "#" + type);
    }

    private static void checkPasswords(Map<String, String> p) {
        String pw = p.getOrDefault("password", "");
        if (pw.trim().isEmpty()) throw new Fail("请输入密码");
        if (pw.trim().length() < 6) throw new Fail("格式错误，请输入至少6位数以上密码");
        if (!pw.equals(p.get("re_password"))) throw new Fail("两次密码输入不一致，请重新输入");
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("格式错误，请输入正确的手机号码");
        return phone;
    }

    private User registered(String phone) {
        User u = byPhone(phone(phone));
        if (u == null) throw new Fail("该手机号未注册");
        return u;
    }

    private static int thirdType(Map<String, String> p) { return number(p.get("third_type"), 1, 2, "不支持的第三方平台"); }

    private static int number(String s, int min, int max, String msg) {
        Integer v = parseInt(s);
        if (v == null || v < min || v > max) throw new Fail(msg);
        return v;
    }

    private static Integer parseInt(String s) {
        try { return s == null ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User byThird(int type, String id) {
        if (id == null || id.isEmpty()) return null;
        for (User u : users.values()) if (id.equals(type == 1 ? u.wxId : u.qqId)) return u;
        return null;
    }

    private static void link(User u, int type, String id, String nick) {
        if (type == 1) { u.wxId = id; u.wxNick = nick; } else { u.qqId = id; u.qqNick = nick; }
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        users.put(u.id, u);
        return u;
    }

    private News news(String id) {
        for (News n : news) if (n.id.equals(id)) return n;
        throw new Fail("新闻不存在");
    }

    /** A fresh token for the user, with the login/register/binding data {token, user}. */
    private Map<String, Object> session(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), u.id);
        rollReadDay(u);
        int t = (int) now();
        Map<String, Object> user = map("id", u.id, "plat", "android", "head_img", u.head, "nick_name", u.nick, "age", u.age,
                "sex", u.sex, "password", "", "phone", u.phone, "money", "0.00", "score", u.score, "login_time", t,
                "sign_time", 0, "read_time", 0, "apple_id", "", "qq_id", u.qqId, "wx_id", u.wxId, "reg_ip", "",
                "login_ip", "", "today_read_score", u.todayRead, "channel", "", "status", 1, "create_time", (int) u.created,
                "active_time", t, "parent_user", u.parent);
        return map("token", token.toString(), "user", user);
    }

    private Map<String, Object> info(User u) {
        rollReadDay(u);
        return map("id", u.id, "nick_name", u.nick, "phone", u.phone, "head_img", u.head, "score", u.score, "sex", u.sex,
                "age", u.age, "wx_bind", u.wxId.isEmpty() ? 0 : 1, "wx_nick", u.wxNick, "qq_bind", u.qqId.isEmpty() ? 0 : 1,
                "qq_nick", u.qqNick, "apple_bind", 0, "apple_nick", "", "money", "0.00", "create_time", (int) u.created,
                "today_read_score", u.todayRead, "today_read_score_left", READ_DAY_LIMIT - u.todayRead);
    }

    private static Map<String, Object> friend(User f) {
        return map("id", f.id, "nick_name", f.nick, "phone", f.phone.substring(0, 3) + "****" + f.phone.substring(7),
                "head_img", f.head, "score", INVITE_REWARD);
    }

    private Map<String, Object> newsInfo(News n) {
        String time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())
                .format(java.time.Instant.ofEpochSecond(n.time));
        return map("id", n.id, "title", n.title, "origin", n.origin, "author", n.author, "create_time", n.time,
                "create_time_text", time, "detailUrl", baseUrl() + "news/page.html", "type", 1,
                "img_list", json(List.of(baseUrl() + "news/img/" + n.id + ".png")), "video_list", "[]", "summary", n.summary);
    }

    private static Map<String, Object> help(int id, String title, String content) {
        return map("create_time", 1700000000 + id * 86400, "sort", id, "id", id, "title", title, "status", 1, "content", content);
    }

    private String page(String id) {
        News n = null;
        for (News x : news) if (x.id.equals(id)) n = x;
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>");
        if (n == null) return sb.append("新闻不存在</title></head><body><p>新闻不存在</p></body></html>").toString();
        sb.append(html(n.title)).append("</title></head><body style=\"font-family:sans-serif;padding:12px\"><h2>")
                .append(html(n.title)).append("</h2><p style=\"color:#888\">").append(html(n.origin)).append(" · ")
                .append(html(n.author)).append("</p><img src=\"img/").append(n.id).append(".png\" style=\"width:100%\">");
        for (String para : n.body.split("\\|")) sb.append("<p>").append(html(para)).append("</p>");
        return sb.append("</body></html>").toString();
    }

    private static String html(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static byte[] png(int n) {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(COLORS[Math.floorMod(n - 1, COLORS.length)]);
        g.fillRect(0, 0, 160, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- json

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> envelope(int ret, String msg, Object data) { return map("ret", ret, "msg", msg, "data", data); }

    private static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, l.get(i));
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
