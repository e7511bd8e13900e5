// Stand-in for the app's servers: flight tickets. Routings are built from data.json's schedule and
// fares (one-way and round trip), booked orders are kept per user with their seats, prices can
// change (code 501), and the older screens' paths (/s/*, /books, /pay/*, /user/listOrder) answer
// from the same fares and orders.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Http.o;
import static standin.Http.ok;

final class TicketApi {
    static final DateTimeFormatter SEG_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm");

    private TicketApi() {
    }

    static final class Order {
        int id, uid, adults, children;
        String po, status = "NEW", routingKey, lan = "cn";
        Map<String, Object> routing; // the routing as priced when booked (or re-priced)
        JsonArray passengers;
        JsonObject contact;
        String rules, tax, taxTitle = "", taxValue = "";
        int ticketReimbursement;
        LocalDateTime addtime = LocalDateTime.now().withNano(0);
    }

    static final class State {
        final Map<String, Store.Fare> fareOverride = new HashMap<>(); // "MU583:Y"
        final Map<String, Integer> booked = new HashMap<>(); // "MU583:2026-12-20:Y"
        final List<Order> orders = new ArrayList<>();
        final Map<String, String> keys = new HashMap<>(); // verify key -> client
        final Map<String, Map<String, String>> lastSearch = new HashMap<>(); // client -> params
    }

    static void register() {
        Main.route(TicketApi::hotLines, "/mobile/flightTicket/getHotLines");
        Main.route(TicketApi::search, "/mobile/flightTicket/search");
        Main.route(TicketApi::preBook, "/mobile/flightTicket/preBook");
        Main.route(TicketApi::book, "/mobile/flightTicket/book");
        Main.route(TicketApi::agreePriceChanged, "/mobile/flightTicket/agreePriceChanged");
        Main.route(TicketApi::getOrder, "/mobile/flightTicket/getOrder");
        Main.route(TicketApi::myOrders, "/mobile/flightTicket/pagedSearchMyOrder");
        Main.route(TicketApi::paySign, "/mobile/flightTicket/getPaySign");
        Main.route(TicketApi::verifyKey, "/s/verify");
        Main.route(TicketApi::oldSearch, "/s/search");
        Main.route(TicketApi::oldSearchByKey, "/s/s2");
        Main.route(TicketApi::books, "/books");
        Main.route(TicketApi::oldAlipay, "/pay/alipaysign");
        Main.route(TicketApi::oldWxpay, "/pay/wxpaysign");
        Main.route(TicketApi::listOrder, "/user/listOrder");
    }

    static Store s() {
        return Main.store;
    }

    static State st() {
        return (State) s().bag.computeIfAbsent("ticket", k -> new State());
    }

    // ---- fares and routings ----
    static Store.Flight flight(String code) {
        for (Store.Flight f : s().data.flights) if (f.code().equalsIgnoreCase(code)) return f;
        return null;
    }

    static Store.Fare fare(Store.Flight f, String cabin) {
        Store.Fare o = st().fareOverride.get(f.code() + ":" + cabin);
        return o != null ? o : f.fares.get(cabin);
    }

    static int seatsLeft(Store.Flight f, LocalDate d, String cabin) {
        Store.Fare fare = fare(f, cabin);
        return fare == null ? 0 : fare.seats - st().booked.getOrDefault(f.code() + ":" + d + ":" + cabin, 0);
    }

    static String cityName(String code, boolean en) {
        Store.City c = s().city(code);
        return c == null ? code : en ? c.nameEN : c.name;
    }

    static Map<String, Object> segment(FlightApi.LegTime t, String cabin, boolean en, int trip) {
        Store.Airport da = s().airport(t.leg.dep), aa = s().airport(t.leg.arr);
        Store.City dc = s().city(da.cityCode), ac = s().city(aa.cityCode);
        Store.Airline al = s().airline(t.flight.carrier);
        Store.Country dk = s().country(dc.country), ak = s().country(ac.country);
        // flightNumber without the carrier: the app puts airlineCode (or mainAirlineCode) in front of it
        return o("trip", String.valueOf(trip), "airlineCode", t.flight.carrier, "airlineName", en ? al.name : al.nameCN,
                "flightNumber", t.flight.number, "departureTime", t.depLocal.format(SEG_TIME), "arrivalTime", t.arrLocal.format(SEG_TIME),
                "departureAirportCode", da.iata, "departureAirportName", en ? da.name : da.nameCN,
                "departureCity", en ? dc.nameEN : dc.name, "departureStateCode", "", "departureCountryCode", dc.country,
                "departureCountryName", dk == null ? "" : en ? dk.name : dk.nameCN,
                "arrivalAirportCode", aa.iata, "arrivalAirportName", en ? aa.name : aa.nameCN,
                "arrivalCity", en ? ac.nameEN : ac.name, "arrivalStateCode", "", "arrivalCountryCode", ac.country,
                "arrivalCountryName", ak == null ? "" : en ? ak.name : ak.nameCN,
                "duration", t.leg.minutes, "stop", 0, "cabin", cabin, "BookingClass", cabin, "bookingClass", cabin,
                "codeShare", "", "codeshare", "", "aircraftCode", t.leg.minutes > 300 ? "77W" : "320");
    }

    static Map<String, Object> trip(Store.Flight f, LocalDate d, String cabin, boolean en, int n) {
        List<FlightApi.LegTime> legs = FlightApi.legs(f, d);
        List<Object> segs = new ArrayList<>();
        int fly = 0;
        for (FlightApi.LegTime t : legs) {
            segs.add(segment(t, cabin, en, n));
            fly += t.leg.minutes;
        }
        long total = Duration.between(legs.get(0).depUtc, legs.get(legs.size() - 1).arrUtc).toMinutes();
        return o("duration", fly, "tripTime", (int) total, "stops", String.valueOf(legs.size() - 1), "segments", segs);
    }

    /**
     * The routing for a key "MU583:2026-12-20:Y" or "MU583:2026-12-20:Y|MU586:2026-12-27:Y" at today's
     * fares, or null when a flight, date or cabin in it no longer exists.
     */
    static Map<String, Object> routing(String key, boolean en, int adults, int children) {
        String[] parts = key.split("\\|");
        List<Object> trips = new ArrayList<>();
        double adult = 0, adultTax = 0, child = 0, childTax = 0;
        int seats = Integer.MAX_VALUE, fly = 0, total = 0;
        boolean domestic = true, layover = false, overnight = false;
        String cabin = null, mainCode = null, depDate = null, retDate = null;
        for (int i = 0; i < parts.length; i++) {
            String[] k = parts[i].split(":");
            if (k.length != 3) return null;
            Store.Flight f = flight(k[0]);
            LocalDate d;
            try {
                d = LocalDate.parse(k[1]);
            } catch (Exception e) {
                return null;
            }
            if (f == null || fare(f, k[2]) == null || FlightApi.cancelled(f, d)) return null;
            Store.Fare fa = fare(f, k[2]);
            adult += fa.adult;
            adultTax += fa.adultTax;
            child += fa.child;
            childTax += fa.childTax;
            seats = Math.min(seats, seatsLeft(f, d, k[2]));
            cabin = k[2];
            if (mainCode == null) mainCode = f.carrier;
            if (i == 0) depDate = d.toString();
            else retDate = d.toString();
            Map<String, Object> trip = trip(f, d, k[2], en, i + 1);
            fly += (Integer) trip.get("duration");
            total += (Integer) trip.get("tripTime");
            trips.add(trip);
            for (Store.Leg leg : f.legs) {
                if (!"CN".equals(s().city(s().airport(leg.dep).cityCode).country) || !"CN".equals(s().city(s().airport(leg.arr).cityCode).country)) {
                    domestic = false;
                }
            }
            layover |= f.legs.size() > 1;
            List<FlightApi.LegTime> lt = FlightApi.legs(f, d);
            overnight |= !lt.get(lt.size() - 1).arrLocal.toLocalDate().equals(d);
        }
        Store.Airline al = s().airline(mainCode);
        return o("domesticTicket", domestic, "code", key, "key", key,
                "adultSalesPrice", adult, "adultTax", adultTax, "adultTotalPrice", adult + adultTax, "adultBasePrice", String.valueOf(adult),
                "childSalesPrice", child, "childTax", childTax, "childTotalPrice", String.valueOf(child + childTax), "childBasePrice", String.valueOf(child),
                "totalSalesPrice", String.valueOf(adult * adults + child * children),
                "totalPrice", String.valueOf((adult + adultTax) * adults + (child + childTax) * children),
                "maxSeats", Math.max(0, seats), "mainAirlineCode", mainCode, "mainAirlineName", en ? al.name : al.nameCN,
                "cabin", cabin, "flightSegmentClass", cabin, "duration", fly, "tripTime", total,
                "departureDate", depDate, "returnDate", retDate == null ? "" : retDate,
                "lastTicketDate", LocalDate.parse(depDate).minusDays(1).toString(), "gds", "STANDIN", "privateFareType", "",
                "departureTrip", "", "returnTrip", "", "apiRouting", "", "utm_cid", "",
                "publishFare", false, "layover", layover, "operatedBy", false, "overnightStay", false,
                "overnightFlight", overnight, "majorAirline", true, "trips", trips);
    }

    static List<String> flightKeys(String from, String to, LocalDate d, String cabin) {
        List<String> deps = s().airportsOf(from), arrs = s().airportsOf(to);
        List<String> out = new ArrayList<>();
        for (Store.Flight f : s().data.flights) {
            if (!deps.contains(f.legs.get(0).dep) || !arrs.contains(f.legs.get(f.legs.size() - 1).arr)) continue;
            if (fare(f, cabin) == null || FlightApi.cancelled(f, d) || seatsLeft(f, d, cabin) <= 0) continue;
            out.add(f.code() + ":" + d + ":" + cabin);
        }
        return out;
    }

    /** Routings for a search; params as the app sends them (city or airport codes, yyyy-MM-dd dates). */
    static List<Object> routings(Map<String, String> p) {
        String from = p.get("departureAirport"), to = p.get("destinationAirport");
        if (from == null || to == null || from.isEmpty() || to.isEmpty()) throw new Http.Fail("400", "缺少出发地或目的地");
        if (s().airportsOf(from).isEmpty()) throw new Http.Fail("404", "未知城市: " + from);
        if (s().airportsOf(to).isEmpty()) throw new Http.Fail("404", "未知城市: " + to);
        LocalDate dep = Store.parseDay(p.get("departureDate"));
        if (dep.isBefore(LocalDate.now())) throw new Http.Fail("400", "出发日期已过");
        String cabin = p.get("cabin") == null || p.get("cabin").isEmpty() || p.get("cabin").equals("null") ? "Y" : p.get("cabin").toUpperCase();
        // The app's search form sends E (economy), B (business), F (first) or A (any cabin).
        List<String> cabins = cabin.equals("A") ? List.of("Y", "C", "F")
                : List.of(cabin.equals("E") ? "Y" : cabin.equals("B") ? "C" : cabin);
        boolean round = "roundtrip".equalsIgnoreCase(p.get("type"));
        boolean en = "en".equalsIgnoreCase(p.get("lan"));
        int adults = parseInt(p.get("adults"), 1), children = parseInt(p.get("children"), 0);
        List<String> keys = new ArrayList<>();
        LocalDate ret = round ? Store.parseDay(p.get("returnDate")) : null;
        if (round && ret.isBefore(dep)) throw new Http.Fail("400", "返程日期早于出发日期");
        for (String c : cabins) {
            List<String> out = flightKeys(from, to, dep, c);
            if (round) {
                for (String a : out) for (String b : flightKeys(to, from, ret, c)) keys.add(a + "|" + b);
            } else {
                keys.addAll(out);
            }
        }
        List<Map<String, Object>> rs = new ArrayList<>();
        for (String k : keys) {
            Map<String, Object> r = routing(k, en, adults, children);
            if (r != null) rs.add(r);
        }
        rs.sort(Comparator.comparingDouble(r -> (Double) r.get("adultTotalPrice")));
        return new ArrayList<>(rs);
    }

    static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- live flow ----
    static Object hotLines(Http.Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.HotLine h : s().data.hotLines) {
            LocalDate d = LocalDate.now().plusDays(h.inDays);
            Map<String, String> p = new HashMap<>();
            p.put("departureAirport", h.from);
            p.put("destinationAirport", h.to);
            p.put("departureDate", d.toString());
            p.put("cabin", "Y");
            p.put("type", h.type);
            List<Object> rs = routings(p);
            if (rs.isEmpty()) continue;
            double price = (Double) ((Map<?, ?>) rs.get(0)).get("adultTotalPrice");
            Store.City a = s().city(h.from), b = s().city(h.to);
            out.add(o("depa", h.from, "depaName", a.name, "depaNameEn", a.nameEN, "dest", h.to, "destName", b.name,
                    "destNameEn", b.nameEN, "depaDate", d.toString(), "price", String.valueOf((int) price), "type", h.type));
        }
        return ok(out);
    }

    static Object search(Http.Req r) {
        return ok(o("airTicketListResponse", o("routings", routings(r.params))));
    }

    static JsonObject json(String text, String what) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            throw new Http.Fail("400", what + " 不是 JSON 对象");
        }
    }

    static String keyOf(JsonObject routing) {
        JsonElement k = routing.has("key") ? routing.get("key") : routing.get("code");
        if (k == null || k.isJsonNull()) throw new Http.Fail("400", "routing 缺少 key");
        return k.getAsString();
    }

    static double price(JsonObject routing) {
        JsonElement p = routing.get("adultSalesPrice");
        return p == null || p.isJsonNull() ? -1 : p.getAsDouble();
    }

    static String rules(Map<String, Object> routing, boolean en) {
        return Http.GSON.toJson(rulesJson(routing, en));
    }

    /** Fare rules worked out from the cabin and the price. */
    static Map<String, Object> rulesJson(Map<String, Object> routing, boolean en) {
        String cabin = (String) routing.get("cabin");
        double price = (Double) routing.get("adultSalesPrice");
        int pct = cabin.equals("Y") ? 20 : cabin.equals("S") ? 15 : 10;
        int fee = (int) Math.round(price * pct / 100);
        String bags = cabin.equals("Y") || cabin.equals("S") ? "2PC x 23KG" : "3PC x 32KG";
        if (en) {
            return o("cancellation", "Refund before departure: fee " + pct + "% of fare (CNY " + fee + "); no refund after departure.",
                    "change", "Date change before departure: CNY " + fee / 2 + " plus fare difference.",
                    "package", "Checked baggage " + bags + " per passenger.", "baggage", "Checked baggage " + bags + " per passenger.",
                    "other", "Tickets are issued within 24 hours after payment.");
        }
        return o("cancellation", "起飞前退票收取票面价 " + pct + "% 的手续费 (¥" + fee + "), 起飞后不得退票",
                "change", "起飞前改期收取 ¥" + fee / 2 + " 并补齐差价", "package", "每位旅客免费托运行李 " + bags,
                "baggage", "每位旅客免费托运行李 " + bags,
                "other", "支付后 24 小时内出票");
    }

    static Object preBook(Http.Req r) {
        JsonObject posted = json(r.req("routing"), "routing");
        boolean en = "en".equalsIgnoreCase(r.p("lan", "cn"));
        Map<String, Object> now = routing(keyOf(posted), en, r.i("adults", 1), r.i("children", 0));
        if (now == null) throw new Http.Fail("404", "该航班已不可预订");
        if ((Integer) now.get("maxSeats") <= 0) throw new Http.Fail("412", "该航班已售完");
        Map<String, Object> data = o("routing", now, "maxSeats", now.get("maxSeats"),
                "customerSessionId", Store.md5(keyOf(posted) + r.remoteIp).substring(0, 16), "rules", rulesJson(now, en));
        Map<String, Object> env = ok(data);
        if (Math.abs(price(posted) - (Double) now.get("adultSalesPrice")) > 0.001) {
            env.put("code", "501");
            env.put("message", "价格已变动, 新价格 " + now.get("adultSalesPrice"));
        }
        return env;
    }

    static Object book(Http.Req r) {
        Store.User u = s().user(r);
        JsonObject posted = json(r.req("routing"), "routing");
        String key = keyOf(posted);
        JsonArray passengers;
        try {
            passengers = JsonParser.parseString(r.req("passengers")).getAsJsonArray();
        } catch (Http.Fail f) {
            throw new Http.Fail("400", "请添加乘机人");
        } catch (Exception e) {
            throw new Http.Fail("400", "乘机人信息格式不对");
        }
        Order o = newOrder(u, key, passengers, r.p("contact"), r.p("lan", "cn"));
        o.rules = r.p("rules", "");
        if (r.p("tax") != null) {
            o.tax = r.p("tax");
            o.ticketReimbursement = 1;
            try {
                JsonObject t = JsonParser.parseString(o.tax).getAsJsonObject();
                o.taxTitle = t.has("title") ? t.get("title").getAsString() : "";
                // the app sends {ticketReimbursement, title, value}
                o.taxValue = t.has("value") ? t.get("value").getAsString() : t.has("address") ? t.get("address").getAsString() : o.tax;
            } catch (Exception e) {
                o.taxValue = o.tax;
            }
        }
        return bookReply(o, price(posted));
    }

    /** Checks passengers, contact and seats, stores the order (seats held). */
    static Order newOrder(Store.User u, String key, JsonArray passengers, String contactText, String lan) {
        if (passengers.size() == 0) throw new Http.Fail("400", "请添加乘机人");
        int adults = 0, children = 0;
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            for (String k : new String[]{"firstName", "lastName", "idNumber"}) {
                if (!p.has(k) || p.get(k).isJsonNull() || p.get(k).getAsString().trim().isEmpty()) {
                    throw new Http.Fail("400", "乘机人信息不完整: " + k);
                }
            }
            String type = p.has("type") && !p.get("type").isJsonNull() ? p.get("type").getAsString() : "adult";
            if (type.equalsIgnoreCase("child")) children++;
            else adults++;
        }
        if (adults == 0) throw new Http.Fail("400", "至少需要一位成人乘机人");
        if (contactText == null || contactText.trim().isEmpty()) throw new Http.Fail("400", "请填写联系人");
        JsonObject contact = json(contactText, "contact");
        String phone = contact.has("phoneNumber") && !contact.get("phoneNumber").isJsonNull() ? contact.get("phoneNumber").getAsString() : "";
        if (phone.trim().isEmpty()) throw new Http.Fail("400", "请填写联系人手机号");
        Map<String, Object> now = routing(key, "en".equalsIgnoreCase(lan), adults, children);
        if (now == null) throw new Http.Fail("404", "该航班已不可预订");
        if ((Integer) now.get("maxSeats") < adults + children) {
            throw new Http.Fail("412", "余位不足, 只剩 " + now.get("maxSeats") + " 个座位");
        }
        Order o = new Order();
        o.id = s().next("ticketOrder", 1);
        o.po = "PO" + LocalDate.now().toString().replace("-", "") + String.format("%05d", o.id);
        o.uid = u.uid;
        o.routingKey = key;
        o.routing = now;
        o.passengers = passengers;
        o.contact = contact;
        o.adults = adults;
        o.children = children;
        o.lan = lan;
        for (String part : key.split("\\|")) {
            String[] k = part.split(":");
            st().booked.merge(k[0].toUpperCase() + ":" + k[1] + ":" + k[2], adults + children, Integer::sum);
        }
        st().orders.add(o);
        return o;
    }

    static Map<String, Object> bookReply(Order o, double postedPrice) {
        Map<String, Object> env = ok(o("po", o.po, "routing", o.routing));
        if (postedPrice >= 0 && Math.abs(postedPrice - (Double) o.routing.get("adultSalesPrice")) > 0.001) {
            o.status = "PRICE_CHANGED";
            env.put("code", "501");
            env.put("message", "价格已变动, 新价格 " + o.routing.get("adultSalesPrice") + ", 请确认");
        }
        return env;
    }

    static Order order(Store.User u, String po) {
        for (Order o : st().orders) {
            if (o.po.equals(po) || String.valueOf(o.id).equals(po)) {
                if (o.uid != u.uid) throw new Http.Fail("403", "不是您的订单");
                return o;
            }
        }
        throw new Http.Fail("404", "没有这个订单: " + po);
    }

    static Object agreePriceChanged(Http.Req r) {
        Order o = order(s().user(r), r.req("po"));
        if (!o.status.equals("PRICE_CHANGED")) throw new Http.Fail("409", "订单价格没有变动");
        o.status = "NEW";
        return ok(o("po", o.po, "routing", o.routing));
    }

    static double total(Order o) {
        Map<String, Object> rt = o.routing;
        return ((Double) rt.get("adultTotalPrice")) * o.adults + (Double.parseDouble((String) rt.get("childTotalPrice"))) * o.children;
    }

    static boolean timedOut(Order o) {
        return !o.status.equals("PAID") && o.addtime.plusMinutes(s().data.settings.orderPayMinutes).isBefore(LocalDateTime.now());
    }

    /** issuestatus: 1 waiting for issue, 2 issued, 3 cancelled (not paid in time). */
    static String issueStatus(Order o) {
        if (o.status.equals("ISSUED")) return "2";
        if (timedOut(o)) return "3";
        return "1";
    }

    static String orderContent(Order o) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("adults", o.adults);
        c.put("children", o.children);
        JsonArray ps = new JsonArray();
        for (JsonElement e : o.passengers) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"firstName", "middleName", "lastName", "type", "birthday", "gender", "idNumber", "idType",
                    "idIssueCountry", "idExpirationDate", "nationality"}) {
                if (!p.has(k) || p.get(k).isJsonNull()) p.addProperty(k, "");
            }
            ps.add(p);
        }
        c.put("passengers", o("passengers", ps));
        JsonObject ct = o.contact.deepCopy();
        for (String k : new String[]{"firstName", "middleName", "lastName", "address1", "address2", "city", "state", "country",
                "zipCode", "emailAddress", "phoneNumber"}) {
            if (!ct.has(k) || ct.get(k).isJsonNull()) ct.addProperty(k, "");
        }
        c.put("contact", ct);
        c.put("ticketReimbursement", o.ticketReimbursement);
        c.put("tax_title", o.taxTitle);
        c.put("tax_value", o.taxValue);
        c.put("routing", o.routing);
        return Http.GSON.toJson(c);
    }

    static Map<String, Object> orderJson(Order o) {
        // paystatus as the app's order list reads it: 2 paid, 0 not paid.
        String paid = o.status.equals("PAID") || o.status.equals("ISSUED") ? "2" : "0";
        return o("po", o.po, "addtime", o.addtime.format(Store.TIME), "paystatus", Integer.parseInt(paid), "payTimeOutFlag", timedOut(o),
                "totalPayCny", String.format("%.2f", total(o)), "totalPayCNY", String.format("%.2f", total(o)),
                "routing", Http.GSON.toJson(o.routing), "ordercontent", orderContent(o), "issuestatus", issueStatus(o),
                "status", o.status, "postatus", o.status.equals("PRICE_CHANGED") ? "0" : "1", "issue", "0",
                "rule", o.rules == null ? "" : o.rules, "payTime", "", "pay", paid.equals("2") ? String.format("%.2f", total(o)) : "0",
                "payOtherExpense", "0", "array_routing", o.routing, "passenger", o.passengers.toString(), "contact", o.contact.toString(),
                "uid", String.valueOf(o.uid));
    }

    static Object getOrder(Http.Req r) {
        return ok(orderJson(order(s().user(r), r.req("po"))));
    }

    static List<Object> myOrderRows(Store.User u, String issue, String range) {
        List<Object> rows = new ArrayList<>();
        for (Order o : Store.reversed(st().orders)) {
            if (o.uid != u.uid) continue;
            if (issue != null && !issue.equals(issueStatus(o))) continue;
            if (!MallApi.inRange(o.addtime, range == null ? "" : range)) continue;
            rows.add(orderJson(o));
        }
        return rows;
    }

    static Object myOrders(Http.Req r) {
        Store.User u = s().user(r);
        return ok(s().page(myOrderRows(u, r.p("issuestatus", null), r.p("timeRange", "")), r));
    }

    static Map<String, Object> signFor(Order o, String chnl) {
        if (o.status.equals("PAID") || o.status.equals("ISSUED")) throw new Http.Fail("409", "订单已支付");
        if (o.status.equals("PRICE_CHANGED")) throw new Http.Fail("501", "价格已变动, 请先确认新价格");
        if (timedOut(o)) throw new Http.Fail("410", "订单已超过支付时间");
        return PaySign.sign(chnl, o.po, Math.round(total(o) * 100), "机票 " + o.routingKey);
    }

    static Object paySign(Http.Req r) {
        Order o = order(s().user(r), r.req("po"));
        return ok(signFor(o, r.req("chnl")));
    }

    // ---- for the chat answers ----
    static int[] orderCounts(int uid) {
        int all = 0, unpaid = 0;
        for (Order o : st().orders) {
            if (o.uid != uid) continue;
            all++;
            if (!o.status.equals("PAID") && !o.status.equals("ISSUED")) unpaid++;
        }
        return new int[]{all, unpaid};
    }

    // ---- older screens ----
    static String client(Http.Req r) {
        return r.remoteIp + "|" + (r.uid == null ? "" : r.uid);
    }

    static Object verifyKey(Http.Req r) {
        String key = Store.md5(client(r) + System.nanoTime()).substring(0, 20);
        st().keys.put(key, client(r));
        return o("status", 1, "key", key);
    }

    static Map<String, String> oldParams(Map<String, String> p) {
        Map<String, String> m = new HashMap<>(p);
        for (Map.Entry<String, String> e : p.entrySet()) if ("null".equals(e.getValue())) m.remove(e.getKey());
        if (m.get("returnDate") == null) m.remove("returnDate");
        return m;
    }

    static Map<String, Object> oldResults(Map<String, String> params) {
        try {
            List<Object> rs = routings(params);
            return o("status", 1, "msg", "ok", "airTicketListResponse", o("routings", rs));
        } catch (Http.Fail f) {
            return o("status", 0, "msg", f.getMessage(), "airTicketListResponse", o("routings", new ArrayList<>()));
        }
    }

    /** GET /s/search/?action=status&departureAirport=..&...: the routings; remembered for /s/s2. */
    static Object oldSearch(Http.Req r) {
        Map<String, String> p = oldParams(r.params);
        st().lastSearch.put(client(r), p);
        return oldResults(p);
    }

    static Object oldSearchByKey(Http.Req r) {
        String key = r.p("key", "");
        String owner = st().keys.get(key);
        if (owner == null) return o("status", 0, "msg", "key 无效或已过期");
        // The search comes with the key (departureAirport=..&..), else it is the key's client's last status search.
        Map<String, String> p = r.p("departureAirport") != null || r.p("trips") != null ? oldParams(r.params) : st().lastSearch.get(owner);
        if (p == null) return o("status", 1, "msg", "ok", "key", key, "airTicketListResponse", o("routings", new ArrayList<>()));
        Map<String, Object> out = oldResults(p);
        out.put("key", key);
        return out;
    }

    /** /books?action=rules&code=KEY -> fare rules; action=book&code=KEY with passenger arrays -> new order. */
    static Object books(Http.Req r) {
        String action = r.p("action", "");
        String code = r.req("code");
        if (action.equals("rules")) {
            Map<String, Object> routing = routing(code, false, 1, 0);
            if (routing == null) return o("status", 0, "msg", "该航班已不可预订");
            return o("status", 1, "airTicketRuleResponse", o("rules", rulesJson(routing, false)));
        }
        if (!action.equals("book")) throw new Http.Fail("400", "未知操作: " + action);
        Store.User u = s().user(r);
        List<String> first = r.all("firstName"), last = r.all("lastName");
        JsonArray ps = new JsonArray();
        String[] fields = {"middleName", "type", "birthday", "gender", "idNumber", "idType", "idIssueCountry", "nationality", "idExpirationDate"};
        for (int i = 0; i < first.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("firstName", first.get(i));
            p.addProperty("lastName", i < last.size() ? last.get(i) : "");
            for (String f : fields) {
                List<String> vs = r.all(f);
                p.addProperty(f, i < vs.size() ? vs.get(i) : "");
            }
            ps.add(p);
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("firstName", r.p("contact_firstName", ""));
        contact.addProperty("lastName", r.p("contact_lastName", ""));
        contact.addProperty("phoneNumber", r.p("phoneNumber", ""));
        contact.addProperty("emailAddress", r.p("emailAddress", ""));
        contact.addProperty("address1", r.p("address1", ""));
        Order o = newOrder(u, code, ps, contact.toString(), "cn");
        o.ticketReimbursement = r.i("ticketReimbursement", 0);
        o.taxTitle = r.p("tax_title", "");
        o.taxValue = r.p("address1", "");
        Map<String, Object> out = o("status", 1, "msg", "ok", "po", o.po, "routing", o.routing);
        out.putAll(ok(o("po", o.po, "routing", o.routing)));
        return out;
    }

    /** The sign for an order named by its po (the older pay screen sends no session); another user's order -> refused. */
    static Object oldPay(Http.Req r, String chnl) {
        Store.User u = s().optionalUser(r);
        try {
            String po = r.req("po");
            Order found = null;
            for (Order o : st().orders) if (o.po.equals(po)) found = o;
            if (found == null) throw new Http.Fail("404", "没有这个订单: " + po);
            if (u != null && found.uid != u.uid) throw new Http.Fail("403", "不是您的订单");
            return signFor(found, chnl);
        } catch (Http.Fail f) {
            return o("status", 0, "msg", f.getMessage());
        }
    }

    static Object oldAlipay(Http.Req r) {
        return oldPay(r, "alipay");
    }

    static Object oldWxpay(Http.Req r) {
        return oldPay(r, "wxpay");
    }

    /** An order as the older screens read it (Order2): whole-yuan totals, the rules as the /books rules reply. */
    static Map<String, Object> oldOrderJson(Order o) {
        Map<String, Object> m = orderJson(o);
        long total = Math.round(total(o));
        m.put("totalPayCNY", String.valueOf(total));
        m.put("totalPayCny", String.valueOf(total));
        m.put("pay", m.get("paystatus").equals(2) ? String.valueOf(total) : "0");
        m.put("rule", Http.GSON.toJson(o("airTicketRuleResponse", o("rules", rulesJson(o.routing, "en".equals(o.lan))))));
        return m;
    }

    /**
     * GET /user/listOrder: po -> [that order]; else pageno (from 0) and pagesize -> that page of the
     * user's orders, newest first, as a JSON array. Not logged in / unknown order -> {status:0, msg}.
     */
    static Object listOrder(Http.Req r) {
        Store.User u = s().optionalUser(r);
        if (u == null) return o("status", 0, "msg", "请先登录");
        String po = r.p("po", null);
        if (po != null) {
            try {
                return List.of(oldOrderJson(order(u, po)));
            } catch (Http.Fail f) {
                return o("status", 0, "msg", f.getMessage());
            }
        }
        int pageNo = Math.max(0, r.i("pageno", 0)), pageSize = Math.max(1, r.i("pagesize", 10));
        List<Object> rows = new ArrayList<>();
        for (Order o : Store.reversed(st().orders)) if (o.uid == u.uid) rows.add(oldOrderJson(o));
        int from = Math.min(rows.size(), pageNo * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
