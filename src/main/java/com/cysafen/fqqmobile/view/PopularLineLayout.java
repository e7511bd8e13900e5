/*
 * Vertical list of popular routes built in code. setData appends one horizontal row per route,
 * tags the row with its index and gives it a PopularLineClickListener built with this layout.
 * setTextView then fills that row with three text cells: the route ends, the date and the price.
 * The two methods share the row through currentRow, so setTextView relies on setData having just
 * created it.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.TicketPopularRoutes;

import java.util.ArrayList;

public class PopularLineLayout extends LinearLayout {

    private LinearLayout firstRow;
    private LinearLayout currentRow;
    private int padding;

    RouteSelectListener listener;
    private String currencySymbol;

    public PopularLineLayout(Context context) {
        super(context);
        init();
    }


    public PopularLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setPopularLineOnClickListener(RouteSelectListener listener) {
        this.listener = listener;
    }


    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        loadResources();
    }

    private void loadResources() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        currencySymbol = getResources().getString(R.string.RMB);
        // Five density-independent pixels, used for cell padding and margins; the price cell's
        // right margin is five times this.
        padding = DensityUtil.dpToPx(getContext(), 5.0f);
    }

    /**
     * Rows are only added, never removed, so calling this twice shows every route twice; an empty
     * list adds nothing.
     */
    public void setData(ArrayList<TicketPopularRoutes> popularRouteList) {
        for (int i = 0; i < popularRouteList.size(); i++) {
            TicketPopularRoutes route = popularRouteList.get(i);
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            // The tag holds the route's position in popularRouteList.
            currentRow.setTag(Integer.valueOf(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            currentRow.setOnClickListener(new PopularLineClickListener(this));
            currentRow.setLayoutParams(params);
            setTextView( route);
        }
    }

    private void setTextView(TicketPopularRoutes route) {
        for (int j = 0; j < 3; j++) {
            TextView textView = new TextView(getContext());
            LayoutParams params = null;
            if (j == 0) {
                // Width 0 with weight 1 makes the route and date cells split equally the space
                // left after the price cell.
                params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
                params.setMargins(padding, padding, 0, 0);
                textView.setGravity(Gravity.LEFT);
                textView.setText(route.getDepaName() + "-" + route.getDestName());
            } else if (j == 1) {
                params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
                textView.setText(route.getDate());
                textView.setGravity(Gravity.LEFT);
                params.setMargins(padding, padding, 0, 0);
            } else {
                // The price cell wraps its text, the currency symbol followed by a space and the
                // price, and keeps a wide right margin.
                params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, padding * 5, 0);
                textView.setText(currencySymbol + " " + route.getPrice());
                textView.setGravity(Gravity.LEFT);
            }
            textView.setLayoutParams(params);
            textView.setPadding(padding, padding, padding, padding);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // A plain float size is read in sp.
            textView.setTextSize(13);
            currentRow.addView(textView);
        }
        addView(currentRow);
    }

    private static final String TYPE_ONEWAY = "oneway";
    private static final String TYPE_ROUNDTRIP = "roundtrip";
    private static final String TYPE_MULTICITIES = "multicities";

    /**
     * Maps a trip-type code to a label: roundtrip gives the round-trip string, and anything else,
     * null included, gives the one-way string.
     */
    private String getTripTypeLabel(String tripType) {
        String value = getContext().getString(R.string.oneway);
        if (tripType != null) {
			if (tripType.equals(TYPE_ONEWAY)) {
				value = getContext().getString(R.string.oneway);
			} else if (tripType.equals(TYPE_ROUNDTRIP)) {
				value = getContext().getString(R.string.roundtrip);
			}
		}
        return value;
    }


    /**
     * Listener for route clicks, taking the row index.
     */
    public interface RouteSelectListener {
        public void onRouteClick(int routeIndex);
    }
}
