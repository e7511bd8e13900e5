// Stand-in for the app's servers: flight status (/flightStats/*) computed from data.json's schedule
// on the requested date against the server's clock, airport weather, and the weather service
// (query.yahooapis.com/v1/public/yql) answering from the city named in the YQL text.
package standin;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Http.o;
import static standin.Http.ok;

/**
 * Answers flight-status, airport-weather and weather-forecast requests from the shared store that
 * Main holds, not from live feeds. register binds each route to one handler. The flight handlers
 * call legs, which walks a flight's legs in order and carries each leg's arrival forward as the
 * next leg's earliest departure, crossing midnight where needed. status then turns each leg into a
 * status entry by comparing the server clock with the scheduled times plus the flight's fixed
 * delay, and appendix collects every carrier and airport those entries name. The weather handlers
 * all call day, which derives a day's weather from the city and date, so every endpoint reports
 * the same weather for one city on one date.
 */
final class FlightApi {
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private FlightApi() {
    }

    static void register() {
        Main.route(FlightApi::depFlightStatus, "/flightStats/depFlightStatus");
        Main.route(FlightApi::routeFlights, "/flightStats/airportFlightsRoute");
        Main.route(FlightApi::airportFlights, "/flightStats/depAirportFlightsStatus");
        Main.route(FlightApi::airportWeather, "/flightStats/weather");
        Main.route(FlightApi::yql, "/v1/public/yql");
    }

    static Store s() {
        return Main.store;
    }

    // ---- schedule ----
    static final class LegTime {
        Store.Flight flight;
        Store.Leg leg;
        LocalDateTime depLocal, arrLocal;
        Instant depUtc, arrUtc;
        int index;
    }

    static int offset(String iata) {
        Store.Airport a = s().airport(iata);
        if (a == null) throw new IllegalStateException("airport " + iata + " missing in data.json");
        return s().city(a.cityCode).utcOffset;
    }

    /** The legs of a flight that departs (first leg) on the given local date. */
    static List<LegTime> legs(Store.Flight f, LocalDate date) {
        List<LegTime> out = new ArrayList<>();
        LocalDateTime prevArr = null;
        for (int i = 0; i < f.legs.size(); i++) {
            Store.Leg leg = f.legs.get(i);
            LegTime t = new LegTime();
            t.flight = f;
            t.leg = leg;
            t.index = i;
            LocalTime lt = LocalTime.parse(leg.time);
            if (prevArr == null) {
                t.depLocal = date.atTime(lt);
            } else {
                t.depLocal = prevArr.toLocalDate().atTime(lt);
                if (t.depLocal.isBefore(prevArr)) t.depLocal = t.depLocal.plusDays(1);
            }
            t.depUtc = t.depLocal.toInstant(ZoneOffset.ofHours(offset(leg.dep)));
            t.arrUtc = t.depUtc.plusSeconds(leg.minutes * 60L);
            t.arrLocal = LocalDateTime.ofInstant(t.arrUtc, ZoneOffset.ofHours(offset(leg.arr)));
            prevArr = t.arrLocal;
            out.add(t);
        }
        return out;
    }

    static boolean cancelled(Store.Flight f, LocalDate date) {
        return f.cancelledWeekdays != null && f.cancelledWeekdays.contains(date.getDayOfWeek().getValue());
    }

    static Map<String, Object> stamp(LocalDateTime local, Instant utc) {
        return o("dateLocal", local.format(LOCAL), "dateUtc", LocalDateTime.ofInstant(utc, ZoneOffset.UTC).format(UTC));
    }

    static Map<String, Object> stamp(Instant utc, String iata) {
        return stamp(LocalDateTime.ofInstant(utc, ZoneOffset.ofHours(offset(iata))), utc);
    }

    /** One flightStatuses entry: status S (before departure), A (in the air), L (landed), C (cancelled). */
    static Map<String, Object> status(LegTime t, LocalDate date) {
        // The status comes only from the server clock, the fixed schedule and the flight's single
        // delayMinutes, applied to both departure and arrival, unlike the FlightStats service,
        // which reports tracked times. The same flight and date therefore always move from S to A
        // to L at predictable instants, and C depends only on the weekday.
        Instant now = Instant.now();
        long delay = t.flight.delayMinutes * 60L;
        Instant actDep = t.depUtc.plusSeconds(delay);
        Instant estArr = t.arrUtc.plusSeconds(delay);
        String status;
        if (cancelled(t.flight, date)) status = "C";
        else if (now.isBefore(actDep)) status = "S";
        else if (now.isBefore(estArr)) status = "A";
        else status = "L";
        Map<String, Object> times = o("publishedDeparture", stamp(t.depLocal, t.depUtc), "publishedArrival", stamp(t.arrLocal, t.arrUtc),
                "scheduledGateDeparture", stamp(t.depLocal, t.depUtc), "scheduledGateArrival", stamp(t.arrLocal, t.arrUtc));
        if (!status.equals("C")) {
            times.put("estimatedGateDeparture", stamp(actDep, t.leg.dep));
            times.put("estimatedGateArrival", stamp(estArr, t.leg.arr));
            if (!status.equals("S")) times.put("actualGateDeparture", stamp(actDep, t.leg.dep));
            if (status.equals("L")) times.put("actualGateArrival", stamp(estArr, t.leg.arr));
        }
        List<Object> cs = new ArrayList<>();
        if (t.flight.codeshares != null) cs.addAll(t.flight.codeshares);
        return o("flightId", String.valueOf(Math.abs((t.flight.code() + date + t.index).hashCode())),
                "carrierFsCode", t.flight.carrier, "flightNumber", t.flight.number,
                "departureAirportFsCode", t.leg.dep, "arrivalAirportFsCode", t.leg.arr,
                "departureDate", stamp(t.depLocal, t.depUtc), "arrivalDate", stamp(t.arrLocal, t.arrUtc),
                "status", status, "operationalTimes", times, "codeshares", cs,
                "delays", delay > 0 && !status.equals("C") ? o("departureGateDelayMinutes", String.valueOf(t.flight.delayMinutes),
                        "arrivalGateDelayMinutes", String.valueOf(t.flight.delayMinutes)) : null,
                "flightDurations", o("scheduledBlockMinutes", String.valueOf(t.leg.minutes)),
                "airportResources", o("departureTerminal", t.leg.depTerminal, "departureGate", t.leg.gate,
                        "arrivalTerminal", t.leg.arrTerminal, "baggage", status.equals("L") || status.equals("A") ? t.leg.baggage : null),
                "schedule", o("flightType", "J", "serviceClasses", String.join("", t.flight.fares.keySet()), "restrictions", ""));
    }

    /** appendix {airlines, airports}: every carrier and airport code the statuses name. */
    static Map<String, Object> appendix(List<Map<String, Object>> statuses, Set<String> extraAirports) {
        Set<String> airlines = new LinkedHashSet<>();
        Set<String> airports = new LinkedHashSet<>(extraAirports);
        for (Map<String, Object> st : statuses) {
            airlines.add((String) st.get("carrierFsCode"));
            airports.add((String) st.get("departureAirportFsCode"));
            airports.add((String) st.get("arrivalAirportFsCode"));
            for (Object c : (List<?>) st.get("codeshares")) airlines.add(((Map<?, ?>) c).get("fsCode").toString());
        }
        List<Object> al = new ArrayList<>();
        for (String fs : airlines) {
            Store.Airline a = s().airline(fs);
            if (a != null) al.add(o("fs", a.fs, "iata", a.iata, "icao", a.icao, "name", a.name, "active", "true"));
        }
        List<Object> ap = new ArrayList<>();
        for (String code : airports) ap.add(airportJson(s().airport(code)));
        return o("airlines", al, "airports", ap, "equipments", new ArrayList<>());
    }

    static Map<String, Object> airportJson(Store.Airport a) {
        Store.City c = s().city(a.cityCode);
        Store.Country k = s().country(c.country);
        LocalDateTime local = LocalDateTime.now(ZoneOffset.ofHours(c.utcOffset));
        return o("fs", a.iata, "iata", a.iata, "icao", a.icao, "name", a.name, "city", c.nameEN, "cityCode", c.code,
                "countryCode", c.country, "countryName", k == null ? c.country : k.name, "regionName", "",
                "timeZoneRegionName", "UTC" + (c.utcOffset >= 0 ? "+" : "") + c.utcOffset, "localTime", local.format(LOCAL),
                "utcOffsetHours", String.valueOf(c.utcOffset), "classification", "1", "active", "true");
    }

    static Map<String, Object> request(Http.Req r, LocalDate date) {
        return o("url", r.path, "date", date == null ? null : o("year", String.valueOf(date.getYear()),
                "month", String.valueOf(date.getMonthValue()), "day", String.valueOf(date.getDayOfMonth()), "interpreted", date.toString()));
    }

    static Object depFlightStatus(Http.Req r) {
        String carrier = r.req("carrier").toUpperCase();
        String number = r.req("flight").replaceFirst("^0+", "");
        LocalDate date = Store.parseDay(r.req("date"));
        Store.Flight found = null;
        for (Store.Flight f : s().data.flights) {
            if (f.carrier.equals(carrier) && f.number.equals(number)) found = f;
            if (f.codeshares != null) {
                for (Map<String, String> cs : f.codeshares) {
                    if (cs.get("fsCode").equals(carrier) && cs.get("flightNumber").equals(number)) found = f;
                }
            }
        }
        Map<String, Object> req = request(r, date);
        req.put("airline", o("fsCode", carrier, "requestedCode", carrier));
        req.put("flight", o("requested", number, "interpreted", number));
        List<Map<String, Object>> statuses = new ArrayList<>();
        if (found != null) for (LegTime t : legs(found, date)) statuses.add(status(t, date));
        Map<String, Object> data = o("request", req, "appendix", appendix(statuses, new LinkedHashSet<>()), "flightStatuses", statuses);
        if (found == null) data.put("error", "没有航班 " + carrier + number + " (" + date + ")");
        return ok(data);
    }

    /** Flights from dep to arr (airport or city codes) departing on date: the legs between them, in order. */
    static Object routeFlights(Http.Req r) {
        String dep = r.req("dep").toUpperCase();
        String arr = r.req("arr").toUpperCase();
        LocalDate date = Store.parseDay(r.req("date"));
        List<String> deps = s().airportsOf(dep);
        List<String> arrs = s().airportsOf(arr);
        if (deps.isEmpty() || arrs.isEmpty()) throw new Http.Fail("404", "未知机场: " + (deps.isEmpty() ? dep : arr));
        List<Map<String, Object>> statuses = new ArrayList<>();
        for (Store.Flight f : s().data.flights) {
            List<LegTime> legs = legs(f, date);
            for (int i = 0; i < legs.size(); i++) {
                if (!deps.contains(legs.get(i).leg.dep)) continue;
                for (int j = i; j < legs.size(); j++) {
                    if (arrs.contains(legs.get(j).leg.arr)) {
                        for (int k = i; k <= j; k++) statuses.add(status(legs.get(k), date));
                        break;
                    }
                }
            }
        }
        Map<String, Object> req = request(r, date);
        req.put("departureAirport", o("fsCode", dep, "requestedCode", dep));
        req.put("arrivalAirport", o("fsCode", arr, "requestedCode", arr));
        return ok(o("request", req, "appendix", appendix(statuses, new LinkedHashSet<>()), "flightStatuses", statuses));
    }

    /** Departures from an airport in the numHours from hourOfDay on date. */
    static Object airportFlights(Http.Req r) {
        String airport = r.req("airport").toUpperCase();
        if (s().airport(airport) == null) throw new Http.Fail("404", "未知机场: " + airport);
        LocalDate date = Store.parseDay(r.req("date"));
        int hour = r.i("hourOfDay", 0);
        int hours = r.i("numHours", 24);
        LocalDateTime from = date.atTime(hour, 0);
        LocalDateTime to = from.plusHours(hours);
        List<Map<String, Object>> statuses = new ArrayList<>();
        for (Store.Flight f : s().data.flights) {
            for (LocalDate d : new LocalDate[]{date.minusDays(1), date}) {
                for (LegTime t : legs(f, d)) {
                    if (t.leg.dep.equals(airport) && !t.depLocal.isBefore(from) && t.depLocal.isBefore(to)) statuses.add(status(t, d));
                }
            }
        }
        return ok(o("request", request(r, date), "appendix", appendix(statuses, new LinkedHashSet<>()), "flightStatuses", statuses));
    }

    // ---- weather model: a day's weather per city, worked out from its climate and the date ----
    static final class Day {
        int code, highC, lowC;
        String text;
    }

    static Day day(Store.City c, LocalDate d) {
        // Weather is a fixed function of city code and date: the seed comes from both, so repeated
        // calls, and the METAR and forecast endpoints, always agree for one city and day. Unlike a
        // live weather service, nothing here is observed, and only seven condition codes can
        // appear.
        Random rnd = new Random((c.code + d).hashCode() * 0x9E3779B97F4A7C15L);
        rnd.nextLong(); // neighbouring seeds start alike; step past that
        double mean = c.tempC + (rnd.nextDouble() * 2 - 1) * c.swing;
        Day day = new Day();
        day.highC = (int) Math.round(mean + 3);
        day.lowC = (int) Math.round(mean - 4);
        double wet = rnd.nextDouble();
        double sky = rnd.nextDouble();
        if (wet < c.wet) {
            if (mean < 1) {
                day.code = 16;
                day.text = "Snow";
            } else if (wet < c.wet / 3) {
                day.code = 12;
                day.text = "Rain";
            } else {
                day.code = 11;
                day.text = "Showers";
            }
        } else if (sky < 0.1 && c.wet > 0.3) {
            day.code = 20;
            day.text = "Foggy";
        } else if (sky < 0.35) {
            day.code = 26;
            day.text = "Cloudy";
        } else if (sky < 0.65) {
            day.code = 30;
            day.text = "Partly Cloudy";
        } else {
            day.code = 32;
            day.text = "Sunny";
        }
        return day;
    }

    /** Temperature now (°C): between the day's low (at 5:00) and high (at 15:00). */
    static double tempNow(Store.City c) {
        LocalDateTime local = LocalDateTime.now(ZoneOffset.ofHours(c.utcOffset));
        Day d = day(c, local.toLocalDate());
        double h = local.getHour() + local.getMinute() / 60.0;
        double f = h < 5 ? 0.3 : h < 15 ? (h - 5) / 10 : Math.max(0, 1 - (h - 15) / 14);
        return d.lowC + (d.highC - d.lowC) * f;
    }

    static int windMph(Store.City c, LocalDate d) {
        return 3 + Math.abs((c.code + d + "wind").hashCode()) % 15;
    }

    static String metarName(int code) {
        switch (code) {
            case 11:
                return "小雨";
            case 12:
                return "雨";
            case 16:
                return "雪";
            case 20:
                return "浓雾";
            case 26:
                return "阴";
            case 30:
                return "晴间少云";
            default:
                return "晴";
        }
    }

    static Object airportWeather(Http.Req r) {
        String code = r.req("airport").toUpperCase();
        Store.Airport a = s().airport(code);
        if (a == null) throw new Http.Fail("404", "未知机场: " + code);
        Store.City c = s().city(a.cityCode);
        LocalDate today = LocalDateTime.now(ZoneOffset.ofHours(c.utcOffset)).toLocalDate();
        Day d = day(c, today);
        double knots = windMph(c, today) * 0.869;
        String visibility = d.code == 20 ? "0.5" : d.code == 11 || d.code == 12 || d.code == 16 ? "4" : "10";
        // Dew point, wind direction ("90") and pressure ("30.01") are fixed or derived from the
        // day's low here, unlike a real METAR, where they come from the station's observation.
        Map<String, Object> metar = o("report", a.icao + " " + today, "reportTime", LocalDateTime.now(ZoneOffset.UTC).format(UTC),
                "weatherStationIcao", a.icao, "temperatureCelsius", String.format(Locale.US, "%.1f", tempNow(c)),
                "dewPoint", String.format(Locale.US, "%.1f", d.lowC - 3.0),
                "tags", List.of(o("key", "Prevailing Conditions", "value", metarName(d.code))),
                "conditions", o("wind", o("speedKnots", String.format(Locale.US, "%.0f", knots), "direction", "90"),
                        "visibility", o("miles", visibility), "pressureInchesHg", "30.01"));
        return ok(o("request", o("url", r.path, "airport", o("fsCode", a.iata, "requestedCode", code)),
                "appendix", o("airports", List.of(airportJson(a))), "metar", metar));
    }

    static final Pattern TEXT = Pattern.compile("text\\s*=\\s*'([^']*)'");

    static String norm(String s) {
        return s.replace(" ", "").toLowerCase();
    }

    /** The city named by text='<city>,<where>' (Chinese or English name, or city code). */
    static Store.City findCity(String text) {
        int comma = text.indexOf(',');
        String name = norm(comma >= 0 ? text.substring(0, comma) : text);
        String where = comma >= 0 ? norm(text.substring(comma + 1)) : "";
        for (Store.City c : s().data.cities) {
            if (!(norm(c.name).equals(name) || norm(c.nameEN).equals(name) || c.code.equalsIgnoreCase(name))) continue;
            Store.Country k = s().country(c.country);
            if (where.isEmpty() || where.equalsIgnoreCase(c.country) || where.equalsIgnoreCase(c.region)
                    || (k != null && (norm(k.name).equals(where) || norm(k.nameCN).equals(where)))) {
                return c;
            }
        }
        return null;
    }

    static int f(double c) {
        return (int) Math.round(c * 9 / 5 + 32);
    }

    /** Yahoo YQL weather.forecast; an unknown city answers Yahoo's error channel. */
    static Object yql(Http.Req r) {
        String q = r.req("q");
        Matcher m = TEXT.matcher(q);
        // Only a query that contains weather.forecast and a text='...' clause is answered. Any
        // other query gets the syntax-error object, unlike YQL, which accepted other tables and
        // query forms.
        if (!q.toLowerCase().contains("weather.forecast") || !m.find()) {
            return o("error", o("lang", "en-US", "description", "Query syntax error(s): " + q));
        }
        String text = m.group(1);
        Store.City c = findCity(text);
        String created = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        if (c == null) {
            Map<String, Object> channel = o("title", "Yahoo! Weather - Error", "description", "Yahoo! Weather Error",
                    "item", o("title", "City not found", "description", "Invalid Input /data/forecastrss?w=" + text));
            return o("query", o("count", "1", "created", created, "lang", "en-US", "results", o("channel", channel)));
        }
        Store.Country k = s().country(c.country);
        LocalDateTime local = LocalDateTime.now(ZoneOffset.ofHours(c.utcOffset));
        LocalDate today = local.toLocalDate();
        Day d = day(c, today);
        String condDate = today.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + ", "
                + local.format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.US)) + " " + c.tz;
        List<Object> forecast = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            LocalDate fd = today.plusDays(i);
            Day x = day(c, fd);
            DayOfWeek dow = fd.getDayOfWeek();
            forecast.add(o("code", String.valueOf(x.code), "date", fd.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)),
                    "day", dow.getDisplayName(TextStyle.SHORT, Locale.US), "high", String.valueOf(f(x.highC)),
                    "low", String.valueOf(f(x.lowC)), "text", x.text));
        }
        String vis = d.code == 20 ? "0.6" : d.code == 11 || d.code == 12 || d.code == 16 ? "5.0" : "10.0";
        Map<String, Object> channel = o("title", "Yahoo! Weather - " + c.nameEN + ", " + c.region + ", " + (k == null ? c.country : k.name),
                "language", "en-us", "lastBuildDate", condDate,
                "location", o("city", c.nameEN, "country", k == null ? c.country : k.name, "region", " " + c.region),
                "units", o("temperature", "F", "speed", "mph", "distance", "mi", "pressure", "in"),
                "wind", o("chill", String.valueOf(f(tempNow(c) - 2)), "direction", String.valueOf(Math.abs(c.code.hashCode()) % 360),
                        "speed", String.valueOf(windMph(c, today))),
                "atmosphere", o("humidity", String.valueOf(40 + (int) (c.wet * 50)), "pressure", "1015.0", "rising", "0", "visibility", vis),
                "item", o("title", "Conditions for " + c.nameEN + " at " + condDate,
                        "condition", o("code", String.valueOf(d.code), "date", condDate, "temp", String.valueOf(f(tempNow(c))), "text", d.text),
                        "forecast", forecast));
        return o("query", o("count", "1", "created", created, "lang", "en-US", "results", o("channel", channel)));
    }
}
