// Stand-in for the app's backend, for tests and the local run: every endpoint the app calls, on 127.0.0.1, worked
// out from each request, in-memory state and the config file beside it (stubs/server/config.json).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class StandInServer {
    static final String MD5_PREFIX = "RxUjygPDcWX6waedUYgwBtsqq6PoKKWK_";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final File startConfig = configFile();
    private JsonObject cfg;
    private String cfgPath;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /**
     * All accounts, keys, devices and records live only in memory and are gone once the process
     * ends; nothing is stored between runs.
     */
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> byKey = new HashMap<>(), byDevice = new HashMap<>(), byWechat = new HashMap<>();
    private final Set<String> cancelledDevices = new HashSet<>(), lockedDevices = new HashSet<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<String> uploads = new ArrayList<>();
    private long nextUserId = 100001, nextRecordId = 1, clockOffset;

    /** Starts on 127.0.0.1 and the given port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private StandInServer(int port) throws IOException {
        readConfig();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Reads the config file the property stubs.server.config names when it changes (a test's own values); unset, its first. */
    private void readConfig() throws IOException {
        String given = System.getProperty("stubs.server.config");
        File f = given != null ? new File(given) : startConfig;
        if (f.getPath().equals(cfgPath)) return;
        cfg = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
        cfgPath = f.getPath();
    }

    private static File configFile() {
        String given = System.getProperty("stubs.server.config");
        if (given != null) return new File(given);
        File f = new File("stubs/server/config.json");
        if (f.isFile()) return f;
        try { // target/test-classes -> project root
            File classes = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes.getParentFile().getParentFile(), "stubs/server/config.json");
        } catch (Exception e) {
            return f;
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The reports (report, sf/rk/cs) received so far, each as its parameters. */
    public synchronized List<Map<String, String>> reports() { return new ArrayList<>(reports); }

    /** The uploads (location, installed apps) received so far, each as its path and the user's id. */
    public synchronized List<String> uploads() { return new ArrayList<>(uploads); }
    /** The seconds in the foreground reported so far (game/last/time) by the user of the access key, -1 for no such user. */
    public synchronized long foregroundSeconds(String accessKey) {
        User u = byKey.get(accessKey);
        return u == null ? -1 : u.foregroundSeconds;
    }

    /** Moves the server's clock (day changes, cooldowns) forward by the given milliseconds. */
    public synchronized void shiftClock(long millis) { clockOffset += millis; }

    // ---------------------------------------------------------------- HTTP

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class Req {
        String path;
        Headers h;
        Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();
        String h(String name) { String v = h.getFirst(name); return v == null ? "" : v; }
        String p(String name) { String v = p.get(name); return v == null ? "" : v; }
        long pl(String name, long def) { try { return Long.parseLong(p(name)); } catch (NumberFormatException e) { return def; } }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req();
            r.h = ex.getRequestHeaders();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] apk = packageAt(r.path);
            if (apk != null) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, apk.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(apk); }
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) r.body = JsonParser.parseString(body).getAsJsonObject();
            else parseForm(body, r.p);
            boolean business = r.path.startsWith("bubuduo-ddhj/");
            if (business) r.path = r.path.substring("bubuduo-ddhj/".length());
            // bp/user/*, bp-extra-service/* and sf/* are served at the root only, the rest under both, as the app builds their URLs
            boolean rootOnly = r.path.startsWith("bp/") || r.path.startsWith("bp-extra-service/") || r.path.startsWith("sf/");
            synchronized (this) {
                readConfig();
                out = business && rootOnly ? null : route(r);
            }
            if (out == null) {
                status = 404;
                out = envelope(404, "no such endpoint: /" + r.path, null);
            } else if (!(out instanceof Bare)) {
                out = envelope(0, "", out);
            } else {
                out = ((Bare) out).value;
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            out = envelope(400, "bad request: " + e, null);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** The offered version's package where the version answer's url points (else null): a zip, as an APK is, naming the version; 64 KB, so a download reports progress. */
    private synchronized byte[] packageAt(String path) throws IOException {
        readConfig();
        JsonObject v = cfg.getAsJsonObject("version");
        if (!path.equals(v.get("url").getAsString())) return null;
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(v.get("version").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
            // The classes.dex entry holds random bytes, so the download is a zip of the right size
            // but no installable package.
            byte[] body = new byte[64 * 1024];
            random.nextBytes(body);
            zip.write(body);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** An answer written without the envelope (the uploads, the ID card match). */
    static final class Bare {
        final Object value;
        Bare(Object value) { this.value = value; }
    }

    static Map<String, Object> envelope(int code, String message, Object result) {
        return m("code", code, "message", message, "result", result);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private Object route(Req r) {
        switch (r.path) {
            case "bp/user/bindOrLoginByWechat": return wechatLogin(r);
            case "bp/user/register": return register(r);
            case "bp/user/info": return profile(user(r));
            case "bp/user/uploadLbs/client": return uploadLbs(r);
            case "bp-extra-service/cert/match": return new Bare(matchIdCard(r));
            case "bp/user/uploadInstalledApps": user(r).installed = r.p("pkgNames"); uploads.add(r.path + " " + user(r).id); return new Bare(m("result", true));
            case "version/updateAn": return version(r);
            case "real/name": return realNameCheck(r);
            case "friend/myPrenticeList": return prenticeList(r);
            case "bp/user/cancelUser": return cancel(r);
            case "sf/config/check": return checkLock(r);
            case "app/common": return conf(r);
            case "earningsPage/pageDetail": return income(user(r));
            case "earningsPage/contributeRecordList": return incomeRecords(r);
            case "game/last/time": return lastTime(r);
            case "report": case "sf/rk/cs": reports.add(new TreeMap<>(r.p)); return reports.size();
            case "app/open": return open(r);
            case "conf/url": return cfg.get("shareUrl").getAsString() + "&inviteCode=" + user(r).id;
            case "earningsPage/carouselData": return carousel();
            case "friend/submitBound": return masterInfo(r);
            case "friend/boundFriend": return bindMaster(r);
            case "ad/lookVideo": return lookVideo(r);
            case "game/search/video": return unlockedList(r);
            case "sign/award": return sign(user(r));
            case "game/money/big/reward": return bigRedBag(user(r));
            case "game/money/withdraw/reward": return bigRedBagCheck(user(r));
            case "mall/game/cash/list": return withdrawOptions(user(r));
            case "game/res/list": return quiz(r);
            case "mall/game": return withdraw(r);
            case "task/finish/daily": return finishTask(r);
            case "task/getHomePageTask": return taskPage(user(r));
            case "app/custom/video": return cfg.get("customVideos");
            case "game/newcomerRedEnvelope": return newUserReward(user(r));
            case "game/unlock/video/reward": return unlock(r);
            case "game/report/video": return reportEpisode(user(r));
            case "game/message": return gameMessage(user(r));
            case "mall/game/new/history": return withdrawHistory(user(r));
            case "game/circleRedBag/reward": return circle(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- state

    static final class Rec {
        long id, time, amount, balance, from;
        String kind;
    }

    static final class Withdrawal {
        long id, time, cash;
        int subType;
        String title;
    }

    static final class User {
        long id, createTime, balance, boundTime, contributed, lastVideoAt, boxNextAt, foregroundSeconds, pendingBig;
        String key, nick, photo = "", mobile = "", wechat, device, channel = "", brand = "", model = "", osVersion = "",
                romVersion = "", appVersion = "", realName, idCard, installed = "";
        Long masterId;
        boolean cancelled, restricted, newUserClaimed;
        int adsTotal, signDay, unlockCredits;
        LocalDate lastSign, day;
        int adsToday, boxesToday, circleToday, episodesToday;
        Map<Integer, long[]> tasks = new HashMap<>(); // task id -> {userNum, claimed, cooldown end}
        Map<Long, TreeSet<Integer>> unlocked = new HashMap<>();
        List<Rec> ledger = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        Map<String, String> lbs = new HashMap<>();
    }

    private long now() { return System.currentTimeMillis() + clockOffset; }

    private LocalDate today() { return date(now()); }

    private static LocalDate date(long ms) { return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate(); }

    private static String time(long ms) { return TIME.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }

    /** The user the accessKey header names; daily counters are reset on the first call of a day. */
    private User user(Req r) {
        User u = byKey.get(r.h("accessKey"));
        if (u == null || u.cancelled) throw new Fail(401, "登录已失效，请重新登录");
        if (!today().equals(u.day)) {
            u.day = today();
            u.adsToday = u.boxesToday = u.circleToday = u.episodesToday = 0;
            u.tasks.clear();
        }
        return u;
    }

    private User optUser(Req r) { return byKey.containsKey(r.h("accessKey")) ? user(r) : null; }

    private long credit(User u, String kind, long coins, long from) {
        Rec rec = new Rec();
        rec.id = nextRecordId++;
        rec.time = now();
        rec.kind = kind;
        rec.amount = coins;
        rec.from = from;
        u.balance += coins;
        rec.balance = u.balance;
        u.ledger.add(rec);
        return rec.id;
    }

    /** Coins a user earns by watching; the inviter and the inviter's inviter get their shares. */
    private long creditVideo(User u, String kind, long coins) {
        long id = credit(u, kind, coins, 0);
        JsonObject inv = cfg.getAsJsonObject("invite");
        User master = u.masterId == null ? null : users.get(u.masterId);
        if (master != null && !master.cancelled) {
            long share = coins * inv.get("prenticeRate").getAsLong() / 100;
            credit(master, "prentice", share, u.id);
            u.contributed += share;
            User grand = master.masterId == null ? null : users.get(master.masterId);
            if (grand != null && !grand.cancelled) credit(grand, "disciple", coins * inv.get("discipleRate").getAsLong() / 100, u.id);
        }
        return id;
    }

    private String yuan(long coins) {
        return String.format(Locale.ROOT, "%.2f", coins / (double) cfg.get("coinsPerYuan").getAsLong());
    }

    private long coinsPerCent() { return cfg.get("coinsPerYuan").getAsLong() / 100; }

    private JsonObject gm() { return cfg.getAsJsonObject("gameMessage"); }

    private JsonObject conf() { return cfg.getAsJsonObject("conf"); }

    private static long clamp(long v, JsonArray range) {
        return Math.max(range.get(0).getAsLong(), Math.min(range.get(1).getAsLong(), v));
    }

    // ---------------------------------------------------------------- accounts

    private String deviceOf(Req r) {
        for (String h : new String[]{"deviceId", "imei", "androidId"}) {
            String v = r.h(h);
            if (!v.isEmpty() && !v.equals("null")) return v;
        }
        throw new Fail(400, "缺少设备信息");
    }

    private void refuseCancelledDevice(Req r) {
        for (String h : new String[]{"deviceId", "imei", "androidId"})
            if (cancelledDevices.contains(r.h(h))) throw new Fail(403, "该设备的账号已注销，无法登录");
    }

    private User newUser(Req r, String device) {
        User u = new User();
        u.id = nextUserId++;
        u.createTime = now();
        u.device = device;
        u.nick = "游客" + u.id;
        u.channel = r.h("channel");
        u.brand = r.h("brand");
        u.model = r.h("model");
        u.osVersion = r.h("osVersion");
        u.romVersion = r.h("romVersion");
        u.appVersion = r.h("appVersion");
        users.put(u.id, u);
        newKey(u);
        return u;
    }

    private void newKey(User u) {
        if (u.key != null) byKey.remove(u.key);
        u.key = "ak_" + u.id + "_" + UUID.randomUUID().toString().replace("-", "");
        byKey.put(u.key, u);
    }

    private Object register(Req r) {
        refuseCancelledDevice(r);
        String device = deviceOf(r);
        User u = byDevice.get(device);
        boolean created = u == null;
        if (created) byDevice.put(device, u = newUser(r, device));
        return m("accessKey", u.key, "isRegistered", !created, "isNewUser", created);
    }

    private Object wechatLogin(Req r) {
        refuseCancelledDevice(r);
        String code = r.p("authCode");
        if (code.isEmpty()) throw new Fail(400, "微信授权失败");
        String device = deviceOf(r);
        // A real WeChat authorization code is good for one sign-in; here the same code signs the
        // same account in every time it is sent.
        User u = byWechat.get(code);
        // a WeChat account's first sign-in registers it, also where it takes over the device's visitor account
        boolean created = false, firstSignIn = u == null;
        if (u == null) {
            u = byDevice.get(device);
            if (u == null || u.wechat != null) {
                created = true;
                u = newUser(r, device);
                byDevice.putIfAbsent(device, u);
            }
            u.wechat = code; // the stand-in WeChat's code names the WeChat account
            u.nick = "微信用户" + u.id;
            byWechat.put(code, u);
        }
        // a sign-in on the account's own device leaves its earlier keys valid (requests under way go on); one on another
        // device takes the account there, and the old keys answer no more
        if (device.equals(u.device)) {
            u.key = null;
        } else {
            User moved = u;
            byKey.values().removeIf(k -> k == moved);
            u.device = device;
        }
        newKey(u);
        return m("accessKey", u.key, "isRegistered", !created, "isNewUser", firstSignIn);
    }

    private Object profile(User u) {
        return m("createTime", u.createTime, "id", u.id, "isAnonymous", u.wechat == null, "isRestricted", u.restricted,
                "os", 1, "state", u.restricted ? 1 : 0, "updateTime", now(), "appVersion", u.appVersion, "brand", u.brand,
                "channel", u.channel, "deviceId", u.device, "osVersion", u.osVersion, "romVersion", u.romVersion,
                "photoUrl", u.photo, "nickName", u.nick, "mobile", u.mobile);
    }

    private Object uploadLbs(Req r) {
        User u = user(r);
        if (!String.valueOf(u.id).equals(r.p("userId"))) return new Bare(m("result", false));
        u.lbs = new HashMap<>(r.p);
        uploads.add(r.path + " " + u.id);
        return new Bare(m("result", true));
    }

    private Object matchIdCard(Req r) {
        User u = user(r);
        // Only the name's characters, the number's form and check digit, the age and reuse by
        // another account are checked; the name is never matched against the number's holder.
        String name = str(r.body, "userName"), card = str(r.body, "cardNumber").toUpperCase(Locale.ROOT);
        if (!String.valueOf(u.id).equals(str(r.body, "userId"))) return m("success", false, "message", "用户信息不符");
        if (u.idCard != null) return m("success", u.idCard.equals(card), "message", u.idCard.equals(card) ? "已完成实名认证" : "已实名认证其他身份证");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) return m("success", false, "message", "请输入正确的姓名");
        LocalDate birth = idCardBirth(card);
        if (birth == null) return m("success", false, "message", "请输入正确的身份证号");
        if (ChronoUnit.YEARS.between(birth, today()) < 18) return m("success", false, "message", "未满18周岁，无法完成实名认证");
        for (User o : users.values())
            if (o != u && card.equals(o.idCard)) return m("success", false, "message", "该身份证已被其他账号使用");
        u.realName = name;
        u.idCard = card;
        return m("success", true, "message", "实名认证成功");
    }

    /** Birth date of a valid 18-digit ID number (GB 11643 check digit), else null. */
    private LocalDate idCardBirth(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return null;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) return null;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(today()) || birth.getYear() < 1900 ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object realNameCheck(Req r) {
        User u = user(r);
        JsonObject rn = cfg.getAsJsonObject("realName");
        return m("isShow", rn.get("isShow").getAsBoolean() && u.idCard == null, "isReal", u.idCard != null,
                "isLockShow", rn.get("isLockShow").getAsBoolean());
    }

    private Object cancel(Req r) {
        User u = user(r);
        u.cancelled = true;
        byKey.remove(u.key);
        if (u.wechat != null) byWechat.remove(u.wechat);
        cancelledDevices.add(u.device);
        byDevice.remove(u.device);
        for (String h : new String[]{"deviceId", "imei", "androidId"})
            if (!r.h(h).isEmpty()) { cancelledDevices.add(r.h(h)); byDevice.remove(r.h(h)); }
        return true;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- config handed out

    private Object version(Req r) {
        String rnd = r.p("rnd"), cur = r.p("appCurVersion");
        int n;
        try { n = Integer.parseInt(rnd); } catch (NumberFormatException e) { n = 0; }
        if (n < 1 || n > 20 || !md5Hex(MD5_PREFIX + cur + "_" + rnd).equalsIgnoreCase(r.p("sign")))
            throw new Fail(400, "签名错误");
        JsonObject v = cfg.getAsJsonObject("version");
        boolean newer = Long.parseLong(v.get("version").getAsString()) > r.pl("appCurVersion", 0);
        return m("desc", v.get("desc").getAsString(), "url", baseUrl() + v.get("url").getAsString(), "version", v.get("version").getAsString(),
                "versionDot", v.get("versionDot").getAsString(), "updateFlag", newer ? v.get("updateFlag").getAsInt() : -1);
    }

    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object checkLock(Req r) {
        List<String> pkgs = Arrays.stream(r.p("pkgNames").split("[,;\\s]+")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        String hit = "";
        for (JsonElement b : cfg.getAsJsonArray("blacklist")) if (pkgs.contains(b.getAsString())) hit = b.getAsString();
        // the check carries no device header but deviceId (empty here): the device is the one deviceOf gave the account
        User u = byKey.get(r.h("accessKey"));
        String device = u != null ? u.device : r.h("deviceId");
        if (!hit.isEmpty() && !device.isEmpty()) lockedDevices.add(device);
        boolean locked = !hit.isEmpty() || lockedDevices.contains(device);
        if (u == null) u = byDevice.get(device);
        if (locked && u != null) u.restricted = true;
        boolean ocpc = false;
        for (JsonElement c : cfg.getAsJsonArray("ocpcChannels")) ocpc |= r.h("channel").contains(c.getAsString());
        return m("lockKey", hit, "installedPkgList", pkgs, "locked", locked, "ocpc", ocpc);
    }

    private Object conf(Req r) {
        User u = optUser(r);
        JsonObject c = conf().deepCopy();
        long cap = c.get("leftAds").getAsLong();
        if (u != null) {
            c.addProperty("isShow", c.get("isShow").getAsBoolean() && u.masterId == null);
            c.addProperty("registerDay", ChronoUnit.DAYS.between(date(u.createTime), today()));
            c.addProperty("leftAds", Math.max(0, cap - u.adsToday));
        }
        return c;
    }

    private Object open(Req r) {
        JsonObject o = cfg.getAsJsonObject("open").deepCopy();
        boolean pass = false;
        for (JsonElement c : o.remove("passChannels").getAsJsonArray()) pass |= r.h("channel").contains(c.getAsString());
        o.addProperty("isAndroidPass", pass);
        return o;
    }

    // ---------------------------------------------------------------- invites

    private List<User> prentices(User u) {
        return users.values().stream().filter(o -> !o.cancelled && Objects.equals(o.masterId, u.id)).collect(Collectors.toList());
    }

    private boolean active(User u) { return u.adsTotal >= cfg.getAsJsonObject("invite").get("activeVideos").getAsInt(); }

    private Map<String, Object> prentice(User p, int grade) {
        return m("prenticeImg", p.photo, "prenticeName", p.nick, "prenticeMoney", p.contributed, "currentGrade", grade,
                "status", active(p) ? 1 : 0, "createTime", p.boundTime, "fakerPrenticeMoney", yuan(p.contributed),
                "tag", active(p) ? "已激活" : "未激活");
    }

    private Object prenticeList(Req r) {                                                   // status 1 my invitees, 2 theirs
        User u = user(r);
        List<User> list = prentices(u);
        if (r.pl("status", 1) == 2) list = list.stream().flatMap(p -> prentices(p).stream()).collect(Collectors.toList());
        list.sort(Comparator.comparingLong((User p) -> p.boundTime).reversed());
        int grade = (int) r.pl("status", 1);
        return page(list, r.pl("pageIndex", 1), r.pl("pageSize", 15)).stream().map(p -> prentice(p, grade)).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> all, long index, long size) {
        long from = Math.max(0, (index - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private long inviteIncome(User u, LocalDate day, String... kinds) {
        List<String> k = Arrays.asList(kinds);
        return u.ledger.stream().filter(e -> k.contains(e.kind) && (day == null || date(e.time).equals(day))).mapToLong(e -> e.amount).sum();
    }

    private Object income(User u) {
        JsonObject inv = cfg.getAsJsonObject("invite");
        List<User> ps = prentices(u);
        List<Map<String, Object>> top = ps.stream().sorted(Comparator.comparingLong((User p) -> p.contributed).reversed())
                .limit(3).map(p -> prentice(p, 1)).collect(Collectors.toList());
        long disciples = ps.stream().mapToLong(p -> prentices(p).size()).sum();
        LocalDate t = today();
        long todayAll = inviteIncome(u, t, "prentice", "disciple", "friendBound");
        long yearAll = u.ledger.stream().filter(e -> List.of("prentice", "disciple", "friendBound").contains(e.kind)
                && date(e.time).getYear() == t.getYear()).mapToLong(e -> e.amount).sum();
        long valid = ps.stream().filter(this::active).count();
        Map<String, Object> res = m("fixedAmount", inv.get("fixedAmount"), "friendList", top,
                "friendGold", yuan(inviteIncome(u, null, "prentice", "disciple", "friendBound")), "countFriend", ps.size(),
                "countDay", m("fakerPrenticeCount", yuan(todayAll), "total", todayAll, "prenticeCount", ps.size(), "discipleCount", disciples),
                "myContribute", yuan(u.contributed),
                "clientConf", m("riskDesc", inv.get("riskDesc").getAsString(), "friendIncome", inv.get("prenticeRate").getAsInt()),
                "yearIncome", yearAll,
                "today", m("total", todayAll, "prenticeMoney", inviteIncome(u, t, "prentice"), "discipleMoney", inviteIncome(u, t, "disciple"),
                        "fakerTotal", yuan(todayAll)),
                "validFriendNum", valid, "invalidFriendNum", ps.size() - valid, "masterValidPrentice", 0);
        User master = u.masterId == null ? null : users.get(u.masterId);
        if (master != null) {
            List<User> mps = prentices(master);
            res.put("master", m("nickName", master.nick, "photoUrl", master.photo, "userId", String.valueOf(master.id),
                    "goldAmount", master.balance, "todayAmount", inviteIncome(master, t, "prentice", "disciple", "friendBound")));
            res.put("masterCount", m("fakerPrenticeCount", String.valueOf(mps.size()), "total", inviteIncome(master, null, "prentice"),
                    "prenticeCount", mps.size(), "discipleCount", mps.stream().mapToLong(p -> prentices(p).size()).sum()));
            res.put("masterValidPrentice", mps.stream().filter(this::active).count());
        }
        return res;
    }

    private Object incomeRecords(Req r) {                                                  // one row a day, newest first
        User u = user(r);
        TreeMap<LocalDate, long[]> days = new TreeMap<>(Comparator.reverseOrder()); // total, prentice, disciple, videos, bound
        for (Rec e : u.ledger) {
            int col = List.of("", "prentice", "disciple", "", "friendBound").indexOf(e.kind);
            if (col <= 0) continue;
            long[] d = days.computeIfAbsent(date(e.time), k -> new long[5]);
            d[0] += e.amount;
            d[col] += e.amount;
            if (col == 1) d[3]++;
        }
        List<Object> rows = new ArrayList<>();
        days.forEach((day, d) -> rows.add(m("createTime", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                "fakerTotal", yuan(d[0]), "total", d[0], "prenticeMoney", d[1], "discipleMoney", d[2], "friendVideo", d[3], "friendBound", d[4])));
        return page(rows, r.pl("pageIndex", 1), r.pl("pageSize", 15));
    }

    private Object carousel() {
        List<Object> list = new ArrayList<>();
        for (User u : users.values()) {
            int n = prentices(u).size();
            if (n > 0 && !u.cancelled) list.add(m("friendNum", n, "id", String.valueOf(u.id), "photoUrl", u.photo, "nickName", u.nick,
                    "money", yuan(inviteIncome(u, null, "prentice", "disciple", "friendBound"))));
        }
        return list;
    }

    /** The would-be inviter, if the code names another live user and binding makes no cycle. */
    private User validMaster(User me, String code) {
        User master;
        try { master = users.get(Long.parseLong(code.trim())); } catch (NumberFormatException e) { return null; }
        for (User x = master; x != null; x = x.masterId == null ? null : users.get(x.masterId)) if (x == me) return null;
        return master == null || master.cancelled ? null : master;
    }

    private Object masterInfo(Req r) {
        User master = validMaster(user(r), r.p("masterId"));
        return master == null ? m("nickName", "", "photoUrl", "") : m("nickName", master.nick, "photoUrl", master.photo);
    }

    private Object bindMaster(Req r) {
        User u = user(r), master = validMaster(u, r.p("masterId"));
        if (master == null || u.masterId != null) return m("amount", 0, "success", false, "isSuccess", false);
        JsonObject inv = cfg.getAsJsonObject("invite");
        u.masterId = master.id;
        u.boundTime = now();
        long cents = inv.get("bindRewardCents").getAsLong();
        credit(u, "bound", cents * coinsPerCent(), master.id);
        credit(master, "friendBound", inv.get("masterRewardCents").getAsLong() * coinsPerCent(), u.id);
        return m("amount", cents, "success", true, "isSuccess", true);
    }

    // ---------------------------------------------------------------- rewarded videos, unlocks

    /** RSA value signature: the key is not here, so the shape is checked: base64url of one 64-byte block. */
    static boolean signShape(String sign) {
        if (sign == null || sign.isEmpty() || sign.equals("null")) return false;
        try {
            return Base64.getUrlDecoder().decode(sign).length == 64;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private Object lastTime(Req r) {
        User u = user(r);
        long t = r.body.has("time") ? r.body.get("time").getAsLong() : -1;
        if (!signShape(str(r.body, "sign")) || t < 0) throw new Fail(400, "签名错误");
        u.foregroundSeconds += t;
        return u.foregroundSeconds;
    }

    private Object lookVideo(Req r) {
        User u = user(r);
        if (!signShape(r.p("sign"))) throw new Fail(400, "签名错误");
        String desc = r.p("desc");
        long ecpm = Math.max(0, r.pl("num", 0)), now = now();
        long coins = ecpm * cfg.get("coinsPerEcpm").getAsLong();
        boolean ok = now - u.lastVideoAt >= conf().get("scanVideoLimit").getAsLong() * 1000
                && u.adsToday < conf().get("leftAds").getAsLong();
        JsonObject videoTask = task(1);
        long[] vt = videoTask == null ? null : progress(u, videoTask.get("id").getAsInt());
        if (ok && desc.equals("box")) {
            ok = u.boxesToday < cfg.getAsJsonObject("box").get("perDay").getAsInt() && now >= u.boxNextAt;
            coins = clamp(coins, gm().getAsJsonArray("boxValueRange"));
        } else if (ok && desc.equals("task")) {
            ok = vt != null && now >= vt[2] && vt[0] < videoTask.get("target").getAsLong();
            coins = ok ? Math.min(clamp(coins, gm().getAsJsonArray("rewardRange")), videoTask.get("gold").getAsLong()) : 0;
        } else {
            coins = clamp(coins, gm().getAsJsonArray("rewardRange"));
        }
        if (!ok) {
            return m("videoInfo", m("id", -1), "confValue", lookConf(u), "boxDetail", box(u),
                    "redBagDetail", m("canShow", false, "amount", 0, "award", u.balance, "isSuccess", false, "success", false, "curTotal", u.balance),
                    "rewardInfo", m("rewardAmount", 0, "isBalanceChanged", false, "balanceChanged", false, "balance", u.balance),
                    "reward", m("num", -1, "extra", u.balance), "userInfo", profile(u));
        }
        u.lastVideoAt = now;
        u.adsToday++;
        u.adsTotal++;
        long id = creditVideo(u, "video:" + desc, coins);
        advance(u, 2, 1);
        switch (desc) {
            case "box":
                u.boxesToday++;
                u.boxNextAt = now + cfg.getAsJsonObject("box").get("cooldownSeconds").getAsLong() * 1000;
                advance(u, 5, 1);
                break;
            case "task":
                vt[0]++;
                vt[2] = now + videoTask.get("cooldownSeconds").getAsLong() * 1000;
                break;
            case "unlock":
                u.unlockCredits++;
                break;
            default:
        }
        return m("videoInfo", m("id", id), "confValue", lookConf(u), "boxDetail", box(u),
                "redBagDetail", m("canShow", true, "amount", coins, "award", u.balance, "isSuccess", true, "success", true, "curTotal", u.balance),
                "rewardInfo", m("rewardAmount", coins, "isBalanceChanged", true, "balanceChanged", true, "balance", u.balance),
                "reward", m("num", coins, "extra", u.balance), "userInfo", profile(u));
    }

    private Object lookConf(User u) {
        long cap = conf().get("leftAds").getAsLong();
        return m("scanVideoLimit", conf().get("scanVideoLimit").getAsInt(), "leftAds", Math.max(0, cap - u.adsToday));
    }

    private Object unlockedList(Req r) {
        User u = user(r);
        TreeSet<Integer> eps = new TreeSet<>(u.unlocked.getOrDefault(r.pl("videoId", -1), new TreeSet<>()));
        for (int i = 1; i <= cfg.get("freeEpisodes").getAsInt(); i++) eps.add(i);
        return m("list", eps);
    }

    private Object unlock(Req r) {                                                         // spends one credit from ad/lookVideo desc=unlock
        User u = user(r);
        JsonArray sets = r.body.has("sets") ? r.body.getAsJsonArray("sets") : new JsonArray();
        if (!r.body.has("videoId") || sets.isEmpty() || sets.size() > gm().get("adUnlockVideoNum").getAsInt() || u.unlockCredits <= 0)
            return m("success", false);
        TreeSet<Integer> eps = u.unlocked.computeIfAbsent(r.body.get("videoId").getAsLong(), k -> new TreeSet<>());
        for (JsonElement e : sets) if (e.getAsInt() <= 0) return m("success", false);
        sets.forEach(e -> eps.add(e.getAsInt()));
        u.unlockCredits--;
        advance(u, 4, sets.size());
        return m("success", true);
    }

    private Object reportEpisode(User u) {
        u.episodesToday++;
        advance(u, 3, 1);
        return m("episodes", u.episodesToday);
    }

    // ---------------------------------------------------------------- tasks and sign-in

    private JsonObject task(int type) {
        for (JsonElement t : cfg.getAsJsonArray("tasks")) if (t.getAsJsonObject().get("type").getAsInt() == type) return t.getAsJsonObject();
        return null;
    }

    private long[] progress(User u, int taskId) { return u.tasks.computeIfAbsent(taskId, k -> new long[3]); }

    private void advance(User u, int type, int by) {
        JsonObject t = task(type);
        if (t == null) return;
        long[] p = progress(u, t.get("id").getAsInt());
        p[0] = Math.min(t.get("target").getAsLong(), p[0] + by);
    }

    private Map<String, Object> signDetail(User u) {
        LocalDate t = today();
        boolean signed = t.equals(u.lastSign), running = signed || t.minusDays(1).equals(u.lastSign);
        // after day 7 a new round starts, as sign/award counts it
        return m("awardConf", cfg.get("signAward"), "isSignDaily", signed, "day", running && (signed || u.signDay < 7) ? u.signDay : 0);
    }

    private Object sign(User u) {
        LocalDate t = today();
        if (t.equals(u.lastSign))
            return m("addRedBag", m("amount", 0, "curTotal", u.balance, "status", false), "success", false);
        u.signDay = t.minusDays(1).equals(u.lastSign) && u.signDay < 7 ? u.signDay + 1 : 1;
        u.lastSign = t;
        long award = cfg.getAsJsonArray("signAward").get(u.signDay - 1).getAsLong();
        credit(u, "sign", award, 0);
        return m("addRedBag", m("amount", award, "curTotal", u.balance, "status", canWithdraw(u)), "success", true);
    }

    private boolean canWithdraw(User u) {
        for (JsonElement o : cfg.getAsJsonObject("withdraw").getAsJsonArray("options"))
            if (o.getAsJsonObject().get("cash").getAsLong() * 100 <= u.balance) return true;
        return false;
    }

    private Object taskPage(User u) {
        List<Object> list = new ArrayList<>();
        long now = now();
        for (JsonElement e : cfg.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("id").getAsInt(), type = t.get("type").getAsInt(), target = t.get("target").getAsInt();
            long[] p = progress(u, id);
            long userNum = type == 6 ? prentices(u).size() : p[0];
            int state = p[1] == 1 || (type == 1 && userNum >= target) ? 2 : type != 1 && userNum >= target ? 1 : 0;
            int cool = type == 1 && p[2] > now ? (int) ((p[2] - now + 999) / 1000) : 0;
            list.add(m("id", id, "title", t.get("title").getAsString(), "desc", t.get("desc").getAsString(), "gold", t.get("gold").getAsLong(),
                    "h5Icon", "", "type", type, "state", state, "target", target, "userNum", userNum, "extra", m("lastTime", cool),
                    "showMoney", type == 6 ? cfg.getAsJsonObject("invite").get("masterRewardCents").getAsLong() : 0,
                    "coolDownTime", cool, "itemType", 0, "downTime", ""));
        }
        return m("signDetail", signDetail(u), "taskDailyList", list);
    }

    private Object finishTask(Req r) {
        User u = user(r);
        int id = (int) r.pl("taskId", -1);
        JsonObject t = null;
        for (JsonElement e : cfg.getAsJsonArray("tasks")) if (e.getAsJsonObject().get("id").getAsInt() == id) t = e.getAsJsonObject();
        if (t == null) throw new Fail(400, "任务不存在");
        long[] p = progress(u, id);
        int type = t.get("type").getAsInt();
        long done = type == 6 ? prentices(u).size() : p[0];
        if (p[1] == 1) throw new Fail(10, "奖励已领取，请明天再来~");
        // status: the target is reached (a video task pays through its videos); taskNum: this stage's reward is taken
        if (type == 1 || done < t.get("target").getAsLong()) return m("amount", 0, "curTotal", u.balance, "status", false, "taskNum", 0);
        p[1] = 1;
        long gold = t.get("gold").getAsLong();
        credit(u, "task", gold, 0);
        return m("amount", gold, "curTotal", u.balance, "status", true, "taskNum", 1);
    }

    // ---------------------------------------------------------------- game message, box, circle, new user

    private Map<String, Object> box(User u) {
        int left = Math.max(0, cfg.getAsJsonObject("box").get("perDay").getAsInt() - u.boxesToday);
        int down = u.boxNextAt > now() ? (int) ((u.boxNextAt - now() + 999) / 1000) : 0;
        return m("userDownTime", down, "sub", left, "success", left > 0 && down == 0);
    }

    private Object gameMessage(User u) {
        JsonObject g = gm().deepCopy(), c = g.getAsJsonObject("circleRedBag");
        g.add("sexRecommendCsj", g.get("sexRecommend"));
        g.add("circleRedBag", gson.toJsonTree(m("isShow", u.circleToday < cfg.getAsJsonObject("circle").get("perDay").getAsInt(),
                "circleDetail", m("timeCircle", c.get("timeCircle").getAsInt(), "target", c.get("target").getAsInt()))));
        g.add("boxDetail", gson.toJsonTree(box(u)));
        g.addProperty("userAmount", u.balance);
        g.addProperty("isAwardNewPeople", u.newUserClaimed);
        g.addProperty("userCreateTime", u.createTime);
        g.addProperty("serverTime", now());
        g.addProperty("messageTime", now());
        return g;
    }

    private Object newUserReward(User u) {
        if (u.newUserClaimed) throw new Fail(10, "新人红包已领取");
        u.newUserClaimed = true;
        long amount = cfg.get("newUserReward").getAsLong();
        credit(u, "newUser", amount, 0);
        return m("money", m("amount", amount, "curTotal", u.balance, "status", false),
                "redBagNum", m("amount", amount, "curTotal", u.balance, "status", false));
    }

    private Object circle(Req r) {                                                         // the lap the app counts (type); its target-th is the golden egg
        User u = user(r);
        JsonObject c = cfg.getAsJsonObject("circle");
        int perDay = c.get("perDay").getAsInt(), target = gm().getAsJsonObject("circleRedBag").get("target").getAsInt();
        long lap = r.pl("type", 0);
        if (lap < 1 || lap > target || u.circleToday >= perDay) return m("redBagTotal", u.balance, "success", false, "redBagIncrease", 0, "isShow", u.circleToday < perDay);
        u.circleToday++;
        JsonArray range = c.getAsJsonArray("reward");
        long min = range.get(0).getAsLong(), max = range.get(1).getAsLong();
        long add = lap == target ? c.get("eggReward").getAsLong() : min + (long) (random.nextDouble() * (max - min + 1));
        credit(u, "circle", add, 0);
        return m("redBagTotal", u.balance, "success", true, "redBagIncrease", add, "isShow", u.circleToday < perDay);
    }

    // ---------------------------------------------------------------- withdraw

    private JsonObject withdrawCfg() { return cfg.getAsJsonObject("withdraw"); }

    private boolean withdrawnToday(User u) {
        return u.withdrawals.stream().anyMatch(w -> date(w.time).equals(today()));
    }

    private Object withdrawOptions(User u) {                                               // option cash in cents, 100 coins a cent
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (JsonElement e : withdrawCfg().getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            list.add(m("cash", o.get("cash").getAsLong(), "column", "", "condition", m("beforeNeed", o.get("beforeNeed")),
                    "delay", false, "index", i++, "model", "wechat", "name", o.get("name").getAsString(), "subType", o.get("subType").getAsInt(),
                    "tag", o.get("tag").getAsString(), "id", o.get("subType").getAsLong(), "amount", o.get("cash").getAsLong() / 100, "fee", 0));
        }
        return m("redBag", u.balance, "redBagRate", cfg.get("coinsPerYuan").getAsInt(), "todayLimit", withdrawnToday(u),
                "weChatWithdrawList", list);
    }

    private Object withdraw(Req r) {
        User u = user(r);
        JsonObject opt = null;
        for (JsonElement e : withdrawCfg().getAsJsonArray("options"))
            if (e.getAsJsonObject().get("subType").getAsLong() == r.pl("subType", -1)) opt = e.getAsJsonObject();
        if (opt == null) throw new Fail(20, "提现档位不存在");
        if (u.restricted) throw new Fail(-2, "账号异常，暂时无法提现");
        if (u.wechat == null) throw new Fail(21, "请先绑定微信");
        if (withdrawnToday(u)) throw new Fail(22, "今日已提现，请明天再来");
        for (JsonElement need : opt.getAsJsonArray("beforeNeed"))
            if (u.withdrawals.stream().noneMatch(w -> w.subType == need.getAsInt())) throw new Fail(23, "请先完成前一档提现");
        int subType = opt.get("subType").getAsInt();
        if (opt.has("once") && opt.get("once").getAsBoolean() && u.withdrawals.stream().anyMatch(w -> w.subType == subType))
            throw new Fail(23, "该档位仅可提现一次");
        long cash = opt.get("cash").getAsLong(), cost = cash * 100;
        if (u.balance < cost) throw new Fail(24, "余额不足");
        // No money is paid out: the withdrawal only takes the coins off the balance and books a
        // record, which withdrawHistory shows as settled once settleSeconds have passed.
        credit(u, "withdraw", -cost, 0);
        Withdrawal w = new Withdrawal();
        w.id = nextRecordId++;
        w.time = now();
        w.cash = cash;
        w.subType = opt.get("subType").getAsInt();
        w.title = "微信提现" + opt.get("name").getAsString();
        u.withdrawals.add(w);
        u.pendingBig += withdrawCfg().get("bigRedBag").getAsLong();
        // the cash popup reads amount as coins (formatLargeNumber: 10000 coins show as 1元), as the balance
        return m("amount", cost, "curAccount", u.balance, "cash", cost, "balance", u.balance);
    }

    private Object bigRedBagCheck(User u) {
        return m("exists", u.pendingBig > 0, "money", u.pendingBig);
    }

    private Object bigRedBag(User u) {
        long add = u.pendingBig;
        if (add > 0) credit(u, "bigRedBag", add, 0);
        u.pendingBig = 0;
        return m("redBagAdd", add > 0, "redBagIncrease", add, "redBagTotal", u.balance, "success", add > 0, "amount", add, "balance", u.balance);
    }

    private Object withdrawHistory(User u) {                                               // QwHisData {count, list}
        long settle = withdrawCfg().get("settleSeconds").getAsLong() * 1000, now = now();
        List<Object> list = new ArrayList<>();
        for (int i = u.withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = u.withdrawals.get(i);
            // Settlement here depends on elapsed time alone, measured on the shifted clock, with
            // no payment result behind it.
            boolean done = now - w.time >= settle;
            list.add(m("status", done ? 3 : 1, "title", w.title, "channel", "wechat", "amount", w.cash, "createTime", time(w.time),
                    "updateTime", time(done ? w.time + settle : w.time), "subtype", w.subType, "lastTime", done ? w.time + settle : w.time));
        }
        return m("count", (long) list.size(), "list", list);
    }

    // ---------------------------------------------------------------- quiz

    private Object quiz(Req r) {
        List<JsonElement> all = new ArrayList<>();
        cfg.getAsJsonArray("quiz").forEach(all::add);
        long page = Math.max(1, r.pl("page", 1)), size = Math.max(1, r.pl("size", 10));
        return m("nextPage", page * size < all.size() ? page + 1 : -1, "list", page(all, page, size));
    }
}
