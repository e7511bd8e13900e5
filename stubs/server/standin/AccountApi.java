// Stand-in for the app's servers: accounts (login, verify codes, register, passwords, profile, avatar),
// balance, the seven-day present, the version check, customer-service chat and static files.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import static standin.Http.o;
import static standin.Http.ok;

final class AccountApi {
    static final DateTimeFormatter CHAT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    static final Map<String, byte[]> UPLOADS = new HashMap<>();

    private AccountApi() {
    }

    static void register() {
        Main.route(AccountApi::serviceLogin, "/user/login");
        Main.route(AccountApi::login, "/mobile/user/login");
        Main.route(AccountApi::logout, "/mobile/user/logout");
        Main.route(AccountApi::verifyCode, "/mobile/user/accountVerifyCode");
        Main.route(AccountApi::registerUser, "/mobile/user/register");
        Main.route(AccountApi::resetPassword, "/mobile/user/resetPasswordByVerify");
        Main.route(AccountApi::bindMobile, "/mobile/user/bindMobile");
        Main.route(AccountApi::changePassword, "/mobile/user/changePassword");
        Main.route(AccountApi::updateInfo, "/mobile/user/updateInfo");
        Main.route(AccountApi::balance, "/mobile/dollar/getBalance");
        Main.route(AccountApi::sevenDay, "/mobile/activity/sevenday");
        Main.route(AccountApi::joinStatus, "/mobile/activity/checkUserJoinStatus");
        Main.route(AccountApi::appVersion, "/Download/appLastVersion");
        Main.route(AccountApi::chats, "/user/chats");
        Main.route(AccountApi::staticFile, "/static/*");
    }

    static Store s() {
        return Main.store;
    }

    /** A success envelope whose message the app shows to the user. */
    static Map<String, Object> okSaying(String message, Object data) {
        Map<String, Object> m = ok(data);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> loginData(Store.User u) {
        return o("uid", String.valueOf(u.uid), "username", u.username, "mobile", u.mobile, "email", u.email,
                "nickName", u.nickName == null ? "" : u.nickName, "mobilecheck", u.mobilecheck, "avatar", u.avatar);
    }

    private static Store.User checkPassword(String account, String md5) {
        Store.User u = s().findAccount(account);
        if (u == null || md5 == null || !u.pwdMd5.equalsIgnoreCase(md5.trim())) return null;
        return u;
    }

    /** https www.app-service.example/user/login: email (any account name) and the plain password. */
    static Object serviceLogin(Http.Req r) {
        String account = r.p("email", r.p("userName"));
        String password = r.p("password");
        Store.User u = password == null ? null : checkPassword(account, Store.md5(password));
        if (u == null) {
            return o("status", 0, "msg", "用户名或密码错误");
        }
        Http.Res res = Http.Res.json(o("status", 1, "msg", "登录成功", "uid", String.valueOf(u.uid)));
        // Domain=.example: the app's cookie store sends it on to the other *.example hosts
        res.headers.put("Set-Cookie", "JSESSIONID=" + s().newSession(u.uid) + "; Domain=.example; Path=/");
        return res;
    }

    /** /mobile/user/login: userName and the lowercase md5 of the password; sets the session cookie. */
    static Object login(Http.Req r) {
        String account = r.req("userName");
        Store.User u = checkPassword(account, r.req("password"));
        if (u == null) {
            throw new Http.Fail(s().findAccount(account) == null ? "404" : "403", "用户名或密码错误");
        }
        Http.Res res = Http.Res.json(ok(loginData(u)));
        res.headers.put("Set-Cookie", "JSESSIONID=" + s().newSession(u.uid) + "; Path=/; HttpOnly");
        return res;
    }

    static Object logout(Http.Req r) {
        String sid = r.cookies.get("JSESSIONID");
        if (sid != null) s().sessions.remove(sid);
        return ok(null);
    }

    static String mobile(Http.Req r) {
        String m = r.req("mobile");
        if (!m.matches("1\\d{10}")) throw new Http.Fail("400", "手机号格式不正确");
        return m;
    }

    /** type reg (number must be new), forget (number must be registered), bind (logged in, number free). */
    static Object verifyCode(Http.Req r) {
        String mobile = mobile(r);
        String type = r.p("type", "reg");
        Store.User owner = s().findByMobile(mobile);
        switch (type) {
            case "reg":
                if (owner != null) throw new Http.Fail("409", "该手机号已注册");
                break;
            case "forget":
                if (owner == null) throw new Http.Fail("404", "该手机号未注册");
                break;
            case "bind":
                // the app sends this call without the session cookie; bindMobile itself needs it
                Store.User me = s().optionalUser(r);
                if (owner != null && owner != me) throw new Http.Fail("409", "该手机号已被其他账号绑定");
                break;
            default:
                throw new Http.Fail("400", "未知的验证码类型: " + type);
        }
        s().sendCode(mobile, type);
        return okSaying("验证码已发送", o("mobile", mobile, "expireSeconds", s().data.settings.verifyCodeSeconds));
    }

    static Object registerUser(Http.Req r) {
        String mobile = mobile(r);
        String pwd = r.req("password");
        if (s().findByMobile(mobile) != null || s().findAccount(mobile) != null) throw new Http.Fail("409", "该手机号已注册");
        s().useCode(mobile, "reg", r.req("verify"));
        Store.User u = new Store.User();
        u.uid = s().nextUid++;
        u.username = mobile;
        u.mobile = mobile;
        u.email = "";
        u.nickName = "";
        u.pwdMd5 = pwd.toLowerCase();
        u.balance = s().data.settings.newUserBalance;
        u.mobilecheck = true;
        u.regdate = LocalDateTime.now();
        s().users.put(u.uid, u);
        return okSaying("注册成功, 请登录", loginData(u));
    }

    static Object resetPassword(Http.Req r) {
        String account = r.p("userName", r.p("mobile"));
        Store.User u = s().findAccount(account);
        if (u == null) throw new Http.Fail("404", "该账号不存在");
        s().useCode(u.mobile, "forget", r.req("verify"));
        u.pwdMd5 = r.req("password").toLowerCase();
        return okSaying("密码已重置, 请用新密码登录", null);
    }

    static Object bindMobile(Http.Req r) {
        Store.User u = s().user(r);
        String mobile = mobile(r);
        Store.User owner = s().findByMobile(mobile);
        if (owner != null && owner != u) throw new Http.Fail("409", "该手机号已被其他账号绑定");
        s().useCode(mobile, "bind", r.req("verify"));
        u.mobile = mobile;
        u.mobilecheck = true;
        return okSaying("手机绑定成功", loginData(u));
    }

    static Object changePassword(Http.Req r) {
        Store.User u = s().user(r);
        if (!u.pwdMd5.equalsIgnoreCase(r.req("oldPassword"))) throw new Http.Fail("403", "原密码错误");
        u.pwdMd5 = r.req("newPassword").toLowerCase();
        return okSaying("密码修改成功", null);
    }

    /** Multipart: nickName (at most 10), email, and/or an avatar file (field avatar or uploadFile). */
    static Object updateInfo(Http.Req r) {
        Store.User u = s().user(r);
        String nick = r.p("nickName");
        if (nick != null) {
            if (nick.isEmpty() || nick.length() > 10) throw new Http.Fail("400", "昵称长度须为 1-10 个字");
            u.nickName = nick;
        }
        String email = r.p("email");
        if (email != null) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Http.Fail("400", "邮箱格式不正确");
            Store.User other = s().findAccount(email);
            if (other != null && other != u) throw new Http.Fail("409", "该邮箱已被使用");
            u.email = email;
        }
        Http.UploadedFile f = r.files.containsKey("avatar") ? r.files.get("avatar") : r.files.get("uploadFile");
        if (f != null) {
            if (f.bytes.length == 0) throw new Http.Fail("400", "头像文件为空");
            String name = "avatar/" + u.uid + "-" + s().next("avatar", 1) + ".jpg";
            UPLOADS.put(name, f.bytes);
            u.avatar = "http://" + (r.host.isEmpty() ? "fs.travelapp.example" : r.host) + "/mobile/static/" + name;
        } else if (nick == null && email == null) {
            throw new Http.Fail("400", "没有要修改的资料");
        }
        return okSaying("保存成功", loginData(u));
    }

    static Object balance(Http.Req r) {
        return ok(s().user(r).balance);
    }

    /** Day n (1..presentDays) of the user's present run, or 0 when the run is over. */
    private static boolean presentOpen(Store.User u) {
        LocalDate today = LocalDate.now();
        LocalDate first = u.firstPresentDay == null ? today : u.firstPresentDay;
        return !today.isAfter(first.plusDays(s().data.settings.presentDays - 1)) && !u.presentDays.contains(today);
    }

    static Object sevenDay(Http.Req r) {
        Store.User u = s().user(r);
        if (!presentOpen(u)) {
            String msg = u.presentDays.contains(LocalDate.now()) ? "今天已经领取过了, 明天再来" : "七日礼活动已结束";
            return ok(o("status", "1", "msg", msg));
        }
        if (u.firstPresentDay == null) u.firstPresentDay = LocalDate.now();
        u.presentDays.add(LocalDate.now());
        int amount = s().data.settings.presentAmount;
        u.balance += amount;
        return ok(o("status", "0", "msg", "领取成功, 获得 " + amount + " 个夺宝币 (第 " + u.presentDays.size() + " 天)",
                "amount", amount, "balance", u.balance));
    }

    static Object joinStatus(Http.Req r) {
        Store.User u = s().user(r);
        if (presentOpen(u)) return ok(o("status", "4", "msg", "今天的礼物可以领取"));
        return ok(o("status", "1", "msg", u.presentDays.contains(LocalDate.now()) ? "今天已领取" : "活动已结束"));
    }

    static Object appVersion(Http.Req r) {
        com.google.gson.JsonObject app = s().data.settings.app;
        int latest = app.get("ver").getAsInt();
        int mine = r.i("ver", 0);
        return o("status", 1, "pf", r.p("pf", "android"), "ver", latest, "vername", app.get("vername").getAsString(),
                "url", app.get("url").getAsString(), "pomp", app.get("pomp").getAsString(), "update", latest > mine);
    }

    /** Customer-service chat: action=list [after=time] or action=ask msg=...; needs the session cookie. */
    static Object chats(Http.Req r) {
        Store.User u = s().optionalUser(r);
        if (u == null) return o("status", 0, "msg", "请先登录");
        List<Store.Chat> mine = s().chats.computeIfAbsent(u.uid, k -> new ArrayList<>());
        String action = r.p("action", "list");
        if (action.equals("ask")) {
            String msg = r.p("msg", "");
            if (msg.isEmpty()) return o("status", 0, "msg", "消息不能为空");
            LocalDateTime t = LocalDateTime.now();
            Store.Chat ask = new Store.Chat();
            ask.time = t.format(CHAT_TIME);
            ask.msg = msg;
            ask.type = "ASK";
            mine.add(ask);
            Store.Chat answer = new Store.Chat();
            answer.time = t.plusNanos(1_000_000).format(CHAT_TIME);
            answer.msg = reply(u, msg);
            answer.type = "ANSWER";
            mine.add(answer);
            return o("status", 1, "msg", "ok", "time", ask.time);
        }
        if (!action.equals("list")) return o("status", 0, "msg", "未知操作: " + action);
        String after = r.p("after");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) { // newest first
            Store.Chat c = mine.get(i);
            if (after != null && !after.isEmpty() && c.time.compareTo(after) <= 0) continue;
            out.add(o("time", c.time, "msg", c.msg, "type", c.type));
        }
        return o("status", 1, "msg", "ok", "chats", out);
    }

    /** The service's answer, worked out from the question and the asker's own records. */
    static String reply(Store.User u, String msg) {
        String m = msg.toLowerCase();
        StringBuilder sb = new StringBuilder("您好" + (u.nickName == null || u.nickName.isEmpty() ? "" : ", " + u.nickName) + ". ");
        boolean answered = false;
        if (m.contains("余额") || m.contains("币") || m.contains("balance")) {
            sb.append("您的夺宝币余额是 ").append(u.balance).append(". ");
            answered = true;
        }
        if (m.contains("订单") || m.contains("order")) {
            int[] counts = TicketApi.orderCounts(u.uid);
            int[] mall = MallApi.orderCounts(u.uid);
            sb.append("您有 ").append(counts[0]).append(" 个机票订单 (未支付 ").append(counts[1]).append(" 个), ")
                    .append(mall[0]).append(" 个商城订单 (未支付 ").append(mall[1]).append(" 个). ");
            answered = true;
        }
        if (m.contains("券") || m.contains("coupon")) {
            sb.append("您有 ").append(MallApi.usableCoupons(u.uid)).append(" 张可用优惠券. ");
            answered = true;
        }
        if (!answered) {
            sb.append("已收到您的问题 \"").append(msg.length() > 30 ? msg.substring(0, 30) + "..." : msg)
                    .append("\", 客服会在工作时间 (9:00-18:00) 回复您.");
        }
        return sb.toString().trim();
    }

    /** Uploaded avatars, and for any other name a small PNG whose colour comes from the name; pages as HTML. */
    static Object staticFile(Http.Req r) throws Exception {
        String name = r.path.substring(r.path.indexOf("/static/") + "/static/".length());
        if (UPLOADS.containsKey(name)) return Http.Res.bytes("image/jpeg", UPLOADS.get(name));
        if (name.endsWith(".html")) return Http.Res.html(Pages.page(name, r));
        if (name.startsWith("avatar/")) throw new Http.Fail("404", "没有这个文件: " + name, 404, null);
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Http.Res.bytes("image/png", out.toByteArray());
    }
}
