/*
 * Fills each coupon row from a MallMyCoupon and colours it by the one usable flag, which is fixed
 * for the adapter's life. Usable coupons and used or expired ones therefore need separate
 * adapters. Rows are recycled through a holder, so every text, colour and the status visibility is
 * set again on each bind; skipping one would leave a value from an earlier row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.MallMyCoupon;

import java.util.ArrayList;

/**
 * 机券列表，每张券一行 mall_wallet_coupon_item。usable 为 true 时是可用的券（我的机券），
 * 为 false 时是已使用或已过期的券，显示为灰色并标出状态。
 */
public class CouponAdapter extends BaseAdapter {
	private Context context;
	private boolean usable;
	/**
	 * Must not be null, since getCount calls size() on it directly.
	 */
	private ArrayList<MallMyCoupon> coupons;

	public CouponAdapter(Context context, boolean usable, ArrayList<MallMyCoupon> coupons) {
		this.context = context;
		this.usable = usable;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponHolder holder;
		if (convertView == null) {
			holder = new CouponHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.mall_wallet_coupon_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.cash_coupon_name);
			holder.date = (TextView) convertView.findViewById(R.id.cash_coupon_date);
			holder.value = (TextView) convertView.findViewById(R.id.cash_coupon_value);
			holder.valueRmb = (TextView) convertView.findViewById(R.id.cash_coupon_value_rmb);
			holder.instruction = (TextView) convertView.findViewById(R.id.cash_coupon_instruction);
			holder.status = (TextView) convertView.findViewById(R.id.cash_coupon_value_status);
			convertView.setTag(holder);
		} else {
			holder = (CouponHolder) convertView.getTag();
		}
		MallMyCoupon coupon = coupons.get(position);
		// 名称和使用说明服务器不给，用固定文字
		String name = coupon.getMyCouponName();
		// A null name falls back to the fixed resource text; the instruction below falls back the
		// same way.
		holder.name.setText(name != null ? name : context.getString(R.string.mall_wallet_coupon_name));
		// The prefix text is followed by the date exactly as the server gave it, with no
		// formatting.
		holder.date.setText(new StringBuilder(context.getString(R.string.mall_wallet_coupon_valid_until))
				.append(coupon.getMyCouponDate()));
		holder.value.setText(coupon.getMyCouponValue());
		holder.valueRmb.setText(context.getString(R.string.mall_wallet_coupon_value_rmb));
		String instruction = coupon.getMyCouponInstruction();
		holder.instruction.setText(instruction != null ? instruction
				: context.getString(R.string.mall_wallet_coupon_instruction));

		// The value and its currency label share one colour, orange when usable and gray
		// otherwise; the name is black or gray.
		int color = context.getResources().getColor(usable ? R.color.orange : R.color.gray);
		holder.value.setTextColor(color);
		holder.valueRmb.setTextColor(color);
		holder.name.setTextColor(context.getResources().getColor(usable ? R.color.black : R.color.gray));
		// Usable coupons hide the status line; the others show the server's status text in it.
		if (usable) {
			holder.status.setVisibility(View.GONE);
		} else {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText(coupon.getMyCouponStatus());
		}
		return convertView;
	}

	private class CouponHolder {
		private TextView name;
		private TextView date;
		private TextView value;
		private TextView valueRmb;
		private TextView instruction;
		private TextView status;
	}
}
