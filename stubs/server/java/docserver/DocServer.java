/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. A small JDK HttpServer with
 * in-memory state loaded from seed.json, implementing the contract of spec/server.md for tests and the start command.
 */
package docserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * 后端服务替身：HTTP 通道、响应信封、令牌校验、文件与网页
 */
public class DocServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** 接口处理器 */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 业务错误：code 写入信封 */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 上传的一个文件部分 */
    static class Part {
        String name, fileName, contentType;
        byte[] data;
    }

    /** 一次请求：查询参数、表单、JSON 体、上传文件、当前医生 */
    static class Req {
        String method, path;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>(), headers = new HashMap<>();
        JsonObject body;
        List<Part> parts = new ArrayList<>();
        Store.Doctor doc;
        Store.Token token;

        /** 按名取值（JSON 体、表单、查询） */
        String s(String n) {
            if (body != null && body.has(n) && !body.get(n).isJsonNull()) {
                JsonElement e = body.get(n);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(n)) return form.get(n);
            return query.get(n);
        }

        int i(String name, int def) {
            String v = s(name);
            try {
                return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw err(400, "参数" + name + "格式错误");
            }
        }

        JsonArray arr(String name) {
            JsonElement e = body == null ? null : body.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        }

        List<String> strs(String name) {
            JsonArray a = arr(name);
            if (a == null) return null;
            List<String> l = new ArrayList<>();
            for (JsonElement e : a) if (!e.isJsonNull()) l.add(e.getAsString());
            return l;
        }
    }

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    /** 正在处理的请求数, 测试据此等到没有请求在路上 */
    private final AtomicInteger mBusy = new AtomicInteger();
    private final Store mStore;
    private final int mPort;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final List<String> mOpen = Arrays.asList("verifyCode", "login", "authCodeLogin", "version", "greenType", "dictInfo");

    private DocServer(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mPort = mServer.getAddress().getPort();
        mStore = Store.load(baseUrl());
        new AccountApi(mStore).register(this);
        new ChatApi(mStore).register(this);
        new RecipeApi(mStore).register(this);
        new PatientApi(mStore).register(this);
        mExecutor = Executors.newFixedThreadPool(4);
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", ex -> {
            mBusy.incrementAndGet();
            try {
                dispatch(ex);
            } finally {
                mBusy.decrementAndGet();
            }
        });
        mServer.start();
    }

    /** 在 127.0.0.1:port 启动（port 为 0 时任选空闲端口），返回运行中的服务 */
    public static DocServer start(int port) {
        try {
            return new DocServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 没有正在处理的请求 */
    public boolean isIdle() {
        return mBusy.get() == 0;
    }

    /** 停止服务 */
    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** 基础地址，以 / 结尾 */
    public String baseUrl() {
        return "http://127.0.0.1:" + mPort + "/";
    }

    /** 内存中的全部状态 */
    public Store store() {
        return mStore;
    }

    /** 最近一次发往该手机号的短信验证码 */
    public String lastSmsCode(String phone) {
        synchronized (mStore) {
            return mStore.lastSmsCode(phone);
        }
    }

    /** 命令行启动：端口取 args[0]，默认 18080，直到进程被结束 */
    public static void main(String[] args) throws InterruptedException {
        DocServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[docserver] listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    void on(String path, Handler h) {
        mRoutes.put(path, h);
    }

    // ---------------------------------------------------------------- dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            path = URLDecoder.decode(path, "UTF-8");
            Req r = parse(ex, path);
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
            } else if (path.startsWith("apk/")) {
                byte[] apk = new byte[22];
                apk[0] = 'P';
                apk[1] = 'K';
                apk[2] = 5;
                apk[3] = 6;
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.endsWith(".htm") || path.endsWith(".html")) {
                String html;
                synchronized (mStore) {
                    html = Pages.page(mStore, path.replaceFirst("\\.html?$", ""), r);
                }
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Handler h = mRoutes.get(path);
                JsonObject env;
                if (h == null) {
                    env = envelope(404, "接口不存在: " + path, null);
                } else {
                    synchronized (mStore) {
                        try {
                            if (!mOpen.contains(path)) authorize(r);
                            env = envelope(200, "success", v(h.handle(r)));
                        } catch (ApiError e) {
                            env = envelope(e.code, e.getMessage(), null);
                        }
                    }
                }
                send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(envelope(e.code, e.getMessage(), null)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(envelope(500, "服务器内部错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void authorize(Req r) {
        String tok = r.headers.get("authorization");
        if (tok == null || tok.isEmpty()) tok = r.headers.get("token");
        if (tok == null || tok.isEmpty()) tok = r.query.get("token");
        if (tok != null && tok.startsWith("Bearer ")) tok = tok.substring(7).trim();
        Store.Token t = mStore.liveToken(tok);
        if (t == null) throw err(401, "登录已过期，请重新登录");
        r.token = t;
        r.doc = mStore.doctor(t.doctorFlow);
        String df = r.s("doctorFlow");
        if (df != null && !df.isEmpty() && !df.equals(t.doctorFlow)) throw err(403, "无权访问该医生的数据");
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.FileData f;
        synchronized (mStore) {
            f = mStore.file(name);
        }
        if (f == null) send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.contentType, f.bytes);
    }

    // ---------------------------------------------------------------- request parsing

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        r.query = urlParams(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ct = r.headers.getOrDefault("content-type", "").toLowerCase();
        if (ct.startsWith("multipart/")) {
            r.parts = multipart(body, r.headers.get("content-type"));
        } else if (ct.contains("x-www-form-urlencoded")) {
            r.form = urlParams(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                try {
                    r.body = new JsonParser().parse(s).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw err(400, "请求体不是合法的 JSON");
                }
            }
        }
        return r;
    }

    private static Map<String, String> urlParams(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            m.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        String b = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) b = p.substring(9).replace("\"", "");
        }
        if (b == null) return parts;
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            Part part = new Part();
            for (String line : new String(body, start, hdrEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (low.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- shared helpers

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String or(String a, String b) {
        return empty(a) ? b : a;
    }

    /** 把 Java 值转成 JSON */
    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof String) return new JsonPrimitive((String) x);
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) x) a.add(v(e));
            return a;
        }
        return GSON.toJsonTree(x);
    }

    /** 键值对构造 JSON 对象 */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], v(kv[i + 1]));
        return j;
    }

    /** 分页：pageIndex 从 1 开始，越界返回空列表 */
    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = (Math.max(pageIndex, 1) - 1) * pageSize;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    static int pageCount(int total, int pageSize) {
        return (total + pageSize - 1) / pageSize;
    }

    /** AES/ECB/PKCS5Padding 解密，密钥为密钥串 UTF-8 字节截断/补零到 16 字节；失败返回 null */
    static String decrypt(String base64, String key) {
        try {
            byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** 解密出的明文（解密失败时按原文） */
    static String plain(String sent, String key) {
        if (sent == null) return null;
        String p = decrypt(sent, key);
        return p == null ? sent : p;
    }

    /** 生成二维码 PNG 并存为文件，返回其地址 */
    static String qrCode(Store st, String fileName, String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            st.putFile(fileName, "image/png", png(img), "qrcode", null);
            return st.url(fileName);
        } catch (Exception e) {
            throw err(500, "二维码生成失败: " + e.getMessage());
        }
    }

    /** 种子数据里引用的示例图片：按名字取色的小图 */
    static byte[] sampleImage(String name) {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(0x808080 | (name.hashCode() & 0x7F7F7F));
        g.setColor(c);
        g.fillRect(0, 0, 160, 160);
        g.setColor(c.darker());
        g.fillOval(40, 40, 80, 80);
        g.dispose();
        try {
            return png(img);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 种子数据里引用的示例语音：一秒静音 WAV */
    static byte[] sampleWav() {
        int n = 8000;
        byte[] w = new byte[44 + n];
        System.arraycopy("RIFF".getBytes(StandardCharsets.ISO_8859_1), 0, w, 0, 4);
        le(w, 4, 36 + n, 4);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1), 0, w, 8, 8);
        le(w, 16, 16, 4);
        le(w, 20, 1, 2);
        le(w, 22, 1, 2);
        le(w, 24, 8000, 4);
        le(w, 28, 8000, 4);
        le(w, 32, 1, 2);
        le(w, 34, 8, 2);
        System.arraycopy("data".getBytes(StandardCharsets.ISO_8859_1), 0, w, 36, 4);
        le(w, 40, n, 4);
        Arrays.fill(w, 44, w.length, (byte) 0x80);
        return w;
    }

    private static void le(byte[] b, int off, int val, int len) {
        for (int i = 0; i < len; i++) b[off + i] = (byte) (val >> (8 * i));
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }
}
