package com.cysafen.module.bean;

/**
 * 机票订单详情
 */
public class Order {
    /**
     * Every field is a public string filled from the response; amounts and status codes must be
     * parsed before use.
     */
    public String po;//pnr订单
    public String recordLocator;//航司pnr
    public String oid;//订单id
    public String paid;
    public String paystatus;// 支付状态
    public String postatus;
    public String tuipiaostatus;//退票状态
    public String issuestatus;//issue状态
    public String issuestatustime;
    public String ordercontent;//订单信息
    public String transId;//支付流水号
    public String cid;
    public String updatetime;// 最后更新时间
    public String channel_id;
    public String other_fee;
    public String costpay;
    public String contact;// 联系人信息
    public String addtime;// 创建时间
    public String uid;// 用户id
    public String rule;// 规则
    public String paymentModel;
    public String orderpaytype;//下单订单支付方式
    public String ip;// 下单ip
    public String supplier_id;//供应商id
    public String issue;
    /**
     * The only structured field; the route is nested instead of kept as a string.
     */
    public Routing array_routing;
    public String passenger;//乘客信息
    public String gross;//票价
    public String booked_host;//订票宿主
    public String confirmationCode;
    public String paidCurrency;//支付货币
    public String paidTimestamp;//支付时间
    public String payCurrency;//支付货币种类
    /**
     * Kept apart from pay and totalPayCNY, which hold other totals in other currencies.
     */
    public String payCurrencyAmount;//应付金额
    public String payHandlingCharge;//服务费
    public String payOtherExpense;//其他费用
    public String payTime;//支付时间
    public String paid_added;
    public String totalPayCNY;//总计人民币费用
    public String pay;//订单总金额
}
