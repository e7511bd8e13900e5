/*
 * Holds each server endpoint as a public constant string paired with a @RequestConfig annotation
 * that carries that request's options. Most constants are HOST plus a path, so they share one
 * scheme and host; a few spell out a full address on another host. HOST and every concatenation
 * here are compile-time constants, so Java inlines these values into the classes that read them,
 * and changing one means those callers must be recompiled too. flightDetailUrl is the only address
 * built at run time, from its argument.
 */
package app.api;

import app.config.RequestConfig;

/**
 * The server addresses requested through api.GsonRequest and api.MultipartRequest. Each value is
 * exactly the URL the request is made with; api.BaseRequest looks the URL up here and applies the
 * field's {@link RequestConfig} (session cookie, timeout, cache time). A URL missing here goes out
 * without the session cookie.
 */
public class ApiUrls {

    /**
     * Base of most addresses below; its https scheme carries over to every address built from it,
     * which AccountJobsTest checks in the request log for sign-in and balance.
     */
    private static final String HOST = "https://api.travelmall.example";

    // 用户
    @RequestConfig(sendCookie = false)
    public static final String LOGIN = HOST + "/mobile/user/login";
    /**
     * sendCookie = false on the sign-in, code, register and reset calls, so these go out without
     * the session cookie and do not depend on one being held.
     */
    @RequestConfig(sendCookie = false)
    public static final String ACCOUNT_VERIFY_CODE = HOST + "/mobile/user/accountVerifyCode";
    @RequestConfig(sendCookie = false)
    public static final String REGISTER = HOST + "/mobile/user/register";
    @RequestConfig(sendCookie = false)
    public static final String RESET_PASSWORD_BY_VERIFY = HOST + "/mobile/user/resetPasswordByVerify";
    @RequestConfig
    public static final String CHANGE_PASSWORD = HOST + "/mobile/user/changePassword";
    @RequestConfig
    public static final String BIND_MOBILE = HOST + "/mobile/user/bindMobile";
    /**
     * retryTimeout = 60 appears here and on the payment, flight-ticket search and booking,
     * flight-status and one weather entry; entries without it keep the default.
     */
    @RequestConfig(retryTimeout = 60)
    public static final String UPDATE_INFO = HOST + "/mobile/user/updateInfo";
    @RequestConfig
    public static final String GET_BALANCE = HOST + "/mobile/dollar/getBalance";

    // 活动
    @RequestConfig
    public static final String SEVEN_DAY = HOST + "/mobile/activity/sevenday";
    @RequestConfig
    public static final String CHECK_USER_JOIN_STATUS = HOST + "/mobile/activity/checkUserJoinStatus";
    @RequestConfig
    public static final String AD_BY_KEY = HOST + "/mobile/ad/getByKey";
    /**
     * cacheTime = 300 is given only to this category list and TICKET_HOT_LINES; every other entry
     * keeps the default cache time.
     */
    @RequestConfig(cacheTime = 300)
    public static final String CATEGORIES = HOST + "/mobile/product/getCategorys";

    // 一击即中
    @RequestConfig
    public static final String SALE_PAGED_SEARCH = HOST + "/mobile/sale/pagedSearch";
    @RequestConfig
    public static final String SALE_BY_PRODUCT = HOST + "/mobile/sale/getCurrentSaleByProduct";
    @RequestConfig
    public static final String SALE_BY_ID = HOST + "/mobile/sale/getById";
    @RequestConfig
    public static final String SNATCH_CREATE_ORDER = HOST + "/mobile/snatchOrder/createOrder";
    @RequestConfig(retryTimeout = 60)
    public static final String SNATCH_PAY = HOST + "/mobile/snatchOrder/pay";
    @RequestConfig
    public static final String SNATCH_BUYERS = HOST + "/mobile/snatchOrder/pagedSearch";
    @RequestConfig
    public static final String SNATCH_MY_ORDERS = HOST + "/mobile/snatchOrder/pagedSearchMyOrders";
    @RequestConfig
    public static final String LUCKY_RECORDS = HOST + "/mobile/luckyRecord/pagedSearch";
    @RequestConfig
    public static final String MY_LUCKY_RECORDS = HOST + "/mobile/luckyRecord/pagedSearchMyRecords";
    @RequestConfig
    public static final String ENTER_WINNER_INFO = HOST + "/mobile/winRecord/enterWinnerInfo";
    /**
     * From here to MALL_APP_SALE_PAGED_SEARCH, except MALL_SALE_PAGED_SEARCH, the addresses are
     * written out in full on hosts other than HOST, so changing HOST does not move them.
     */
    @RequestConfig
    public static final String AUCTION_SALE_PAGED_SEARCH = "https://api.auction.example/mobile/sale/pagedSearch";
    @RequestConfig
    public static final String SHOP_SALE_PAGED_SEARCH = "https://api.shop.example/mobile/sale/pagedSearch";
    @RequestConfig
    public static final String SHOP_MY_SALE_PAGED_SEARCH = "https://api.shop.example/mobile/sale/pagedSearchMySale";
    @RequestConfig
    public static final String FS_SALE_PAGED_SEARCH = "https://fs.travel.example/mobile/sale/pagedSearch";

    // 商城
    @RequestConfig
    public static final String MALL_SALE_PAGED_SEARCH = HOST + "/mobile/mall/sale/pagedSearch";
    @RequestConfig
    public static final String FS_MALL_SALE_PAGED_SEARCH = "https://fs.travelmall.example/mobile/mall/sale/pagedSearch";
    @RequestConfig
    public static final String MALL_APP_SALE_PAGED_SEARCH = "https://fs.mall-app.example/mobile/mall/sale/pagedSearch";
    @RequestConfig
    public static final String MALL_SALE_BY_PRODUCT = HOST + "/mobile/mall/sale/getCurrentSaleByProduct";
    @RequestConfig
    public static final String MALL_SALE_BY_ID = HOST + "/mobile/mall/sale/getById";
    @RequestConfig
    public static final String MALL_CREATE_ORDER = HOST + "/mobile/mall/order/createOrder2";
    @RequestConfig
    public static final String MALL_ORDER_BY_ID = HOST + "/mobile/mall/order/getById";
    @RequestConfig
    public static final String MALL_MY_ORDERS = HOST + "/mobile/mall/order/pagedSearchMyOrder";
    @RequestConfig(retryTimeout = 60)
    public static final String MALL_GET_PAY = HOST + "/mobile/mall/pay/getPay";
    @RequestConfig
    public static final String MALL_USER_COUPONS = HOST + "/mobile/mall/userCoupons/pagedSearch";
    @RequestConfig
    public static final String MALL_REDEEM_COUPON = HOST + "/mobile/mall/userCoupons/redeemed";

    // 机票
    @RequestConfig(cacheTime = 300)
    public static final String TICKET_HOT_LINES = HOST + "/mobile/flightTicket/getHotLines";
    /**
     * The four booking steps from here and the pay-sign call share retryTimeout = 60, while the
     * order listing and order lookup between them keep the default.
     */
    @RequestConfig(retryTimeout = 60)
    public static final String TICKET_SEARCH = HOST + "/mobile/flightTicket/search";
    @RequestConfig(retryTimeout = 60)
    public static final String TICKET_PRE_BOOK = HOST + "/mobile/flightTicket/preBook";
    @RequestConfig(retryTimeout = 60)
    public static final String TICKET_BOOK = HOST + "/mobile/flightTicket/book";
    @RequestConfig(retryTimeout = 60)
    public static final String TICKET_AGREE_PRICE_CHANGED = HOST + "/mobile/flightTicket/agreePriceChanged";
    @RequestConfig
    public static final String TICKET_MY_ORDERS = HOST + "/mobile/flightTicket/pagedSearchMyOrder";
    @RequestConfig
    public static final String TICKET_GET_ORDER = HOST + "/mobile/flightTicket/getOrder";
    @RequestConfig(retryTimeout = 60)
    public static final String TICKET_PAY_SIGN = HOST + "/mobile/flightTicket/getPaySign";

    // 航班动态, 天气
    @RequestConfig(sendCookie = false, retryTimeout = 60)
    public static final String FLIGHT_STATUS = HOST + "/flightStats/depFlightStatus";
    /**
     * The flight-status and weather calls combine both options: no session cookie and, except
     * FLIGHT_WEATHER, retryTimeout = 60.
     */
    @RequestConfig(sendCookie = false, retryTimeout = 60)
    public static final String AIRPORT_FLIGHTS_STATUS = HOST + "/flightStats/depAirportFlightsStatus";
    @RequestConfig(sendCookie = false, retryTimeout = 60)
    public static final String ROUTE_FLIGHTS = HOST + "/flightStats/airportFlightsRoute";
    @RequestConfig(sendCookie = false)
    public static final String FLIGHT_WEATHER = HOST + "/flightStats/weather";
    /**
     * A full address on an outside public service rather than HOST; its annotation still applies
     * because the lookup goes by the exact URL.
     */
    @RequestConfig(sendCookie = false, retryTimeout = 60)
    public static final String YAHOO_WEATHER = "https://query.yahooapis.com/v1/public/yql";

    /**
     * Address of the fare rules (cancellation, change, baggage, other) of one route of the older
     * booking screen; routeCode must already be URL-encoded.
     */
    public static String flightDetailUrl(String routeCode) {
        // Plain concatenation: nothing is encoded here, and a null routeCode yields the text null
        // at the end of the query.
        return "https://www.flights.example/books?action=rules&code=" + routeCode;
    }
}
