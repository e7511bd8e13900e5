// Stand-in for the app's servers: the mall (sales with stock, orders with travellers and coupons, pay
// sign data, the user's coupons and redeem codes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Http.o;
import static standin.Http.ok;

final class MallApi {
    private MallApi() {
    }

    static final class UserCoupon {
        int id, uid, couponId;
        boolean used;
        String orderId;
        LocalDateTime addtime = LocalDateTime.now();
    }

    static final class Order {
        int id, uid, productId, quantity, price, couponValue;
        Integer userCouponId;
        String orderId, status = "NEW", depDate, returnDate, receiptorInfo, buyuser, phone, email, remark;
        LocalDateTime addtime = LocalDateTime.now().withNano(0);
    }

    static final class State {
        final Map<Integer, Integer> stock = new HashMap<>();
        final Map<Integer, Integer> sold = new HashMap<>();
        final List<UserCoupon> coupons = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final Set<String> redeemed = new HashSet<>(); // uid + ":" + sn
    }

    static void register() {
        Main.route(MallApi::pagedSearch, "/mobile/mall/sale/pagedSearch");
        Main.route(MallApi::getById, "/mobile/mall/sale/getById");
        Main.route(MallApi::currentByProduct, "/mobile/mall/sale/getCurrentSaleByProduct");
        Main.route(MallApi::createOrder, "/mobile/mall/order/createOrder2", "/mobile/mall/order/createOrder");
        Main.route(MallApi::orderById, "/mobile/mall/order/getById");
        Main.route(MallApi::myOrders, "/mobile/mall/order/pagedSearchMyOrder");
        Main.route(MallApi::getPay, "/mobile/mall/pay/getPay");
        Main.route(MallApi::userCoupons, "/mobile/mall/userCoupons/pagedSearch");
        Main.route(MallApi::redeem, "/mobile/mall/userCoupons/redeemed");
    }

    static Store s() {
        return Main.store;
    }

    static State st() {
        State st = (State) s().bag.get("mall");
        if (st == null) {
            st = new State();
            s().bag.put("mall", st);
            for (Store.MallProduct p : s().data.mallProducts) {
                st.stock.put(p.id, p.stock);
                st.sold.put(p.id, p.sold);
            }
            for (Store.UserCouponSeed c : s().data.userCoupons) addCoupon(st, c.uid, c.coupon);
        }
        return st;
    }

    static UserCoupon addCoupon(State st, int uid, int couponId) {
        UserCoupon uc = new UserCoupon();
        uc.id = s().next("userCoupon", 1);
        uc.uid = uid;
        uc.couponId = couponId;
        st.coupons.add(uc);
        return uc;
    }

    static Store.MallProduct product(int id) {
        for (Store.MallProduct p : s().data.mallProducts) if (p.id == id) return p;
        throw new Http.Fail("404", "没有这个商品: " + id);
    }

    static int saleId(Store.MallProduct p) {
        return 1000 + p.id;
    }

    static Store.MallProduct productOfSale(int saleId) {
        for (Store.MallProduct p : s().data.mallProducts) if (saleId(p) == saleId) return p;
        throw new Http.Fail("404", "没有这个商品销售: " + saleId);
    }

    static Store.CouponDef coupon(int id) {
        for (Store.CouponDef c : s().data.coupons) if (c.id == id) return c;
        throw new IllegalStateException("coupon " + id + " missing in data.json");
    }

    static LocalDate lastDate(Store.CouponDef c) {
        return LocalDate.now().plusDays(c.lastDays);
    }

    static boolean expired(Store.CouponDef c) {
        return lastDate(c).isBefore(LocalDate.now());
    }

    static boolean appliesTo(Store.CouponDef c, Store.MallProduct p) {
        return p.availableCoupon && (c.products == null || c.products.isEmpty() || c.products.contains(p.id));
    }

    static Map<String, Object> productJson(Store.MallProduct p) {
        State st = st();
        List<String> invalid = new ArrayList<>();
        if (p.invalidDays != null) for (int d : p.invalidDays) invalid.add(LocalDate.now().plusDays(d).toString());
        LocalDateTime online = LocalDateTime.now().plusDays(p.onlineDays).withHour(9).withMinute(0).withSecond(0).withNano(0);
        return o("id", String.valueOf(p.id), "title", p.title, "summary", p.summary, "img", s().image(p.img),
                "detailUrl", s().data.settings.pageBase + "mallProduct.html?id=" + p.id, "mallPrice", String.valueOf(p.mallPrice),
                "price", String.valueOf(p.mallPrice), "mallReserve", String.valueOf(st.stock.get(p.id)),
                "totalReserve", String.valueOf(p.stock), "availableCoupon", String.valueOf(p.availableCoupon),
                "category", p.category, "depStart", LocalDate.now().plusDays(p.depStart).toString(),
                "depEnd", LocalDate.now().plusDays(p.depEnd).toString(), "lastdate", LocalDate.now().plusDays(p.depEnd) + " 23:59:59",
                "invalidTime", Http.GSON.toJson(o("date", invalid)), "onlineTime", online.format(Store.TIME),
                "stats", st.stock.get(p.id) > 0 ? "ONLINE" : "SOLDOUT");
    }

    static Map<String, Object> saleJson(Store.MallProduct p) {
        State st = st();
        LocalDateTime online = LocalDateTime.now().plusDays(p.onlineDays).withHour(9).withMinute(0).withSecond(0).withNano(0);
        return o("id", saleId(p), "addtime", online.format(Store.TIME), "productId", String.valueOf(p.id),
                "stats", st.stock.get(p.id) > 0 ? "GOING" : "SOLDOUT", "saleCount", st.sold.get(p.id),
                "total", st.sold.get(p.id) + st.stock.get(p.id), "product", productJson(p));
    }

    static Object pagedSearch(Http.Req r) {
        State st = st();
        String stats = r.p("saleStats", null);
        Boolean recommend = Store.flag(r.p("recommend"));
        String category = r.p("category", null);
        String title = r.p("title", null);
        List<Store.MallProduct> list = new ArrayList<>();
        for (Store.MallProduct p : s().data.mallProducts) {
            String sStats = st.stock.get(p.id) > 0 ? "GOING" : "SOLDOUT";
            if (stats != null && !stats.contains(sStats)) continue;
            if (Boolean.TRUE.equals(recommend) && !p.recommend) continue;
            if (category != null && !category.equalsIgnoreCase(p.category)) continue;
            if (title != null && !p.title.toLowerCase().contains(title.toLowerCase()) && !p.summary.toLowerCase().contains(title.toLowerCase())) continue;
            list.add(p);
        }
        Comparator<Store.MallProduct> c = null;
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("orderField[")) continue;
            String field = e.getKey().substring(11, e.getKey().length() - 1);
            Comparator<Store.MallProduct> f;
            if (field.equals("product.onlineTime")) f = Comparator.comparingInt(p -> p.onlineDays);
            else if (field.equals("saleCount")) f = Comparator.comparingInt(p -> st.sold.get(p.id));
            else if (field.equals("product.mallPrice") || field.equals("mallPrice")) f = Comparator.comparingInt(p -> p.mallPrice);
            else throw new Http.Fail("400", "不能按 " + field + " 排序");
            if (e.getValue().toLowerCase().endsWith("desc")) f = f.reversed();
            c = c == null ? f : c.thenComparing(f);
        }
        if (c != null) list.sort(c);
        List<Object> rows = new ArrayList<>();
        for (Store.MallProduct p : list) rows.add(saleJson(p));
        return ok(s().page(rows, r));
    }

    static Object getById(Http.Req r) {
        return ok(saleJson(productOfSale(r.i("id", -1))));
    }

    static Object currentByProduct(Http.Req r) {
        return ok(saleJson(product(r.i("productId", -1))));
    }

    static Object createOrder(Http.Req r) {
        Store.User u = s().user(r);
        State st = st();
        Store.MallProduct p = productOfSale(r.i("saleId", -1));
        int qty = r.i("total", r.i("amount", 0));
        int stock = st.stock.get(p.id);
        if (stock <= 0) throw new Http.Fail("412", "已售罄");
        if (qty < 1 || qty > Math.min(stock, 9)) throw new Http.Fail("400", "购买数量须在 1 到 " + Math.min(stock, 9) + " 之间");
        LocalDate dep = Store.parseDay(r.req("depDate"));
        if (dep.isBefore(LocalDate.now().plusDays(p.depStart)) || dep.isAfter(LocalDate.now().plusDays(p.depEnd))) {
            throw new Http.Fail("400", "出发日期不在可选范围内");
        }
        if (p.invalidDays != null && p.invalidDays.contains((int) (dep.toEpochDay() - LocalDate.now().toEpochDay()))) {
            throw new Http.Fail("400", "该日期不可预订: " + dep);
        }
        String info = r.req("receiptorInfo");
        JsonArray travellers;
        try {
            travellers = JsonParser.parseString(info).getAsJsonArray();
        } catch (Exception e) {
            throw new Http.Fail("400", "出行人信息格式不对");
        }
        if (travellers.size() == 0) throw new Http.Fail("400", "请添加出行人");
        // the app sends birthdays as yyyy-MM-dd; the order keeps them as dd/MM/yyyy, as its detail reads them
        for (int i = 0; i < travellers.size(); i++) {
            com.google.gson.JsonObject t = travellers.get(i).getAsJsonObject();
            String b = t.has("birthday") && !t.get("birthday").isJsonNull() ? t.get("birthday").getAsString() : "";
            if (b.matches("\\d{4}-\\d{2}-\\d{2}")) {
                t.addProperty("birthday", b.substring(8, 10) + "/" + b.substring(5, 7) + "/" + b.substring(0, 4));
            }
        }
        info = travellers.toString();
        String phone = r.req("phone");
        if (!phone.matches("\\+?[0-9 -]{6,20}")) throw new Http.Fail("400", "手机号格式不正确");
        String email = r.p("email", "");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Http.Fail("400", "邮箱格式不正确");
        Order o = new Order();
        String ucId = r.p("userCouponId", r.p("couponId", null));
        if (ucId != null) {
            UserCoupon uc = null;
            for (UserCoupon x : st.coupons) if (String.valueOf(x.id).equals(ucId) && x.uid == u.uid) uc = x;
            if (uc == null) throw new Http.Fail("404", "没有这张优惠券");
            Store.CouponDef def = coupon(uc.couponId);
            if (uc.used) throw new Http.Fail("409", "优惠券已使用");
            if (expired(def)) throw new Http.Fail("410", "优惠券已过期");
            if (!appliesTo(def, p)) throw new Http.Fail("403", "该商品不能使用这张优惠券");
            uc.used = true;
            o.userCouponId = uc.id;
            o.couponValue = def.value;
        }
        o.id = s().next("mallOrder", 1);
        o.orderId = "MO" + LocalDate.now().toString().replace("-", "") + String.format("%05d", o.id);
        if (o.userCouponId != null) {
            for (UserCoupon x : st.coupons) if (x.id == o.userCouponId) x.orderId = o.orderId;
        }
        o.uid = u.uid;
        o.productId = p.id;
        o.quantity = qty;
        o.price = p.mallPrice;
        o.depDate = dep.toString();
        o.returnDate = r.p("returnDate", "");
        o.receiptorInfo = info;
        o.buyuser = r.p("buyuser", (r.p("lastName", "") + " " + r.p("firstName", "")).trim());
        o.phone = phone;
        o.email = email;
        o.remark = r.p("remark", "");
        st.orders.add(o);
        st.stock.put(p.id, stock - qty);
        st.sold.put(p.id, st.sold.get(p.id) + qty);
        return ok(o("id", String.valueOf(o.id), "orderId", o.orderId, "totalpay", String.valueOf(total(o))));
    }

    static int total(Order o) {
        return Math.max(0, o.price * o.quantity - o.couponValue);
    }

    static boolean timedOut(Order o) {
        return o.status.equals("NEW") && o.addtime.plusMinutes(s().data.settings.orderPayMinutes).isBefore(LocalDateTime.now());
    }

    static Order order(State st, Store.User u, String id) {
        for (Order o : st.orders) {
            if (o.orderId.equals(id) || String.valueOf(o.id).equals(id)) {
                if (o.uid != u.uid) throw new Http.Fail("403", "不是您的订单");
                return o;
            }
        }
        throw new Http.Fail("404", "没有这个订单: " + id);
    }

    static Map<String, Object> orderJson(Order o) {
        Store.MallProduct p = product(o.productId);
        return o("id", String.valueOf(o.id), "orderId", o.orderId, "status", o.status, "payTimeOutFlag", timedOut(o),
                // paied: the amount due after the coupon; totalpay: the price before it (the app strikes it through)
                "amount", String.valueOf(o.quantity), "paied", String.valueOf(total(o)),
                "totalpay", String.valueOf(o.price * o.quantity), "remark", o.remark, "receiptorInfo", o.receiptorInfo,
                "depDate", o.depDate, "returnDate", o.returnDate, "addtime", o.addtime.format(Store.TIME),
                "buyuser", o.buyuser, "phone", o.phone, "saleId", String.valueOf(saleId(p)),
                "userCoupon", o.userCouponId == null ? null : o("id", o.userCouponId, "coupon", o("value", String.valueOf(o.couponValue))),
                "sale", saleJson(p));
    }

    static Object orderById(Http.Req r) {
        return ok(orderJson(order(st(), s().user(r), r.req("id"))));
    }

    /** status (PAY, NEW, ...) and timeRange 1 = last week, 2 = last month, 3 = last 3 months, 4 = older. */
    static boolean inRange(LocalDateTime t, String range) {
        LocalDateTime now = LocalDateTime.now();
        switch (range) {
            case "1":
                return t.isAfter(now.minusWeeks(1));
            case "2":
                return t.isAfter(now.minusMonths(1));
            case "3":
                return t.isAfter(now.minusMonths(3));
            case "4":
                return !t.isAfter(now.minusMonths(3));
            default:
                return true;
        }
    }

    static Object myOrders(Http.Req r) {
        Store.User u = s().user(r);
        String status = r.p("status", null);
        String range = r.p("timeRange", "");
        List<Object> rows = new ArrayList<>();
        for (Order o : Store.reversed(st().orders)) {
            if (o.uid != u.uid) continue;
            if (status != null && !status.equals(o.status)) continue;
            if (!inRange(o.addtime, range)) continue;
            rows.add(orderJson(o));
        }
        return ok(s().page(rows, r));
    }

    static Object getPay(Http.Req r) {
        Store.User u = s().user(r);
        Order o = order(st(), u, r.req("po"));
        if (!o.status.equals("NEW")) throw new Http.Fail("409", "订单已支付");
        if (timedOut(o)) throw new Http.Fail("410", "订单已超过支付时间");
        return ok(PaySign.sign(r.req("chnl"), o.orderId, total(o) * 100L, product(o.productId).title));
    }

    /** isused / isExpire: "true"/"false" filters; unavailable=true: used or expired ones; productId: usable on it. */
    static Object userCoupons(Http.Req r) {
        Store.User u = s().user(r);
        Boolean used = Store.flag(r.p("isused"));
        Boolean exp = Store.flag(r.p("isExpire"));
        Boolean unavailable = Store.flag(r.p("unavailable"));
        String productId = r.p("productId", null);
        List<Object> rows = new ArrayList<>();
        for (UserCoupon uc : Store.reversed(st().coupons)) {
            if (uc.uid != u.uid) continue;
            Store.CouponDef def = coupon(uc.couponId);
            boolean isExp = expired(def);
            if (used != null && uc.used != used) continue;
            if (exp != null && isExp != exp) continue;
            if (Boolean.TRUE.equals(unavailable) && !(uc.used || isExp)) continue;
            if (productId != null && !appliesTo(def, product(Integer.parseInt(productId)))) continue;
            rows.add(o("id", String.valueOf(uc.id), "used", String.valueOf(uc.used), "orderId", uc.orderId,
                    "coupon", o("id", def.id, "value", String.valueOf(def.value), "lastDate", lastDate(def).toString(),
                            "expire", String.valueOf(isExp))));
        }
        return ok(s().page(rows, r));
    }

    static Object redeem(Http.Req r) {
        Store.User u = s().user(r);
        String sn = r.req("sn").toUpperCase();
        if (sn.length() != 10) throw new Http.Fail("400", "兑换码应为 10 位");
        Store.RedeemCode code = null;
        for (Store.RedeemCode c : s().data.redeemCodes) if (c.sn.equalsIgnoreCase(sn)) code = c;
        if (code == null) throw new Http.Fail("404", "兑换码不存在");
        State st = st();
        if (!st.redeemed.add(u.uid + ":" + code.sn)) throw new Http.Fail("409", "该兑换码已兑换过");
        UserCoupon uc = addCoupon(st, u.uid, code.coupon);
        int value = coupon(code.coupon).value;
        return AccountApi.okSaying("兑换成功, 获得 " + value + " 元机券", o("id", String.valueOf(uc.id), "value", String.valueOf(value)));
    }

    // ---- for the chat answers ----
    static int[] orderCounts(int uid) {
        int all = 0, unpaid = 0;
        for (Order o : st().orders) {
            if (o.uid != uid) continue;
            all++;
            if (o.status.equals("NEW")) unpaid++;
        }
        return new int[]{all, unpaid};
    }

    static int usableCoupons(int uid) {
        int n = 0;
        for (UserCoupon uc : st().coupons) if (uc.uid == uid && !uc.used && !expired(coupon(uc.couponId))) n++;
        return n;
    }
}
