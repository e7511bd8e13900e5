/*
 * Feeds a list view with buyer rows, each showing an avatar, a name with IP, and a line with the
 * amount and time. getCount reports one row when the list is empty, and getView then builds either
 * a hint row or a blank row, chosen by hideEmptyHint. Once addBuyers appends entries, rows are
 * inflated from a layout and bound through a BuyerViewHolder kept in the view's tag. The adapter
 * keeps the caller's list itself, so appends also show up in that list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CircleImageView;
import com.cysafen.module.entity.BlowBuyer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class BlowBuyerAdapter extends BaseAdapter{

    private ArrayList<BlowBuyer> buyers;

    private Context context;

    /**
     * When true, the empty state is a bare LinearLayout; when false, it is a row with a text hint.
     */
    private boolean hideEmptyHint;

    public BlowBuyerAdapter(Context context, ArrayList<BlowBuyer> buyer, boolean hideEmptyHint) {
        this.context = context;
        this.buyers = buyer;
        this.hideEmptyHint = hideEmptyHint;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, which is the placeholder that getView builds.
        return buyers.size() == 0 ? 1 : buyers.size();
    }

    public void addBuyers(ArrayList<BlowBuyer> buyers) {
        if(buyers == null || buyers.size() == 0)
            return;

        // Appends at the end and redraws; a null or empty batch returns early without notifying.
        this.buyers.addAll(this.buyers.size(), buyers);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int index) {
       return buyers.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        BuyerViewHolder buyerViewHolder;

        if (this.buyers.size() == 0 && !hideEmptyHint) {
            view = new LinearLayout(this.context);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 30 on the left and 10 on the other sides.
            layoutParams.setMargins(30, 10, 10, 10);
            TextView txv = new TextView(this.context);
            txv.setLayoutParams(layoutParams);
            txv.setText("还没有人参与哦");
            ((LinearLayout)view).addView(txv);
        }
        else if (this.buyers.size() == 0 && hideEmptyHint) {
            view = new LinearLayout(this.context);
        }
        else {
            // Once buyers are added, a recycled view can be a bare LinearLayout without a holder
            // tag; such a view is replaced by a new row.
            if (view == null || !(view.getTag() instanceof BuyerViewHolder)) {
                buyerViewHolder = new BuyerViewHolder();
                view = LayoutInflater.from(this.context).inflate(R.layout.blow_buylist_item, null);
                buyerViewHolder.avatar = (CircleImageView)view.findViewById(R.id.avater);
                buyerViewHolder.nameView = (TextView)view.findViewById(R.id.tv1);
                buyerViewHolder.detailView = (TextView)view.findViewById(R.id.tv2);

                view.setTag(buyerViewHolder);
            }
            else
                buyerViewHolder = (BuyerViewHolder) view.getTag();

            BlowBuyer buyer = this.buyers.get(index);

            // Built anew for each bind; an empty or failing avatar URI shows the default user
            // drawable instead.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.user)
                    .showImageOnFail(R.drawable.user)
                    .build();
            FqqApplication.getInstance().getImageLoader().displayImage(buyer.getAvatar(), buyerViewHolder.avatar, options);

            SpannableStringBuilder nameSpan = new SpannableStringBuilder();
            nameSpan.append(buyer.getUserName());
            // Only the name part is colored: for a name "Ann", nameLen is 3, so in "Ann  (IP: x)"
            // the span covers indices 0 to 3 and the IP suffix keeps the default color.
            int nameLen = nameSpan.length();
            nameSpan.append("  (IP: " + buyer.getBuyerIP() + ")");
            nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00aaee")), 0, nameLen, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyerViewHolder.nameView.setText(nameSpan);

            SpannableStringBuilder hintSpan = new SpannableStringBuilder();
            hintSpan.append("参与 ");
            // start1 and start2 both mark the end of the prefix. With the 3-character prefix and
            // an amount of "5", start1 = start2 = 3, end1 = start3 = 4 and end2 = 7, so the amount
            // is orange while the prefix and the suffix are black.
            int start1 = hintSpan.length();
            int start2 = hintSpan.length();
            hintSpan.append(buyer.getAmount());
            int end1 = hintSpan.length();
            int start3 = hintSpan.length();
            hintSpan.append(" 人次");
            int end2 = hintSpan.length();
            hintSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4501")), start2, end1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, start1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start3, end2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The add time is appended after the spans are set, and EXCLUSIVE_EXCLUSIVE spans do
            // not grow over it, so it keeps the default color.
            hintSpan.append("  " + buyer.getAddtime());
            buyerViewHolder.detailView.setText(hintSpan);
        }

        return view;
    }

    /**
     * Caches the three child views of an inflated row so that rebinding skips findViewById.
     */
    private class BuyerViewHolder {
        private CircleImageView avatar;
        private TextView nameView;
        private TextView detailView;
    }
}
