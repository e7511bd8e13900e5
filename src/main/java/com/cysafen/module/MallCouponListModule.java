/*
 * Turns the coupon payload held in data into display rows. getCouponList walks each record, copies
 * its id and value, reformats the coupon's last date through DateUtil and derives a status label
 * from the used and expire strings. getTotalCoupon parses the total count, and data must be set
 * before either reader runs.
 */
package com.cysafen.module;

import app.util.DateUtil;

import com.cysafen.module.bean.MallCouponListData;
import com.cysafen.module.bean.MallCouponListRecord;
import com.cysafen.module.entity.MallMyCoupon;

import java.util.ArrayList;
import java.util.Date;

/**
 * 优惠券列表
 *
 */
public class MallCouponListModule extends BaseModule {
    private MallCouponListData data;

    public ArrayList<MallMyCoupon> getCouponList() {
    	ArrayList<MallMyCoupon> couponList=new ArrayList<MallMyCoupon>();
    	ArrayList<MallCouponListRecord> records=data.records;
    	// A null records list gives an empty list rather than null.
    	if(records!=null){
    		for (MallCouponListRecord record : records) {
    			MallMyCoupon item=new MallMyCoupon();
				item.setMyCouponId(record.getId());
				item.setMyCouponValue(record.getCoupon().getValue());
				long date = DateUtil.parseDateToMillis(record.getCoupon().getLastDate());
				item.setMyCouponDate(DateUtil.formatDate(date));
				
				String isUsed = record.getUsed();
				String isExpired = record.getCoupon().getExpire();
				// Comparisons ignore case, and used "true" wins whatever the expiry. Any other
				// pairing, such as used "false" with an expire value that is neither "true" nor
				// "false", gets the unknown-status label.
				if (isUsed.equalsIgnoreCase("true")) {
					item.setMyCouponStatus("已使用");
				}else if (isUsed.equalsIgnoreCase("false") && isExpired.equalsIgnoreCase("true")){
					item.setMyCouponStatus("已过期");
				}else if (isUsed.equalsIgnoreCase("false") && isExpired.equalsIgnoreCase("false")){
					item.setMyCouponStatus("未使用");
				}else{
					item.setMyCouponStatus("未知状态");
				}
				couponList.add(item);
			}
    	}
    	
    	return couponList;	
	}

	public int getTotalCoupon() {
		return Integer.valueOf(data.getTotal());
    }
    
	public MallCouponListData getData() {
		return data;
	}

	public void setData(MallCouponListData data) {
		this.data = data;
	}

	
}
