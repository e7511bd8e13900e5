// Stand-in for the app's servers: the lucky-draw shop ("Blow"): sales of draw numbers per product
// issue, buying by balance (numbers allocated, balance deducted), drawing a full sale, records,
// winners' forms, banners and categories.
package standin;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Http.o;
import static standin.Http.ok;

final class BlowApi {
    private BlowApi() {
    }

    static final class Sale {
        int id, productId, issue, total;
        String stats = "GOING";
        final List<String> pool = new ArrayList<>();
        final List<String> sold = new ArrayList<>();
        String luckyNum;
        Integer winnerUid;
        LocalDateTime addtime = LocalDateTime.now(), fullTime, drawAt, winTime;
    }

    static final class Order {
        int id, uid, saleId, count, amount;
        String orderId, status = "NEW", ip, payChannel;
        final List<String> numbers = new ArrayList<>();
        LocalDateTime addtime = LocalDateTime.now(), paytime;
    }

    static final class Win {
        int id, saleId, uid;
        boolean accept;
        Map<String, Object> info;
        LocalDateTime addtime = LocalDateTime.now();
    }

    static final class State {
        final List<Sale> sales = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Win> wins = new ArrayList<>();
    }

    static void register() {
        Main.route(BlowApi::pagedSearch, "/mobile/sale/pagedSearch");
        Main.route(BlowApi::pagedSearchMySale, "/mobile/sale/pagedSearchMySale");
        Main.route(BlowApi::getById, "/mobile/sale/getById");
        Main.route(BlowApi::currentByProduct, "/mobile/sale/getCurrentSaleByProduct");
        Main.route(BlowApi::luckyRecords, "/mobile/luckyRecord/pagedSearch");
        Main.route(BlowApi::myLuckyRecords, "/mobile/luckyRecord/pagedSearchMyRecords");
        Main.route(BlowApi::createOrder, "/mobile/snatchOrder/createOrder");
        Main.route(BlowApi::pay, "/mobile/snatchOrder/pay");
        Main.route(BlowApi::buyers, "/mobile/snatchOrder/pagedSearch");
        Main.route(BlowApi::myNumbers, "/mobile/snatchOrder/pagedSearchMyOrders");
        Main.route(BlowApi::enterWinnerInfo, "/mobile/winRecord/enterWinnerInfo");
        Main.route(BlowApi::categories, "/mobile/product/getCategorys");
        Main.route(BlowApi::adByKey, "/mobile/ad/getByKey");
    }

    static Store s() {
        return Main.store;
    }

    /** The area's state, seeded on first use by replaying data.json's blowSeed buys through the buy rules. */
    static State st() {
        State st = (State) s().bag.get("blow");
        if (st == null) {
            st = new State();
            s().bag.put("blow", st);
            for (Store.BlowProduct p : s().data.blowProducts) newIssue(st, p);
            if (s().data.blowSeed != null) {
                for (Store.BlowSeed seed : s().data.blowSeed) {
                    for (Map<String, Integer> buy : seed.buys) {
                        Sale sale = current(st, seed.productId);
                        Order o = newOrder(st, buy.get("uid"), sale, Math.min(buy.get("count"), sale.pool.size()), "127.0.0.1");
                        Store.User u = s().users.get(o.uid);
                        u.balance += o.amount; // seed buys are gifts: the balance stays as data.json says
                        payByBalance(st, u, o);
                    }
                }
            }
        }
        tick(st);
        return st;
    }

    static Store.BlowProduct product(int id) {
        for (Store.BlowProduct p : s().data.blowProducts) if (p.id == id) return p;
        return null;
    }

    static Sale newIssue(State st, Store.BlowProduct p) {
        Sale sale = new Sale();
        sale.id = s().next("sale", 1);
        sale.productId = p.id;
        int issue = 0;
        for (Sale x : st.sales) if (x.productId == p.id) issue = Math.max(issue, x.issue);
        sale.issue = issue + 1;
        sale.total = p.price;
        for (int i = 0; i < p.price; i++) sale.pool.add(String.valueOf(10000001 + i));
        Collections.shuffle(sale.pool, s().random);
        sale.addtime = LocalDateTime.now().plusDays(p.onlineDays).withNano(0);
        if (sale.addtime.isAfter(LocalDateTime.now())) sale.addtime = LocalDateTime.now().withNano(0);
        if (issue > 0) sale.addtime = LocalDateTime.now().withNano(0);
        st.sales.add(sale);
        return sale;
    }

    static Sale current(State st, int productId) {
        Sale found = null;
        for (Sale x : st.sales) if (x.productId == productId && x.stats.equals("GOING")) found = x;
        if (found == null) throw new Http.Fail("404", "该商品没有进行中的一期");
        return found;
    }

    static Sale sale(State st, int id) {
        for (Sale x : st.sales) if (x.id == id) return x;
        throw new Http.Fail("404", "没有这一期: " + id);
    }

    /** Draws every full sale whose count-down is over. */
    static void tick(State st) {
        LocalDateTime now = LocalDateTime.now();
        for (Sale x : new ArrayList<>(st.sales)) {
            if (x.stats.equals("SALE") && !now.isBefore(x.drawAt)) draw(st, x);
            if (x.stats.equals("GOING") && x.addtime.plusDays(30).isBefore(now)) {
                // not filled by its last day: TIMEOUT, coins go back, the next issue starts
                x.stats = "TIMEOUT";
                for (Order o : st.orders) {
                    if (o.saleId == x.id && o.status.equals("PAID")) s().users.get(o.uid).balance += o.amount;
                }
                newIssue(st, product(x.productId));
            }
        }
    }

    /** Lucky number = 10000001 + (sum of the last 50 paid orders' pay times in ms, mod 1e6) mod total. */
    static void draw(State st, Sale x) {
        long sum = 0;
        int n = 0;
        for (int i = st.orders.size() - 1; i >= 0 && n < 50; i--) {
            Order o = st.orders.get(i);
            if (o.paytime != null) {
                sum += o.paytime.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() % 1_000_000;
                n++;
            }
        }
        x.luckyNum = String.valueOf(10000001 + (sum % x.total));
        for (Order o : st.orders) {
            if (o.saleId == x.id && o.numbers.contains(x.luckyNum)) x.winnerUid = o.uid;
        }
        x.stats = "DAWNED";
        x.winTime = LocalDateTime.now().withNano(0);
        Win w = new Win();
        w.id = s().next("win", 1);
        w.saleId = x.id;
        w.uid = x.winnerUid;
        st.wins.add(w);
    }

    static Order newOrder(State st, int uid, Sale sale, int count, String ip) {
        Order o = new Order();
        o.id = s().next("snatchOrder", 1);
        o.orderId = "SN" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%05d", o.id);
        o.uid = uid;
        o.saleId = sale.id;
        o.count = count;
        o.amount = count; // one number costs one coin
        o.ip = ip;
        st.orders.add(o);
        return o;
    }

    static void payByBalance(State st, Store.User u, Order o) {
        Sale sale = sale(st, o.saleId);
        if (!o.status.equals("NEW")) throw new Http.Fail("409", "订单已支付");
        if (!sale.stats.equals("GOING")) throw new Http.Fail("410", "本期已结束");
        if (sale.pool.size() < o.count) throw new Http.Fail("412", "本期只剩 " + sale.pool.size() + " 个号码");
        if (u.balance < o.amount) throw new Http.Fail("402", "余额不足, 当前余额 " + u.balance);
        u.balance -= o.amount;
        for (int i = 0; i < o.count; i++) {
            String num = sale.pool.remove(sale.pool.size() - 1);
            o.numbers.add(num);
            sale.sold.add(num);
        }
        o.status = "PAID";
        o.payChannel = "BALANCE";
        o.paytime = LocalDateTime.now();
        if (sale.pool.isEmpty()) {
            sale.stats = "SALE";
            sale.fullTime = LocalDateTime.now();
            sale.drawAt = sale.fullTime.plusSeconds(s().data.settings.drawDelaySeconds);
            newIssue(st, product(sale.productId));
            tick(st);
        }
    }

    // ---- JSON shapes ----
    static String time(LocalDateTime t) {
        return t == null ? null : t.format(Store.TIME);
    }

    static String userName(Integer uid) {
        if (uid == null) return null;
        Store.User u = s().users.get(uid);
        if (u == null) return "";
        if (u.nickName != null && !u.nickName.isEmpty()) return u.nickName;
        String m = u.mobile == null || u.mobile.isEmpty() ? u.username : u.mobile;
        return m.length() >= 11 ? m.substring(0, 3) + "****" + m.substring(m.length() - 4) : m;
    }

    /** "minimal": the price of one number as the app reads it (BlowOrder asks minimal * count / 2 coins), so one number is one coin, as newOrder charges. */
    static final int MINIMAL = 2;

    static Map<String, Object> productJson(Store.BlowProduct p, Sale sale) {
        LocalDateTime online = LocalDateTime.now().plusDays(p.onlineDays).withHour(10).withMinute(0).withSecond(0).withNano(0);
        return o("id", String.valueOf(p.id), "title", p.title, "summary", p.summary, "img", s().image(p.img),
                "detailUrl", s().data.settings.pageBase + "product.html?id=" + p.id, "price", String.valueOf(p.price),
                "category", p.category, "onlineTime", time(online),
                "lastdate", time((sale == null ? online : sale.addtime).plusDays(30)),
                "depStart", p.depStart == 0 ? null : java.time.LocalDate.now().plusDays(p.depStart).toString(),
                "depEnd", p.depEnd == 0 ? null : java.time.LocalDate.now().plusDays(p.depEnd).toString(),
                "issue", sale == null ? null : String.valueOf(sale.issue), "currentIssue", sale == null ? null : String.valueOf(sale.issue),
                "minimal", String.valueOf(MINIMAL), "stats", "ONLINE");
    }

    static Map<String, Object> saleJson(State st, Sale x) {
        Store.BlowProduct p = product(x.productId);
        Set<Integer> buyers = new LinkedHashSet<>();
        for (Order o : st.orders) if (o.saleId == x.id && o.status.equals("PAID")) buyers.add(o.uid);
        int dawned = x.stats.equals("SALE") ? (int) Math.max(0, Duration.between(LocalDateTime.now(), x.drawAt).getSeconds()) : 0;
        return o("id", x.id, "issue", x.issue, "total", x.total, "saleCount", x.sold.size(), "minimal", MINIMAL,
                "productId", x.productId, "stats", x.stats, "luckyNum", x.luckyNum, "winUserName", userName(x.winnerUid),
                "winTime", time(x.winTime), "dawnedSecond", dawned, "dawnedTime", time(x.drawAt),
                "joinCount", String.valueOf(buyers.size()), "addtime", time(x.addtime), "notLottery", false,
                "product", productJson(p, x));
    }

    static int rank(String stats) {
        switch (stats) {
            case "GOING":
                return 0;
            case "SALE":
                return 1;
            case "DAWNED":
                return 2;
            default:
                return 3;
        }
    }

    static Set<String> statsParam(Http.Req r) {
        Set<String> out = new LinkedHashSet<>();
        for (String v : r.all("saleStats")) for (String x : v.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Sort by orderField[name]=asc|desc (several allowed, in the order sent); default newest first. */
    static Comparator<Sale> order(Http.Req r, State st) {
        Comparator<Sale> c = null;
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("orderField[")) continue;
            String field = e.getKey().substring(11, e.getKey().length() - 1);
            Comparator<Sale> f;
            switch (field) {
                case "product.onlineTime":
                    f = Comparator.comparingInt(x -> product(x.productId).onlineDays);
                    break;
                case "progress":
                    f = Comparator.comparingDouble(x -> x.sold.size() / (double) x.total);
                    break;
                case "total":
                    f = Comparator.comparingInt(x -> x.total);
                    break;
                case "saleCount":
                    f = Comparator.comparingInt(x -> x.sold.size());
                    break;
                case "stats":
                    f = Comparator.comparingInt(x -> rank(x.stats));
                    break;
                case "winTime":
                    f = Comparator.comparing(x -> x.winTime == null ? LocalDateTime.MIN : x.winTime);
                    break;
                default:
                    throw new Http.Fail("400", "不能按 " + field + " 排序");
            }
            if (e.getValue().toLowerCase().endsWith("desc")) f = f.reversed();
            c = c == null ? f : c.thenComparing(f);
        }
        Comparator<Sale> byId = Comparator.comparingInt((Sale x) -> x.id).reversed();
        return c == null ? byId : c.thenComparing(byId);
    }

    static List<Sale> search(Http.Req r, State st, Integer onlyUid) {
        Set<String> stats = statsParam(r);
        String title = r.p("title", null);
        String category = r.p("category", null);
        String productId = r.p("productId", null);
        List<Sale> out = new ArrayList<>();
        for (Sale x : st.sales) {
            Store.BlowProduct p = product(x.productId);
            if (!stats.isEmpty() && !stats.contains(x.stats)) continue;
            if (title != null && !p.title.toLowerCase().contains(title.toLowerCase())) continue;
            if (category != null && !category.equalsIgnoreCase(p.category)) continue;
            if (productId != null && !productId.equals(String.valueOf(p.id))) continue;
            if (onlyUid != null) {
                boolean mine = false;
                for (Order o : st.orders) if (o.saleId == x.id && o.uid == onlyUid && o.status.equals("PAID")) mine = true;
                if (!mine) continue;
            }
            out.add(x);
        }
        out.sort(order(r, st));
        return out;
    }

    static Map<String, Object> pageOfSales(Http.Req r, State st, List<Sale> sales) {
        List<Object> rows = new ArrayList<>();
        for (Sale x : sales) rows.add(saleJson(st, x));
        return s().page(rows, r);
    }

    static Object pagedSearch(Http.Req r) {
        State st = st();
        return ok(pageOfSales(r, st, search(r, st, null)));
    }

    static Object pagedSearchMySale(Http.Req r) {
        Store.User u = s().user(r);
        State st = st();
        return ok(pageOfSales(r, st, search(r, st, u.uid)));
    }

    static Object getById(Http.Req r) {
        State st = st();
        return ok(saleJson(st, sale(st, r.i("id", -1))));
    }

    static Object currentByProduct(Http.Req r) {
        State st = st();
        int pid = r.i("productId", -1);
        if (product(pid) == null) throw new Http.Fail("404", "没有这个商品: " + pid);
        return ok(saleJson(st, current(st, pid)));
    }

    static Map<String, Object> luckyJson(State st, Win w) {
        Sale x = sale(st, w.saleId);
        // verificationExpire as the app reads it (UserWinningRecord.valid): the win may still be redeemed, for 30 days
        return o("id", w.id, "saleId", w.saleId, "luckyNum", x.luckyNum, "addtime", time(x.winTime),
                "rule", "幸运号码 = 最后 50 笔支付时间(毫秒)之和 % 本期总数 + 10000001",
                "verificationExpire", x.winTime.plusDays(30).isAfter(LocalDateTime.now()),
                "winRecord", o("id", w.id, "accept", w.accept, "userId", w.uid, "addtime", time(w.addtime)),
                "sale", saleJson(st, x));
    }

    static Object luckyRecords(Http.Req r) {
        State st = st();
        String productId = r.p("productId", null);
        List<Object> rows = new ArrayList<>();
        for (Win w : Store.reversed(st.wins)) {
            if (productId != null && !productId.equals(String.valueOf(sale(st, w.saleId).productId))) continue;
            rows.add(luckyJson(st, w));
        }
        return ok(s().page(rows, r));
    }

    static Object myLuckyRecords(Http.Req r) {
        Store.User u = s().user(r);
        State st = st();
        List<Object> rows = new ArrayList<>();
        for (Win w : Store.reversed(st.wins)) if (w.uid == u.uid) rows.add(luckyJson(st, w));
        return ok(s().page(rows, r));
    }

    static Object createOrder(Http.Req r) {
        Store.User u = s().user(r);
        State st = st();
        Sale sale = sale(st, r.i("saleId", -1));
        int count = r.i("count", 0);
        if (count <= 0) throw new Http.Fail("400", "购买数量须大于 0");
        if (!sale.stats.equals("GOING")) throw new Http.Fail("410", "本期已结束");
        if (count > sale.pool.size()) throw new Http.Fail("412", "本期只剩 " + sale.pool.size() + " 个号码");
        Order o = newOrder(st, u.uid, sale, count, r.remoteIp);
        return ok(o("id", String.valueOf(o.id), "orderId", o.orderId, "amount", o.amount));
    }

    static Order order(State st, Store.User u, String id) {
        for (Order o : st.orders) {
            if ((o.orderId.equals(id) || String.valueOf(o.id).equals(id))) {
                if (o.uid != u.uid) throw new Http.Fail("403", "不是您的订单");
                return o;
            }
        }
        throw new Http.Fail("404", "没有这个订单: " + id);
    }

    /** payType=BALANCE pays now; chnl=alipay|wxpay answers the sign data and the order stays unpaid. */
    static Object pay(Http.Req r) {
        Store.User u = s().user(r);
        State st = st();
        Order o = order(st, u, r.req("orderId"));
        String chnl = r.p("chnl", null);
        if (chnl == null) {
            if (!"BALANCE".equalsIgnoreCase(r.p("payType", "BALANCE"))) throw new Http.Fail("400", "未知支付方式");
            payByBalance(st, u, o);
            return ok(o("orderId", o.orderId, "numbers", o.numbers, "balance", u.balance));
        }
        if (!o.status.equals("NEW")) throw new Http.Fail("409", "订单已支付");
        if (!sale(st, o.saleId).stats.equals("GOING")) throw new Http.Fail("410", "本期已结束");
        return ok(PaySign.sign(chnl, o.orderId, o.amount * 100, "夺宝号码 x" + o.count));
    }

    static Object buyers(Http.Req r) {
        State st = st();
        int saleId = r.i("saleId", -1);
        sale(st, saleId);
        List<Object> rows = new ArrayList<>();
        for (Order o : Store.reversed(st.orders)) {
            if (o.saleId != saleId || !o.status.equals("PAID")) continue;
            Store.User u = s().users.get(o.uid);
            String ip = o.ip;
            rows.add(o("addtime", time(o.paytime), "amount", o.count, "buyerIP", ip,
                    "ucMember", o("uid", u.uid, "nickName", userName(u.uid), "mobile", u.mobile, "email", u.email, "avatar", u.avatar)));
        }
        return ok(s().page(rows, r));
    }

    static Object myNumbers(Http.Req r) {
        Store.User u = s().user(r);
        State st = st();
        int saleId = r.i("saleId", -1);
        sale(st, saleId);
        List<Object> rows = new ArrayList<>();
        for (Order o : st.orders) {
            if (o.saleId == saleId && o.uid == u.uid && o.status.equals("PAID")) {
                rows.add(o("id", o.id, "orderId", o.orderId, "addtime", time(o.paytime), "luckyNumbers", o.numbers));
            }
        }
        return ok(s().page(rows, r));
    }

    static Object enterWinnerInfo(Http.Req r) {
        Store.User u = s().user(r);
        State st = st();
        int saleId = r.i("saleId", -1);
        Win win = null;
        for (Win w : st.wins) if (w.saleId == saleId) win = w;
        if (win == null || win.uid != u.uid) throw new Http.Fail("403", "您不是这一期的中奖者");
        if (win.accept) throw new Http.Fail("409", "兑奖信息已提交");
        String[] required = {"firstName", "lastName", "phone"};
        for (String k : required) r.req(k);
        String sex = r.p("sex", "M");
        if (!sex.equals("M") && !sex.equals("F")) throw new Http.Fail("400", "性别只能是 M 或 F");
        if (!r.p("phone").matches("\\+?[0-9 -]{6,20}")) throw new Http.Fail("400", "电话号码不正确");
        win.info = new java.util.LinkedHashMap<>(r.params);
        win.accept = true;
        return ok(o("saleId", saleId, "accept", true));
    }

    static Object categories(Http.Req r) {
        return ok(s().data.blowCategories);
    }

    /** Banners: blow products resolve to their current sale, mall products to their mall sale. */
    static Object adByKey(Http.Req r) {
        String key = r.req("key");
        List<Store.Ad> ads = s().data.ads.get(key);
        if (ads == null) throw new Http.Fail("404", "没有这个广告位: " + key);
        State st = st();
        List<Object> rows = new ArrayList<>();
        for (Store.Ad a : ads) {
            Map<String, Object> ad = o("img", s().image(a.img), "type", a.type, "url", a.url);
            if (a.product != null) ad.put("product", productJson(product(a.product), current(st, a.product)));
            if (a.mallProduct != null) ad.put("product", MallApi.productJson(MallApi.product(a.mallProduct)));
            if (a.feature != null) {
                List<Object> list = new ArrayList<>();
                if (a.feature.products != null) {
                    for (int pid : a.feature.products) {
                        Sale x = current(st, pid);
                        list.add(o("id", String.valueOf(pid), "productId", String.valueOf(pid), "title", product(pid).title,
                                "img", s().image(product(pid).img), "sale", saleJson(st, x), "product", productJson(product(pid), x)));
                    }
                }
                if (a.feature.mallProducts != null) {
                    for (int pid : a.feature.mallProducts) {
                        Store.MallProduct p = MallApi.product(pid);
                        list.add(o("id", String.valueOf(pid), "productId", String.valueOf(pid), "title", p.title,
                                "img", s().image(p.img), "mallSale", MallApi.saleJson(p), "product", MallApi.productJson(p)));
                    }
                }
                ad.put("feature", o("title", a.feature.title, "imgUrl", s().image(a.feature.img), "list", list));
            }
            rows.add(ad);
        }
        return ok(o("key", key, "carouselInfos", rows));
    }
}
