/*
 * Turns each app action (account changes, lucky draws and snatch orders, mall sales, orders and
 * coupons, flight ticket search and booking, flight status and weather) into a form-parameter map
 * plus an endpoint URL, then queues it. Apart from the two profile-update methods, which build a
 * MultipartRequest, every public method builds or receives a HashMap<String, String>, picks a
 * response model class, and goes through doRequest or doTaggedRequest. Those wrap it in a
 * GsonRequest with method code 1 and add it to the queue held by the CacheManager singleton. Every
 * method is void, so results arrive only through the supplied ResponseListener, typed to the same
 * model class. The class keeps no state of its own; the only shared piece is that request queue.
 */
package api;

import app.util.Md5Util;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.BaseModule;
import com.cysafen.module.BlowAdModule;
import com.cysafen.module.BlowAliPayModule;
import com.cysafen.module.BlowBalanceModule;
import com.cysafen.module.BlowFullOrderRecordModule;
import com.cysafen.module.BlowGetBuyNumbersModule;
import com.cysafen.module.BlowGetBuyerModule;
import com.cysafen.module.BlowGetOrderId;
import com.cysafen.module.BlowGetPresent;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.BlowLuckyDrawModule;
import com.cysafen.module.BlowSaleDetailModule;
import com.cysafen.module.BlowSortModule;
import com.cysafen.module.BlowWXpayModule;
import com.cysafen.module.BlowWinningRecordModule;
import com.cysafen.module.FlightDynamicFromFSModule;
import com.cysafen.module.FlightWeatherFromFSModule;
import com.cysafen.module.FlightsStatusByAirportModule;
import com.cysafen.module.LoginModule;
import com.cysafen.module.MallCouponListModule;
import com.cysafen.module.MallCouponRedeemedModule;
import com.cysafen.module.MallMyOrderModule;
import com.cysafen.module.ShopListModule;
import com.cysafen.module.TicketBookModule;
import com.cysafen.module.TicketMyOrderModule;
import com.cysafen.module.TicketOrderInfoModule;
import com.cysafen.module.TicketPreBookModule;
import com.cysafen.module.TicketSearchModule;
import com.cysafen.module.TicketSearchPopularRoutesModule;
import com.cysafen.module.WeatherFromYahooModule;

import java.io.File;
import java.util.HashMap;

public class ApiRequests {

    /**
     * Untagged shortcut: forwards everything to doTaggedRequest with a null tag, so the request is
     * queued without setTag ever being called. The parames map may be null, as getBalance and
     * others pass it, and is handed on unchanged.
     */
    private static<T> void doRequest(Class<T> clazz, String url, HashMap<String, String> parames, BaseRequest.ResponseListener<T> listener){
        doTaggedRequest(clazz, url, parames, listener, null);
    }

    /**
     * Every non-multipart call is built and queued here, so changing the method code or the queue
     * affects all of them at once. The Class<T> token and the listener share the type T, which is
     * how each caller ties its endpoint to the model it expects back.
     */
    private static<T> void doTaggedRequest(Class<T> clazz, String url, HashMap<String, String> parames, BaseRequest.ResponseListener<T> listener, String tag){
        // method 1 = POST
        GsonRequest gsonRequest = new GsonRequest<T>(1, clazz, url, parames, listener);
        // Only a non-null tag is applied; doRequest relies on this to leave its requests untagged.
        if(tag != null){
            gsonRequest.setTag(tag);
        }
        // The queue is reached through the application singleton, so these static methods need no
        // Context argument, but FqqApplication.getInstance() must be available when they are
        // called.
        CacheManager.getInstance(FqqApplication.getInstance()).addToRequestQueue(gsonRequest);
    }

    /**
     * The password goes into the map as passed; this method makes no Md5Util call, whereas
     * register, changePassword and resetPasswordByVerify hash theirs first.
     */
    public static void login(String user, String pwd, BaseRequest.ResponseListener<LoginModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("userName", user);
        parames.put("password", pwd);
        doRequest(LoginModule.class, "https://api.travelmall.example/mobile/user/login", parames, listener);
    }

    /**
     * The caller's fun string is sent as the type field. The caller's tag is applied, as in
     * register, resetPasswordByVerify and bindMobile, which also take a verification code.
     */
    public static void sendVerifyCode(String fun, String mobile, BaseRequest.ResponseListener<BaseModule> listener, String tag){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("mobile", mobile);
        parames.put("type", fun);
        doTaggedRequest(BaseModule.class, "https://api.travelmall.example/mobile/user/accountVerifyCode", parames, listener, tag);
    }

    /**
     * Unfiltered variant: only pageNo, already a string, is sent to the same pagedSearch endpoint
     * that getLuckyDrawRecordsByProduct narrows with productId.
     */
    public static void getLuckyDrawRecords(String pageNo, BaseRequest.ResponseListener<BlowLuckyDrawModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageNo", pageNo);
        doRequest(BlowLuckyDrawModule.class, "https://api.travelmall.example/mobile/luckyRecord/pagedSearch", parames, listener);
    }

    /**
     * Same endpoint and model as getLuckyDrawRecords; the extra productId key is the only
     * difference.
     */
    public static void getLuckyDrawRecordsByProduct(String pageNo, String productId, BaseRequest.ResponseListener<BlowLuckyDrawModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageNo", pageNo);
        parames.put("productId", productId);
        doRequest(BlowLuckyDrawModule.class, "https://api.travelmall.example/mobile/luckyRecord/pagedSearch", parames, listener);
    }

    /**
     * get blow list from specific url
     */
    public static void getBlowList(String url, HashMap<String, String> parames, BaseRequest.ResponseListener<BlowListModule> listener){
        // The endpoint comes from the caller, yet BlowListModule is always the expected reply
        // type; the parameter map is forwarded as given, not copied here.
        doRequest(BlowListModule.class, url, parames, listener);
    }

    /**
     * The password is reduced to its Md5Util.md5 digest before it enters the map, so the raw pwd
     * is never placed in the request; mobile and verifyCode go out as given, under the keys mobile
     * and verify.
     */
    public static void register(String mobile, String verifyCode, String pwd, BaseRequest.ResponseListener<BaseModule> listener, String tag){
        String md5Pwd = Md5Util.md5(pwd);

        HashMap<String, String> parames = new HashMap<>();
        parames.put("mobile", mobile);
        parames.put("verify", verifyCode);
        parames.put("password", md5Pwd);
        doTaggedRequest(BaseModule.class, "https://api.travelmall.example/mobile/user/register", parames, listener, tag);
    }

    /**
     * Both old and new passwords are hashed with Md5Util.md5 before sending. No tag is taken, so
     * this request always goes through the untagged path.
     */
    public static void changePassword(String oldPwd, String newPwd, BaseRequest.ResponseListener<BaseModule> listener){
        String md5OldPwd = Md5Util.md5(oldPwd);
        String md5NewPwd = Md5Util.md5(newPwd);

        HashMap<String, String> parames = new HashMap<>();
        parames.put("oldPassword", md5OldPwd);
        parames.put("newPassword", md5NewPwd);
        doRequest(BaseModule.class, "https://api.travelmall.example/mobile/user/changePassword", parames, listener);
    }

    /**
     * No parameters: null is passed instead of an empty map, and the queued request receives that
     * null as it is.
     */
    public static void getBalance(BaseRequest.ResponseListener<BlowBalanceModule> listener){
        doRequest(BlowBalanceModule.class, "https://api.travelmall.example/mobile/dollar/getBalance", null, listener);
    }

    /**
     * count arrives already as a string. The reply is read as BlowGetOrderId; the three
     * snatchOrder/pay methods below each take an orderId string.
     */
    public static void createSnatchOrder(String saleId, String count, BaseRequest.ResponseListener<BlowGetOrderId> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("saleId", saleId);
        parames.put("count", count);
        doRequest(BlowGetOrderId.class, "https://api.travelmall.example/mobile/snatchOrder/createOrder", parames, listener);
    }

    /**
     * Shares the snatchOrder/pay endpoint with paySnatchByAliPay and paySnatchByWxPay, but fixes
     * payType to BALANCE and sends no chnl key, which is how this request differs from theirs.
     */
    public static void payWithBalance(String orderId, BaseRequest.ResponseListener<BaseModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("payType", "BALANCE");
        parames.put("orderId", orderId);
        doRequest(BaseModule.class, "https://api.travelmall.example/mobile/snatchOrder/pay", parames, listener);
    }

    /**
     * chnl is fixed to alipay and the reply is read as BlowAliPayModule.
     */
    public static void paySnatchByAliPay(boolean isNotify, String orderId, BaseRequest.ResponseListener<BlowAliPayModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("chnl", "alipay");
        parames.put("orderId", orderId);
        // The boolean only picks payType: isNotify=true sends MULTIPLE, false sends PAYMENT.
        if(isNotify) parames.put("payType", "MULTIPLE");
        else parames.put("payType", "PAYMENT");

        doRequest(BlowAliPayModule.class, "https://api.travelmall.example/mobile/snatchOrder/pay", parames, listener);
    }

    /**
     * Mirrors paySnatchByAliPay, with chnl set to wxpay and BlowWXpayModule as the reply type. The
     * isNotify-to-payType mapping is identical, so a change to one should be matched in the other.
     */
    public static void paySnatchByWxPay(boolean isNotify, String orderId, BaseRequest.ResponseListener<BlowWXpayModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("orderId", orderId);
        parames.put("chnl", "wxpay");
        if(isNotify) parames.put("payType", "MULTIPLE");
        else parames.put("payType", "PAYMENT");

        doRequest(BlowWXpayModule.class, "https://api.travelmall.example/mobile/snatchOrder/pay", parames, listener);
    }

    /**
     * The int page is turned into a string, and pageSize and joinStats are fixed. For example,
     * page=3 sends pageNo "3", pageSize "10", joinStats JOIN and the given saleId.
     */
    public static void getSnatchBuyers(int page, String saleId, BaseRequest.ResponseListener<BlowGetBuyerModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageNo", String.valueOf(page));
        parames.put("pageSize", "10");
        parames.put("joinStats", "JOIN");
        parames.put("saleId", saleId);
        doRequest(BlowGetBuyerModule.class, "https://api.travelmall.example/mobile/snatchOrder/pagedSearch", parames, listener);
    }

    /**
     * The whole order body is built by the caller; this method only fixes the createOrder2
     * endpoint and the BlowGetOrderId reply type.
     */
    public static void createMallOrder(HashMap<String, String> parames, BaseRequest.ResponseListener<BlowGetOrderId> listener){
        doRequest(BlowGetOrderId.class, "https://api.travelmall.example/mobile/mall/order/createOrder2", parames, listener);
    }

    /**
     * Mall orders are paid by order number under the key po, not orderId as in the snatch flow;
     * chnl alipay selects the channel, and the reply is parsed as BlowAliPayModule.
     */
    public static void getMallAliPay(String orderNo, BaseRequest.ResponseListener<BlowAliPayModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("po", orderNo);
        parames.put("chnl", "alipay");

        doRequest(BlowAliPayModule.class, "https://api.travelmall.example/mobile/mall/pay/getPay", parames, listener);
    }

    /**
     * Same getPay endpoint and po key as getMallAliPay; only chnl wxpay and the BlowWXpayModule
     * reply differ.
     */
    public static void getMallWxPay(String orderNo, BaseRequest.ResponseListener<BlowWXpayModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("po", orderNo);
        parames.put("chnl", "wxpay");

        doRequest(BlowWXpayModule.class, "https://api.travelmall.example/mobile/mall/pay/getPay", parames, listener);
    }

    /**
     * Differs from getLuckyDrawRecords only by its endpoint, pagedSearchMyRecords, and by reading
     * BlowWinningRecordModule; pageNo is passed through as a string.
     */
    public static void getWinningRecords(String pageNo, BaseRequest.ResponseListener<BlowWinningRecordModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageNo", pageNo);
        doRequest(BlowWinningRecordModule.class, "https://api.travelmall.example/mobile/luckyRecord/pagedSearchMyRecords", parames, listener);
    }

    /**
     * The caller supplies every winner field; the map goes through unchanged, and the reply is
     * read only as a BaseModule.
     */
    public static void enterWinnerInfo(HashMap<String, String> parames, BaseRequest.ResponseListener<BaseModule> listener){
        doRequest(BaseModule.class, "https://api.travelmall.example/mobile/winRecord/enterWinnerInfo", parames, listener);
    }

    /**
     * Paging and filter keys all come from the caller's map.
     */
    public static void getFullOrderRecords(HashMap<String, String> parames, BaseRequest.ResponseListener<BlowFullOrderRecordModule> listener){
        doRequest(BlowFullOrderRecordModule.class, "https://api.travelmall.example/mobile/mall/order/pagedSearchMyOrder", parames, listener);
    }

    /**
     * name is sent as title, and saleStats is fixed to GOING; pageNo=2 becomes the string "2".
     * searchShopSales sends the same three keys to the mall endpoint.
     */
    public static void searchSales(int pageNo, String name, BaseRequest.ResponseListener<BlowListModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("title", name);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("saleStats", "GOING");
        doRequest(BlowListModule.class, "https://api.travelmall.example/mobile/sale/pagedSearch", parames, listener);
    }

    /**
     * Asks for page 1 with a page size of 9999, so one response carries up to 9999 of the user's
     * order records for saleId.
     */
    public static void getMyBuyNumbers(String saleId, BaseRequest.ResponseListener<BlowGetBuyNumbersModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageSize", "9999");
        parames.put("pageNo", "1");
        parames.put("saleId", saleId);
        doRequest(BlowGetBuyNumbersModule.class, "https://api.travelmall.example/mobile/snatchOrder/pagedSearchMyOrders", parames, listener);
    }

    /**
     * This method and checkPresentStatus both send no parameters (a null map) and parse into
     * BlowGetPresent; only the activity endpoint differs.
     */
    public static void getSevenDayPresent(BaseRequest.ResponseListener<BlowGetPresent> listener){
        doRequest(BlowGetPresent.class, "https://api.travelmall.example/mobile/activity/sevenday", null, listener);
    }

    public static void checkPresentStatus(BaseRequest.ResponseListener<BlowGetPresent> listener){
        doRequest(BlowGetPresent.class, "https://api.travelmall.example/mobile/activity/checkUserJoinStatus", null, listener);
    }

    /**
     * Sends userName and verify, with the new password hashed by Md5Util.md5 first and placed
     * under password, the same key register uses. The caller's tag is applied.
     */
    public static void resetPasswordByVerify(String user, String verifyCode, String newPwd, BaseRequest.ResponseListener<BaseModule> listener, String tag) {
        String md5NewPwd = Md5Util.md5(newPwd);
        HashMap<String, String> parames = new HashMap<>();
        parames.put("userName", user);
        parames.put("verify", verifyCode);
        parames.put("password", md5NewPwd);
        doTaggedRequest(BaseModule.class, "https://api.travelmall.example/mobile/user/resetPasswordByVerify", parames, listener, tag);
    }

    /**
     * No password is involved, so nothing is hashed; mobile and verify go out as given, tagged
     * with the caller's tag.
     */
    public static void bindMobile(String mobile, String verify, BaseRequest.ResponseListener<BaseModule> listener, String tag) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("mobile", mobile);
        parames.put("verify", verify);
        doTaggedRequest(BaseModule.class, "https://api.travelmall.example/mobile/user/bindMobile", parames, listener, tag);
    }

    /**
     * Builds a MultipartRequest directly rather than going through doTaggedRequest, and passes
     * null where uploadAvatar passes the image file. The map holds exactly one entry, so the
     * caller's key names the profile field and content is its value.
     */
    public static void updateInfo(String key, String content, BaseRequest.ResponseListener<BaseModule> listener) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put(key, content);
        MultipartRequest multipartRequest = new MultipartRequest(1, BaseModule.class, "https://api.travelmall.example/mobile/user/updateInfo", null, parames, listener);
        // Queued on the same CacheManager queue that doTaggedRequest uses, but no tag is ever set
        // on it.
        CacheManager.getInstance(FqqApplication.getInstance()).addToRequestQueue(multipartRequest);
    }

    /**
     * Posts to the same updateInfo endpoint as updateInfo, but hands imgFile to the
     * MultipartRequest.
     */
    public static void uploadAvatar(File imgFile, BaseRequest.ResponseListener<BaseModule> listener) {
        HashMap<String, String> parames = new HashMap<>();
        // The avatar key is present with an empty string value; the image itself is carried by the
        // File argument.
        parames.put("avatar", "");
        MultipartRequest multipartRequest = new MultipartRequest(1, BaseModule.class, "https://api.travelmall.example/mobile/user/updateInfo", imgFile, parames, listener);
        CacheManager.getInstance(FqqApplication.getInstance()).addToRequestQueue(multipartRequest);
    }

    /**
     * The listener comes first and key second, the reverse of the other methods' order; key is
     * sent under the name key.
     */
    public static void getAdByKey(BaseRequest.ResponseListener<BlowAdModule> listener, String key){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("key", key);
        doRequest(BlowAdModule.class, "https://api.travelmall.example/mobile/ad/getByKey", parames, listener);
    }
    
    /**
     * No filter parameters are sent; the category list is parsed into BlowSortModule.
     */
    public static void getCategories(BaseRequest.ResponseListener<BlowSortModule> listener){
        doRequest(BlowSortModule.class, "https://api.travelmall.example/mobile/product/getCategorys", null, listener);
    }
    
    //Get all flights popular routes 
    public static void getHotRoutes(BaseRequest.ResponseListener<TicketSearchPopularRoutesModule> listener){
        doRequest(TicketSearchPopularRoutesModule.class, "https://api.travelmall.example/mobile/flightTicket/getHotLines", null , listener);
    }
    
    /**
     * As in getBlowList, the URL and map belong to the caller; only the ShopListModule reply type
     * is fixed.
     */
    public static void getShopList(String url, HashMap<String, String> parames, BaseRequest.ResponseListener<ShopListModule> listener){
        doRequest(ShopListModule.class, url, parames, listener);
    }
    
    /**
     * Sends the same title, pageNo and saleStats=GOING keys as searchSales, but to the mall sale
     * endpoint, and parses the reply as ShopListModule.
     */
    public static void searchShopSales(int pageNo, String name, BaseRequest.ResponseListener<ShopListModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("title", name);
        parames.put("pageNo", String.valueOf(pageNo));
        parames.put("saleStats", "GOING");
        doRequest(ShopListModule.class, "https://api.travelmall.example/mobile/mall/sale/pagedSearch", parames, listener);
    }

    /**
     * The boolean decides both the URL and the key the id goes under: isProductId=true sends
     * productId=id to getCurrentSaleByProduct, false sends id=id to getById. Either way the reply
     * is a BlowSaleDetailModule.
     */
    public static void getSaleDetail(boolean isProductId, String id, BaseRequest.ResponseListener<BlowSaleDetailModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        String url;
        if(isProductId){
            url = "https://api.travelmall.example/mobile/sale/getCurrentSaleByProduct";
            parames.put("productId", id);
        } else {
            url = "https://api.travelmall.example/mobile/sale/getById";
            parames.put("id", id);
        }

        doRequest(BlowSaleDetailModule.class, url, parames, listener);
    }

    /**
     * Mall-side counterpart of getSaleDetail, with the same branching on the /mall/sale endpoints.
     * The int id is turned into a string (e.g. 42 becomes "42"), and the reply is a
     * BlowListModule.
     */
    public static void getSaleDetailById(boolean isProductId, int id, BaseRequest.ResponseListener<BlowListModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        String url;
        if(isProductId){
            url = "https://api.travelmall.example/mobile/mall/sale/getCurrentSaleByProduct";
            parames.put("productId", String.valueOf(id));
        } else {
            url = "https://api.travelmall.example/mobile/mall/sale/getById";
            parames.put("id", String.valueOf(id));
        }
        doRequest(BlowListModule.class, url, parames, listener);
    }

    /**
     * Fixed query on the mall sale pagedSearch endpoint: page 1, GOING sales, recommend true. It
     * reads the result as BlowListModule, while searchShopSales reads the same endpoint into
     * ShopListModule.
     */
    public static void getRecommendedSales(BaseRequest.ResponseListener<BlowListModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageNo", "1");
        parames.put("saleStats", "GOING");
        parames.put("recommend", "true");
        doRequest(BlowListModule.class, "https://api.travelmall.example/mobile/mall/sale/pagedSearch", parames, listener);
    }

    /**
     * The order number is sent under the key id here, whereas the mall pay methods send it under
     * po.
     */
    public static void getMallOrder(String po, BaseRequest.ResponseListener<MallMyOrderModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("id", po);
        doRequest(MallMyOrderModule.class, "https://api.travelmall.example/mobile/mall/order/getById", parames, listener);
    }

    /**
     * Each argument is sent as a string under its own key, and pageSize is fixed at 999; a null
     * argument still creates its key with a null value, since HashMap accepts nulls.
     */
    public static void getCouponList(String pageno, String isused, String isExpire, String productId, String unavailable, BaseRequest.ResponseListener<MallCouponListModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageNo", pageno);
        parames.put("pageSize", "999");
        parames.put("isused", isused);
        parames.put("isExpire", isExpire);
        parames.put("productId", productId);
        parames.put("unavailable", unavailable);
        doRequest(MallCouponListModule.class, "https://api.travelmall.example/mobile/mall/userCoupons/pagedSearch", parames, listener);
    }

    /**
     * Sends only sn; the caller's tag is applied, and the reply is read as
     * MallCouponRedeemedModule.
     */
    public static void redeemCoupon(String sn, BaseRequest.ResponseListener<MallCouponRedeemedModule> listener, String tag){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("sn", sn);
        doTaggedRequest(MallCouponRedeemedModule.class, "https://api.travelmall.example/mobile/mall/userCoupons/redeemed", parames, listener, tag);
    }

    /**
     * Calls the public Yahoo YQL endpoint directly rather than the app's own API, sending the
     * query under q and asking for JSON through format.
     */
    public static void getWeatherFromYahoo(String city, String country, BaseRequest.ResponseListener<WeatherFromYahooModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        // city and country are joined with a comma inside the quoted text. For example, city Paris
        // and country France give text='Paris,France' in the inner geo.places(1) lookup, whose
        // woeid feeds the forecast select.
        String select = "select * from weather.forecast where woeid in (select woeid from geo.places(1) where text='"
                + city + "," + country + "')";
        parames.put("q", select);
        parames.put("format", "json");
        // Plain value: the form body encoding percent-encodes it once.
        parames.put("env", "store://datatables.org/alltableswithkeys");
        // Uses the same doRequest path, so it is queued with method code 1 like the app's own
        // endpoints.
        doRequest(WeatherFromYahooModule.class, "https://query.yahooapis.com/v1/public/yql", parames, listener);

    }

    /**
     * Every search criterion comes from the caller's map.
     */
    public static void searchFlightTickets(HashMap<String, String> parames, BaseRequest.ResponseListener<TicketSearchModule> listener){
        doRequest(TicketSearchModule.class, "https://api.travelmall.example/mobile/flightTicket/search", parames, listener);
    }

    /**
     * adults and children are each fixed at 1; only routing and the language vary per call.
     */
    public static void preBookTicket(String routing, BaseRequest.ResponseListener<TicketPreBookModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("routing", routing);
        parames.put("adults", "1");
        parames.put("children", "1");
        // lan follows the app's language setting: en when FqqApplication reports English,
        // otherwise cn.
        if(FqqApplication.getInstance().isEnglish()) parames.put("lan","en");
        else parames.put("lan","cn");

        doRequest(TicketPreBookModule.class, "https://api.travelmall.example/mobile/flightTicket/preBook", parames, listener);
    }

    /**
     * Booking fields are built by the caller; agreePriceChanged returns the same TicketBookModule
     * type.
     */
    public static void bookTicket(HashMap<String, String> parames, BaseRequest.ResponseListener<TicketBookModule> listener){
        doRequest(TicketBookModule.class, "https://api.travelmall.example/mobile/flightTicket/book", parames, listener);
    }

    /**
     * Paging and filter keys are the caller's.
     */
    public static void getMyTicketOrders(HashMap<String, String> parames, BaseRequest.ResponseListener<TicketMyOrderModule> listener){
        doRequest(TicketMyOrderModule.class, "https://api.travelmall.example/mobile/flightTicket/pagedSearchMyOrder", parames, listener);
    }

    /**
     * Sends only the order number po and is tagged; the reply is parsed as TicketBookModule, the
     * model bookTicket uses.
     */
    public static void agreePriceChanged(String po, BaseRequest.ResponseListener<TicketBookModule> listener, String tag){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("po", po);
        doTaggedRequest(TicketBookModule.class, "https://api.travelmall.example/mobile/flightTicket/agreePriceChanged", parames, listener, tag);
    }

    /**
     * Fetches one ticket order by po into TicketOrderInfoModule.
     */
    public static void getTicketOrderInfo(String po, BaseRequest.ResponseListener<TicketOrderInfoModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("po", po);
        doRequest(TicketOrderInfoModule.class, "https://api.travelmall.example/mobile/flightTicket/getOrder", parames, listener);
    }

    /**
     * Ticket payments go to flightTicket/getPaySign with po and chnl alipay, parallel to
     * getMallAliPay's po and chnl pair on the mall endpoint.
     */
    public static void getTicketAliPaySign(String po, BaseRequest.ResponseListener<BlowAliPayModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("po", po);
        parames.put("chnl", "alipay");

        doRequest(BlowAliPayModule.class, "https://api.travelmall.example/mobile/flightTicket/getPaySign", parames, listener);
    }

    /**
     * The wxpay counterpart of getTicketAliPaySign, on the same endpoint with the same po key.
     */
    public static void getTicketWxPaySign(String po, BaseRequest.ResponseListener<BlowWXpayModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("po", po);
        parames.put("chnl", "wxpay");
        doRequest(BlowWXpayModule.class, "https://api.travelmall.example/mobile/flightTicket/getPaySign", parames, listener);
    }

    /**
     * Unlike the /mobile endpoints, the flight-status calls use a /flightStats path; flight
     * number, carrier and date go out as the strings given.
     */
    public static void getDepFlightStatus(String flightNo, String carrierId, String date, BaseRequest.ResponseListener<FlightDynamicFromFSModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("flight", flightNo);
        parames.put("carrier", carrierId);
        parames.put("date", date);
        doRequest(FlightDynamicFromFSModule.class, "https://api.travelmall.example/flightStats/depFlightStatus", parames, listener);
    }

    /**
     * All four arguments are strings, and hourOfDay and numHours are passed unparsed, so their
     * format is whatever the caller supplies.
     */
    public static void getAirportFlightsStatus(String airportIata, String hourOfDay, String date, String numHours, BaseRequest.ResponseListener<FlightsStatusByAirportModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("airport", airportIata);
        parames.put("hourOfDay", hourOfDay);
        parames.put("date", date);
        parames.put("numHours", numHours);
        doRequest(FlightsStatusByAirportModule.class, "https://api.travelmall.example/flightStats/depAirportFlightsStatus", parames, listener);
    }

    /**
     * Looks up a route by departure and arrival codes plus a date; shares
     * FlightDynamicFromFSModule with getDepFlightStatus.
     */
    public static void getRouteFlights(String dep, String arr, String date, BaseRequest.ResponseListener<FlightDynamicFromFSModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("dep", dep);
        parames.put("arr", arr);
        parames.put("date", date);
        doRequest(FlightDynamicFromFSModule.class, "https://api.travelmall.example/flightStats/airportFlightsRoute", parames, listener);
    }

    /**
     * Sends a single airport key; the reply is parsed as FlightWeatherFromFSModule.
     */
    public static void getFlightWeather(String airport, BaseRequest.ResponseListener<FlightWeatherFromFSModule> listener){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("airport", airport);
        doRequest(FlightWeatherFromFSModule.class, "https://api.travelmall.example/flightStats/weather", parames, listener);
    }
}
