/*
 * Supplies seven fixed weekday labels as plain TextViews for a grid header, one per column from
 * Sunday, and reuses any recycled TextView.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DensityUtil;

/**
 * Header row of the date grid: seven weekday names starting on Sunday, matching the columns of
 * CalendarAdapter. Sunday and Saturday are blue there too.
 */
public class WeekdayAdapter extends BaseAdapter {
    /**
     * Index 0 is Sunday and index 6 Saturday, the two columns getView colours.
     */
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private Context context;

    public WeekdayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // Each cell is 30 dp high after DensityUtil.dpToPx and fills its column's width.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dpToPx(context, 30.0f)));
        }
        textView.setText(NAMES[position]);
        // Set on every bind because views are reused: blue only at positions 0 and 6, black
        // everywhere else.
        textView.setTextColor(position == 0 || position == 6 ? Color.BLUE : Color.BLACK);
        return textView;
    }
}
