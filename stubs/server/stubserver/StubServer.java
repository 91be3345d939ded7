// Local stand-in for the app's server: answers every REST, stream, file and page route the app calls from in-memory state.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int FREE_TALKS = 5;
    public static final int FREE_GENERATIONS = 3;
    /** Membership months per chooseType of /chat-order; 0 means permanent. */
    private static final int[] PLAN_MONTHS = {1, 3, 12, 0};

    /** Orders marked paid. The server never adds to it; only test code does. */
    public final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Raw update config; "{base}" is replaced by baseUrl() when served. */
    public volatile String updateConfig = resource("update.json");
    public final List<String> downloadEvents = Collections.synchronizedList(new ArrayList<>());

    private static final Set<String> AUTHORIZED = Set.of("/jjjapi/userInfo", "/bind-phone", "/code-bind-phone",
            "/check-phone", "/bind-wx", "/jjjapi/checkTalk", "/jjjapi/checkgenorator", "/jjjapi/createImg",
            "/chat-order", "/order-status", "/ali-pay");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> usedOnce = new HashSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> chatList;
    private final Map<String, Object> chatDetail;
    private final List<Map<String, Object>> forbidden;

    private static final class User {
        final String id;
        String phone;
        String wx;
        int talks;
        int generations;

        User(String id) {
            this.id = id;
        }
    }

    private record Order(String no, User user, int plan, LocalDate day) {
    }

    @SuppressWarnings("unchecked")
    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        chatList = list(Json.parse(resource("chat-list.json").replace("{base}", baseUrl())));
        chatDetail = (Map<String, Object>) Json.parse(resource("chat-detail.json"));
        forbidden = list(Json.parse(resource("forbidden.json")));
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            s.log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        String result;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("Authorization");
            String page = page(path, query);
            if (path.startsWith("/files/")) {
                result = file(ex, path.substring("/files/".length()));
            } else if (path.equals("/jjjapi/talk") || path.equals("/jjjapi/generator")) {
                result = stream(ex, path, token, raw);
            } else if (page != null) {
                result = send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/AppSetUp")) {
                byte[] config = updateConfig.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                result = send(ex, 200, "application/json; charset=utf-8", config);
            } else {
                Map<String, Object> answer = rest(path, token, raw, query, ex.getRequestHeaders().getFirst("Content-Type"));
                int status = answer == null ? 404 : 200;
                if (answer == null) answer = fail(404, "not found");
                send(ex, status, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
                result = status + " code " + answer.get("code") + " " + answer.get("msg");
            }
        } catch (Exception e) {
            result = "failed: " + e;
        } finally {
            ex.close();
        }
        log(ex.getRequestMethod() + " " + path + " -> " + result);
    }

    private static String send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        return String.valueOf(status);
    }

    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> rest(String path, String token, byte[] raw, Map<String, String> query, String contentType) {
        User user = token == null ? null : byToken.get(token);
        if (AUTHORIZED.contains(path) && user == null) return fail(401, "登录已失效，请重新登录");
        // A body other than the recording's upload is read as JSON only when its type says so.
        if (raw.length > 0 && !path.equals("/aiwav/asr") && (contentType == null || !contentType.startsWith("application/json"))) {
            return fail(415, "不支持的内容类型");
        }
        Map<String, Object> in = json(raw);
        switch (path) {
            case "/device-login" -> {
                String deviceId = str(in, "deviceId");
                if (deviceId.isBlank()) return fail(400, "设备ID为空");
                if (!md5(deviceId + "SIGN_SALT").equals(str(in, "sign"))) return fail(403, "签名错误");
                return ok(login(byDevice.computeIfAbsent(deviceId, d -> new User(String.format("%06d", byDevice.size() + 1)))));
            }
            case "/jjjapi/userInfo" -> {
                String avatar = "avatar/" + user.id + ".png";
                files.computeIfAbsent(avatar, k -> Media.png(k, 128, false));
                String exp = expiry(user);
                return ok(map("userName", user.phone == null ? "游客" + user.id : user.phone.substring(0, 3) + "****" + user.phone.substring(7),
                        "userAvatar", baseUrl() + "/files/" + avatar,
                        "userGrade", exp == null ? "普通用户" : "会员用户",
                        "expTime", exp == null ? "" : exp));
            }
            case "/bind-phone" -> {
                String phoneToken = str(in, "phoneToken");
                if (phoneToken.isBlank() || !usedOnce.add("phone:" + phoneToken)) return fail(400, "一键登录凭证无效");
                return ok(login(bindPhone(user, "13" + String.format("%09d", Math.floorMod(md5(phoneToken).hashCode(), 1_000_000_000)))));
            }
            case "/send-code" -> {
                String phone = str(in, "phone");
                if (!phone.matches("1\\d{10}")) return fail(400, "手机号格式错误");
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                log("SMS to " + phone + ": " + code);
                return ok(null);
            }
            case "/code-bind-phone" -> {
                String phone = str(in, "phone");
                String code = str(in, "code");
                if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return fail(400, "验证码错误");
                smsCodes.remove(phone);
                return ok(login(bindPhone(user, phone)));
            }
            case "/check-phone" -> {
                return user.phone != null ? ok(null) : fail(400, "未绑定手机号");
            }
            case "/bind-wx" -> {
                String code = str(in, "code");
                if (code.isBlank() || !usedOnce.add("wx:" + code)) return fail(400, "微信授权无效");
                user.wx = "wx_" + md5(code).substring(0, 16);
                return ok(login(user));
            }
            case "/jjjapi/checkTalk", "/jjjapi/checkgenorator" -> {
                boolean talk = path.endsWith("checkTalk");
                if (expiry(user) != null) return ok(null);
                if ((talk ? user.talks : user.generations) >= (talk ? FREE_TALKS : FREE_GENERATIONS)) {
                    return fail(403, "免费次数已用完，开通会员后可继续使用");
                }
                if (talk) user.talks++;
                else user.generations++;
                return ok(null);
            }
            case "/jjjapi/createImg" -> {
                String prompt = str(in, "prompt");
                if (prompt.isBlank()) return fail(400, "请输入图片描述");
                return ok(keep("img/" + id() + ".png", Media.png(prompt, 512, false)));
            }
            case "/aiwav/asr" -> {
                byte[] wav = Media.part(raw, contentType, "file");
                try {
                    if (wav == null) throw new IllegalArgumentException("缺少音频文件");
                    return ok(String.format(Locale.ROOT, "语音消息，时长%.1f秒", Media.seconds(wav)));
                } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                    String msg = e instanceof IllegalArgumentException ? e.getMessage() : "WAV音频格式错误";
                    return map("code", 400, "msg", msg, "data", msg);
                }
            }
            case "/aiwav/tts", "/aiwav/entts" -> {
                String txt = query.getOrDefault("txt", "");
                if (txt.isBlank()) return fail(400, "文本为空");
                return ok(keep("tts/" + id() + ".wav", Media.speech(txt, query.getOrDefault("name", ""))));
            }
            case "/chat-list" -> {
                for (Map<String, Object> category : chatList) {
                    for (Map<String, Object> tool : list(category.get("list"))) {
                        files.computeIfAbsent("icon/" + tool.get("id") + ".png", k -> Media.png(k, 96, true));
                    }
                }
                return ok(chatList);
            }
            case "/chat-detailv2" -> {
                Object tid = in.get("tid");
                Object fields = chatDetail.get(tid instanceof Number n ? String.valueOf(n.longValue()) : String.valueOf(tid));
                return fields == null ? fail(404, "工具不存在") : ok(fields);
            }
            case "/chat-list/forbidden" -> {
                return ok(forbidden);
            }
            case "/download-event" -> {
                downloadEvents.add(new String(raw, StandardCharsets.UTF_8));
                return ok(null);
            }
            case "/chat-order" -> {
                int plan = in.get("chooseType") instanceof Number n && n.doubleValue() == n.intValue() ? n.intValue() : -1;
                if (plan < 0 || plan >= PLAN_MONTHS.length) return fail(400, "无效的套餐");
                String no = "ORD" + (orders.size() + 1) + String.format("%06d", random.nextInt(1_000_000));
                orders.put(no, new Order(no, user, plan, LocalDate.now()));
                return ok(no);
            }
            case "/order-status" -> {
                Order order = orders.get(str(in, "orderId"));
                return order != null && order.user == user && paidOrders.contains(order.no) ? ok(null) : fail(402, "未支付");
            }
            case "/ali-pay" -> {
                Order order = orders.get(str(in, "orderNo"));
                if (order == null || order.user != user) return fail(404, "订单不存在");
                return ok(map("gateway_url", baseUrl() + "/pay/gateway?orderNo=" + URLEncoder.encode(order.no, StandardCharsets.UTF_8)));
            }
            case "/convert-cdk" -> {
                return fail(400, "兑换码无效");
            }
            default -> {
                return null;
            }
        }
    }

    /** "永久", the end date of the paid months (yyyy-MM-dd), or null when the user is not a member. */
    private String expiry(User user) {
        LocalDate end = null;
        for (Order o : orders.values()) {
            if (o.user != user || !paidOrders.contains(o.no)) continue;
            if (PLAN_MONTHS[o.plan] == 0) return "永久";
            end = (end == null || end.isBefore(o.day) ? o.day : end).plusMonths(PLAN_MONTHS[o.plan]);
        }
        return end != null && end.isAfter(LocalDate.now()) ? end.toString() : null;
    }

    /** A phone that already belongs to an account logs into that account; otherwise it is bound to this user. */
    private User bindPhone(User user, String phone) {
        for (User u : byDevice.values()) {
            if (phone.equals(u.phone)) return u;
        }
        user.phone = phone;
        return user;
    }

    private Map<String, Object> login(User user) {
        String token = id() + id();
        byToken.put(token, user);
        return map("Authorization", token);
    }

    private String keep(String name, byte[] data) {
        files.put(name, data);
        return baseUrl() + "/files/" + name;
    }

    private String stream(HttpExchange ex, String path, String token, byte[] raw) throws IOException, InterruptedException {
        boolean known;
        synchronized (this) {
            known = token != null && byToken.containsKey(token);
        }
        if (!known) return send(ex, 401, "text/plain; charset=utf-8", "unauthorized".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> in = json(raw);
        boolean talk = path.endsWith("talk");
        List<Map<String, Object>> messages = list(talk ? in.values().stream().filter(v -> v instanceof List).findFirst().orElse(null) : in.get("prompt"));
        int lastUser = -1;
        for (int k = 0; k < messages.size(); k++) {
            if ("user".equals(messages.get(k).get("role"))) lastUser = k;
        }
        String last = lastUser < 0 ? "" : str(messages.get(lastUser), "content");
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        for (Map<String, Object> word : forbidden) {
            if (!str(word, "str").isBlank() && last.contains(str(word, "str"))) {
                out.write("data: {\"code\":3}\n\n".getBytes(StandardCharsets.UTF_8));
                return "200 blocked";
            }
        }
        String reply = talk ? talkReply(messages.size(), last) : writing(str(in, "typeId"), messages, lastUser, last);
        int[] chars = reply.codePoints().toArray();
        int step = chars.length / 15 + 2;
        for (int k = 0; k < chars.length; k += step) {
            String piece = new String(chars, k, Math.min(step, chars.length - k));
            out.write(("data: " + Json.write(List.of(map("content", piece, "role", "assistant"))) + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            Thread.sleep(20);
        }
        return "200 streamed " + reply.length() + " chars";
    }

    private static String talkReply(int count, String last) {
        if (last.isBlank()) return "你好，请问有什么可以帮你？";
        String quoted = last.length() > 300 ? last.substring(0, 300) + "…" : last;
        return "你说的是“" + quoted + "”。这是本次对话的第" + count + "条消息，我已经收到，我们可以继续聊。";
    }

    private String writing(String typeId, List<Map<String, Object>> messages, int lastUser, String last) {
        String title = "创作";
        for (Map<String, Object> category : chatList) {
            for (Map<String, Object> tool : list(category.get("list"))) {
                if (typeId.equals(tool.get("id"))) title = str(tool, "title");
            }
        }
        List<String> fields = new ArrayList<>();
        String topic = "";
        int k = 0;
        for (; k < messages.size() && "user".equals(messages.get(k).get("role")); k++) {
            String[] field = str(messages.get(k), "content").split(":", 2);
            if (field.length < 2 || field[1].isBlank()) continue;
            fields.add(field[0] + "：" + field[1]);
            if (topic.isEmpty()) topic = field[1];
        }
        StringBuilder b = new StringBuilder("《").append(title).append("》\n").append(String.join("；", fields)).append("\n");
        b.append("围绕“").append(topic.isEmpty() ? title : topic).append("”，先点明主题，再分段展开细节，最后总结全文，兼顾以上")
                .append(fields.size()).append("项要求。");
        if (lastUser >= k) b.append("\n按你的补充“").append(last).append("”，已调整上文。");
        return b.toString();
    }

    private String file(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null && !name.contains("..")) {
            try (InputStream in = StubServer.class.getResourceAsStream("files/" + name)) {
                if (in != null) data = in.readAllBytes();
            }
        }
        if (data == null) return send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d{1,18})-(\\d{0,18})").matcher(range == null ? "" : range.trim());
        if (!m.matches()) return send(ex, 200, type, data);
        long from = Long.parseLong(m.group(1));
        long to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Long.parseLong(m.group(2)), data.length - 1);
        if (from >= data.length || to < from) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            return send(ex, 416, type, new byte[0]);
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        return send(ex, 206, type, Arrays.copyOfRange(data, (int) from, (int) to + 1));
    }

    private synchronized String page(String path, Map<String, String> query) {
        return switch (path) {
            case "/pay/gateway" -> {
                String no = query.getOrDefault("orderNo", "");
                yield text("订单支付", orders.containsKey(no)
                        ? "订单 " + no.replaceAll("[^A-Za-z0-9]", "") + " 待支付，请完成支付后返回应用。" : "订单不存在。");
            }
            default -> null;
        };
    }

    private static String text(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 200, "msg", "success", "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(byte[] raw) {
        try {
            return Json.parse(new String(raw, StandardCharsets.UTF_8)) instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
        } catch (IllegalArgumentException e) {
            return Map.of();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (value instanceof List<?> items) {
            for (Object item : items) if (item instanceof Map) l.add((Map<String, Object>) item);
        }
        return l;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    private String id() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing resource stubserver/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceFirst("^(\\s*//[^\n]*\n)+", "");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
