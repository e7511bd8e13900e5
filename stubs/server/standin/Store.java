// Stand-in for the app's servers: the seed data (stubs/server/data.json) and the in-memory state
// (users, sessions, verify codes, sales, orders, coupons, chats) that every handler reads and changes.
package standin;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // ---- seed data, as in data.json ----
    static final class Data {
        Settings settings;
        List<UserSeed> users;
        List<Country> countries;
        List<City> cities;
        List<Airport> airports;
        List<Airline> airlines;
        List<Flight> flights;
        List<HotLine> hotLines;
        List<Map<String, String>> blowCategories;
        List<BlowProduct> blowProducts;
        List<BlowSeed> blowSeed;
        List<String> mallCategories;
        List<MallProduct> mallProducts;
        List<CouponDef> coupons;
        List<UserCouponSeed> userCoupons;
        List<RedeemCode> redeemCodes;
        Map<String, List<Ad>> ads;
    }

    static final class Settings {
        JsonObject app;
        int verifyCodeSeconds = 300;
        int newUserBalance;
        int presentAmount = 5;
        int presentDays = 7;
        int drawDelaySeconds;
        int pageSize = 10;
        int orderPayMinutes = 30;
        String imageBase = "http://fs.example/static/img/";
        String pageBase = "http://fs.example/mobile/static/";
    }

    static final class UserSeed {
        int uid;
        String username, mobile, email, password, nickName;
        int balance;
        boolean mobilecheck;
    }

    static final class Country {
        String code, name, nameCN;
    }

    static final class City {
        String code, name, nameEN, country, tz, region;
        int utcOffset;
        double tempC, swing, wet;
    }

    static final class Airport {
        String iata, icao, name, nameCN, cityCode;
        List<String> terminals;
    }

    static final class Airline {
        String fs, iata, icao, name, nameCN;
    }

    static final class Leg {
        String dep, arr, time, depTerminal, gate, arrTerminal, baggage;
        int minutes;
    }

    static final class Fare {
        int adult, adultTax, child, childTax, seats;
    }

    static final class Flight {
        String carrier, number;
        List<Leg> legs;
        int delayMinutes;
        List<Integer> cancelledWeekdays;
        List<Map<String, String>> codeshares;
        Map<String, Fare> fares;

        String code() {
            return carrier + number;
        }
    }

    static final class HotLine {
        String from, to, type;
        int inDays;
    }

    static final class BlowProduct {
        int id, price, onlineDays, depStart, depEnd;
        String title, summary, category, img;
    }

    static final class BlowSeed {
        int productId;
        List<Map<String, Integer>> buys;
    }

    static final class MallProduct {
        int id, mallPrice, stock, onlineDays, depStart, depEnd, sold;
        String title, summary, category, img;
        boolean availableCoupon, recommend;
        List<Integer> invalidDays;
    }

    static final class CouponDef {
        int id, value, lastDays;
        List<Integer> products;
    }

    static final class UserCouponSeed {
        int uid, coupon;
    }

    static final class RedeemCode {
        String sn;
        int coupon;
    }

    static final class Ad {
        String type, img, url;
        Integer product, mallProduct;
        Feature feature;
    }

    static final class Feature {
        String title, img;
        List<Integer> products, mallProducts;
    }

    // ---- state ----
    static final class User {
        int uid;
        String username, mobile, email, pwdMd5, nickName, avatar = "";
        int balance;
        boolean mobilecheck;
        LocalDateTime regdate = LocalDateTime.now();
        final Set<LocalDate> presentDays = new HashSet<>();
        LocalDate firstPresentDay;
    }

    static final class VerifyCode {
        String mobile, type, code;
        LocalDateTime expires;
        boolean used;
    }

    static final class Chat {
        String time, msg, type;
    }

    final File dataFile;
    final File smsLog;
    final SecureRandom random = new SecureRandom();
    Data data;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final List<VerifyCode> codes = new ArrayList<>();
    final Map<Integer, List<Chat>> chats = new HashMap<>();
    final Map<String, Object> bag = new HashMap<>(); // per-area state, owned by the Api classes
    int nextUid = 2001;
    private final Map<String, Integer> counters = new HashMap<>();

    Store(File dataFile, File smsLog) throws IOException {
        this.dataFile = dataFile;
        this.smsLog = smsLog;
        reset();
    }

    /** Loads data.json again and forgets every change. */
    synchronized void reset() throws IOException {
        data = Http.GSON.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Data.class);
        users.clear();
        sessions.clear();
        codes.clear();
        chats.clear();
        bag.clear();
        counters.clear();
        for (UserSeed s : data.users) {
            User u = new User();
            u.uid = s.uid;
            u.username = s.username;
            u.mobile = s.mobile == null ? "" : s.mobile;
            u.email = s.email == null ? "" : s.email;
            u.pwdMd5 = md5(s.password);
            u.nickName = s.nickName;
            u.balance = s.balance;
            u.mobilecheck = s.mobilecheck;
            u.regdate = LocalDateTime.now().minusDays(30);
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
        }
    }

    int next(String counter, int start) {
        int v = counters.getOrDefault(counter, start);
        counters.put(counter, v + 1);
        return v;
    }

    // ---- users and sessions ----
    Integer sessionUser(Http.Req r) {
        String sid = r.cookies.get("JSESSIONID");
        return sid == null ? null : sessions.get(sid);
    }

    /** The logged-in user of the request; without a valid session -> error envelope code 401. */
    User user(Http.Req r) {
        if (r.uid == null || !users.containsKey(r.uid)) {
            throw new Http.Fail("401", "请先登录");
        }
        return users.get(r.uid);
    }

    User optionalUser(Http.Req r) {
        return r.uid == null ? null : users.get(r.uid);
    }

    User findAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values()) {
            if (account.equalsIgnoreCase(u.username) || account.equals(u.mobile) || account.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    User findByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    String newSession(int uid) {
        String sid = new BigInteger(130, random).toString(32).toUpperCase();
        sessions.put(sid, uid);
        return sid;
    }

    // ---- verify codes, "sent" by appending to the message log ----
    VerifyCode sendCode(String mobile, String type) {
        VerifyCode c = new VerifyCode();
        c.mobile = mobile;
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = LocalDateTime.now().plusSeconds(data.settings.verifyCodeSeconds);
        for (VerifyCode old : codes) {
            if (old.mobile.equals(mobile) && old.type.equals(type)) old.used = true;
        }
        codes.add(c);
        String line = LocalDateTime.now().format(TIME) + "\tto=" + mobile + "\ttype=" + type + "\tcode=" + c.code
                + "\ttext=您的验证码是 " + c.code + ", " + (data.settings.verifyCodeSeconds / 60) + " 分钟内有效\n";
        try {
            smsLog.getParentFile().mkdirs();
            try (Writer w = new OutputStreamWriter(new FileOutputStream(smsLog, true), StandardCharsets.UTF_8)) {
                w.write(line);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + smsLog, e);
        }
        return c;
    }

    /** Checks and uses up a code; a wrong, used or expired code -> error envelope. */
    void useCode(String mobile, String type, String code) {
        VerifyCode found = null;
        for (int i = codes.size() - 1; i >= 0; i--) {
            VerifyCode c = codes.get(i);
            if (c.mobile.equals(mobile) && c.type.equals(type) && !c.used) {
                found = c;
                break;
            }
        }
        if (found == null || code == null || !found.code.equals(code.trim())) {
            throw new Http.Fail("410", "验证码错误");
        }
        if (LocalDateTime.now().isAfter(found.expires)) {
            found.used = true;
            throw new Http.Fail("411", "验证码已过期, 请重新获取");
        }
        found.used = true;
    }

    // ---- lookups in the seed data ----
    City city(String code) {
        for (City c : data.cities) if (c.code.equalsIgnoreCase(code)) return c;
        return null;
    }

    Airport airport(String iata) {
        for (Airport a : data.airports) if (a.iata.equalsIgnoreCase(iata)) return a;
        return null;
    }

    Airline airline(String fs) {
        for (Airline a : data.airlines) if (a.fs.equalsIgnoreCase(fs)) return a;
        return null;
    }

    Country country(String code) {
        for (Country c : data.countries) if (c.code.equalsIgnoreCase(code)) return c;
        return null;
    }

    /** Airports of a city code, or the airport itself when an airport code is given. */
    List<String> airportsOf(String code) {
        List<String> out = new ArrayList<>();
        if (code == null) return out;
        for (Airport a : data.airports) if (a.cityCode.equalsIgnoreCase(code)) out.add(a.iata);
        if (out.isEmpty() && airport(code) != null) out.add(airport(code).iata);
        return out;
    }

    String image(String name) {
        return data.settings.imageBase + name;
    }

    // ---- helpers ----
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of a list as {records, total, pageNo, pageSize, totalPage}. */
    Map<String, Object> page(List<?> all, Http.Req r) {
        int pageNo = Math.max(1, r.i("pageNo", r.i("pageno", 1)));
        int pageSize = Math.max(1, r.i("pageSize", r.i("pagesize", data.settings.pageSize)));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, to)));
        m.put("total", String.valueOf(all.size()));
        m.put("pageNo", pageNo);
        m.put("pageSize", pageSize);
        m.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        return m;
    }

    static <T> List<T> filter(List<T> in, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : in) if (p.test(t)) out.add(t);
        return out;
    }

    static <T> List<T> reversed(List<T> in) {
        List<T> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }

    /** "1"/"true" -> true, "0"/"false" -> false, anything else (absent, "") -> null. */
    static Boolean flag(String v) {
        if (v == null) return null;
        if (v.equals("1") || v.equalsIgnoreCase("true")) return true;
        if (v.equals("0") || v.equalsIgnoreCase("false")) return false;
        return null;
    }

    /** Accepts yyyy-MM-dd, yyyy-M-d, yyyy/MM/dd. */
    static LocalDate parseDay(String s) {
        if (s == null) throw new Http.Fail("400", "缺少日期");
        String[] p = s.trim().split("[-/ ]");
        try {
            if (p.length >= 3) {
                if (p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
                if (p[2].length() == 4) return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
            }
        } catch (Exception e) {
            // falls through
        }
        throw new Http.Fail("400", "日期格式不对: " + s);
    }
}
