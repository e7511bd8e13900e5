// Stand-in for the app's servers: test hooks under /__standin/ (any host) that let a test reset the
// state, read the last verify code, and change fares, stock, balances and settings; plus the small
// HTML pages the app opens in its WebView (sale info, product details, rules).
package standin;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Http.o;
import static standin.Http.ok;

final class TestHooks {
    private TestHooks() {
    }

    static void register() {
        Main.route(r -> {
            Main.store.reset();
            AccountApi.UPLOADS.clear();
            if ("clear".equals(r.p("sms"))) Main.store.smsLog.delete();
            return ok(o("reset", true));
        }, "/__standin/reset");
        Main.route(TestHooks::sms, "/__standin/sms");
        Main.route(TestHooks::fare, "/__standin/fare");
        Main.route(TestHooks::balance, "/__standin/balance");
        Main.route(TestHooks::stock, "/__standin/stock");
        Main.route(TestHooks::settings, "/__standin/settings");
        Main.route(TestHooks::expireCodes, "/__standin/expireCodes");
        Main.route(TestHooks::draw, "/__standin/draw");
        Main.route(TestHooks::ageWin, "/__standin/ageWin");
        Main.route(TestHooks::paid, "/__standin/paid");
        Main.route(TestHooks::state, "/__standin/state");
    }

    static Store s() {
        return Main.store;
    }

    /** The last code sent to mobile (same as the last "to=<mobile>" line of target/stand-in/sms.log). */
    static Object sms(Http.Req r) {
        String mobile = r.req("mobile");
        for (int i = s().codes.size() - 1; i >= 0; i--) {
            Store.VerifyCode c = s().codes.get(i);
            if (c.mobile.equals(mobile)) return ok(o("mobile", mobile, "type", c.type, "code", c.code, "used", c.used,
                    "expires", c.expires.format(Store.TIME)));
        }
        throw new Http.Fail("404", "没有发给 " + mobile + " 的验证码");
    }

    /** flight=MU583 cabin=Y [adult] [adultTax] [child] [childTax] [seats]: overrides the fare from now on. */
    static Object fare(Http.Req r) {
        Store.Flight f = TicketApi.flight(r.req("flight"));
        if (f == null) throw new Http.Fail("404", "没有航班 " + r.p("flight"));
        String cabin = r.p("cabin", "Y").toUpperCase();
        Store.Fare cur = TicketApi.fare(f, cabin);
        if (cur == null) throw new Http.Fail("404", f.code() + " 没有舱位 " + cabin);
        Store.Fare n = new Store.Fare();
        n.adult = r.i("adult", cur.adult);
        n.adultTax = r.i("adultTax", cur.adultTax);
        n.child = r.i("child", cur.child);
        n.childTax = r.i("childTax", cur.childTax);
        n.seats = r.i("seats", cur.seats);
        TicketApi.st().fareOverride.put(f.code() + ":" + cabin, n);
        return ok(n);
    }

    static Store.User account(Http.Req r) {
        Store.User u = r.p("uid") != null ? s().users.get(r.i("uid", -1)) : s().findAccount(r.req("account"));
        if (u == null) throw new Http.Fail("404", "没有这个用户");
        return u;
    }

    static Object balance(Http.Req r) {
        Store.User u = account(r);
        u.balance = r.i("balance", u.balance);
        return ok(o("uid", u.uid, "balance", u.balance));
    }

    static Object stock(Http.Req r) {
        Store.MallProduct p = MallApi.product(r.i("productId", -1));
        MallApi.st().stock.put(p.id, r.i("stock", MallApi.st().stock.get(p.id)));
        return ok(o("productId", p.id, "stock", MallApi.st().stock.get(p.id)));
    }

    static Object settings(Http.Req r) {
        Store.Settings st = s().data.settings;
        st.drawDelaySeconds = r.i("drawDelaySeconds", st.drawDelaySeconds);
        st.orderPayMinutes = r.i("orderPayMinutes", st.orderPayMinutes);
        st.verifyCodeSeconds = r.i("verifyCodeSeconds", st.verifyCodeSeconds);
        st.presentAmount = r.i("presentAmount", st.presentAmount);
        st.newUserBalance = r.i("newUserBalance", st.newUserBalance);
        if (r.p("appVer") != null) st.app.addProperty("ver", r.i("appVer", 1));
        return ok(st);
    }

    static Object expireCodes(Http.Req r) {
        String mobile = r.req("mobile");
        int n = 0;
        for (Store.VerifyCode c : s().codes) {
            if (c.mobile.equals(mobile)) {
                c.expires = LocalDateTime.now().minusSeconds(1);
                n++;
            }
        }
        return ok(o("expired", n));
    }

    /** Draws a full sale now, whatever its count-down. */
    static Object draw(Http.Req r) {
        BlowApi.State st = BlowApi.st();
        BlowApi.Sale x = BlowApi.sale(st, r.i("saleId", -1));
        if (!x.stats.equals("SALE")) throw new Http.Fail("409", "这一期不在等待开奖: " + x.stats);
        BlowApi.draw(st, x);
        return ok(BlowApi.saleJson(st, x));
    }

    /** saleId=<drawn sale> days=<n>: the sale was drawn n days earlier (a win may be redeemed for 30 days). */
    static Object ageWin(Http.Req r) {
        BlowApi.State st = BlowApi.st();
        BlowApi.Sale x = BlowApi.sale(st, r.i("saleId", -1));
        if (x.winTime == null) throw new Http.Fail("409", "这一期还没有开奖");
        x.winTime = x.winTime.minusDays(r.i("days", 31));
        return ok(BlowApi.saleJson(st, x));
    }

    /** Stand-in for a payment gateway's notification: po=<ticket po> or orderId=<mall order> becomes paid. */
    static Object paid(Http.Req r) {
        if (r.p("po") != null) {
            for (TicketApi.Order o : TicketApi.st().orders) {
                if (o.po.equals(r.p("po"))) {
                    o.status = "PAID";
                    return ok(o("po", o.po, "status", o.status));
                }
            }
        }
        if (r.p("orderId") != null) {
            for (MallApi.Order o : MallApi.st().orders) {
                if (o.orderId.equals(r.p("orderId"))) {
                    o.status = "PAY";
                    return ok(o("orderId", o.orderId, "status", o.status));
                }
            }
        }
        throw new Http.Fail("404", "没有这个订单");
    }

    static Object state(Http.Req r) {
        List<Object> users = new ArrayList<>();
        for (Store.User u : s().users.values()) {
            users.add(o("uid", u.uid, "username", u.username, "mobile", u.mobile, "email", u.email, "nickName", u.nickName,
                    "balance", u.balance, "avatar", u.avatar, "mobilecheck", u.mobilecheck));
        }
        List<Object> sales = new ArrayList<>();
        BlowApi.State bs = BlowApi.st();
        for (BlowApi.Sale x : bs.sales) sales.add(BlowApi.saleJson(bs, x));
        return ok(o("users", users, "sessions", s().sessions.size(), "sales", sales,
                "ticketOrders", TicketApi.st().orders.size(), "mallOrders", MallApi.st().orders.size()));
    }
}

/** The HTML pages under .../static/*.html, made from the data. */
final class Pages {
    private Pages() {
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String page(String name, Http.Req r) {
        String title;
        StringBuilder body = new StringBuilder();
        switch (name) {
            case "saleInfo.html": {
                BlowApi.State st = BlowApi.st();
                BlowApi.Sale x = BlowApi.sale(st, r.i("id", -1));
                Store.BlowProduct p = BlowApi.product(x.productId);
                title = p.title + " 第 " + x.issue + " 期";
                body.append("<p>").append(esc(p.summary)).append("</p><p>已售 ").append(x.sold.size()).append(" / ").append(x.total)
                        .append("</p>");
                if (x.luckyNum != null) body.append("<p>幸运号码 ").append(x.luckyNum).append(", 获奖者 ").append(esc(BlowApi.userName(x.winnerUid))).append("</p>");
                break;
            }
            case "product.html": {
                Store.BlowProduct p = BlowApi.product(r.i("id", -1));
                if (p == null) throw new Http.Fail("404", "没有这个商品", 404, null);
                title = p.title;
                body.append("<img src=\"").append(Main.store.image(p.img)).append("\" onclick=\"window.listner.openImage(this.src)\"/><p>")
                        .append(esc(p.summary)).append("</p>");
                break;
            }
            case "mallProduct.html": {
                Store.MallProduct p = MallApi.product(r.i("id", -1));
                title = p.title;
                body.append("<img src=\"").append(Main.store.image(p.img)).append("\" onclick=\"window.listner.openImage(this.src)\"/><p>")
                        .append(esc(p.summary)).append("</p><p>¥").append(p.mallPrice).append(", 库存 ")
                        .append(MallApi.st().stock.get(p.id)).append("</p>");
                break;
            }
            case "redeemedRule.html":
                title = "兑换规则";
                body.append("<p>兑换码为 10 位字母或数字, 每个兑换码每个账号只能兑换一次.</p>");
                break;
            case "rule.html":
                title = "夺宝规则";
                body.append("<p>每个号码 1 个夺宝币. 一期号码全部售出后开奖: 幸运号码 = 最后 50 笔支付时间(毫秒)之和 % 本期总数 + 10000001.</p>");
                break;
            default: {
                title = name.replace(".html", "");
                List<Store.Ad> ads = null;
                for (Map.Entry<String, List<Store.Ad>> e : Main.store.data.ads.entrySet()) {
                    for (Store.Ad a : e.getValue()) if (a.url != null && a.url.endsWith("/" + name)) ads = e.getValue();
                }
                if (ads == null) throw new Http.Fail("404", "没有这个页面: " + name, 404, null);
                body.append("<p>").append(esc(title)).append(": ").append(ads.size()).append(" 个推荐</p>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }
}
