/*
 * Binds a list of Airport objects to rows of the shared airport row layout, reusing
 * AirportCityAdapter's holder, and lets a caller swap in another list such as search matches. Each
 * bind reads the current app language, so a language change shows on the next redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import java.util.List;

import model.Airport;

/**
 * 机场列表适配器（机场选择模式）：每行显示机场名称（按应用语言）与三字码，不显示首字母索引。
 * Uses the same row layout and view holder as AirportCityAdapter.
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;

    /**
     * May be null, in which case getCount reports zero and no row is asked for.
     */
    private List<Airport> items;

    public CityListAdapter(Context context, List<Airport> items) {
        this.context = context;
        this.items = items;
    }

    public List<Airport> getItems() {
        return this.items;
    }

    /**
     * Replaces the list shown (for example with a filtered one) and refreshes the view.
     */
    public void setItems(List<Airport> items) {
        // The given list is kept, not copied, so later edits to it show on the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AirportCityAdapter.AirportCityViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the row's root in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.airport_city_listview_item, null);
            holder = new AirportCityAdapter.AirportCityViewHolder();
            holder.cityNameText = (TextView) convertView.findViewById(R.id.txt_city_name);
            holder.airportCodeText = (TextView) convertView.findViewById(R.id.txt_airport_code);
            holder.pinyinInitialText = (TextView) convertView
                    .findViewById(R.id.txt_city_pinyin_fistchat);
            convertView.setTag(holder);
        } else {
            holder = (AirportCityAdapter.AirportCityViewHolder) convertView.getTag();
        }

        Airport airport = items.get(position);
        // 中文环境显示中文名（无中文名时显示英文名），英文环境显示英文名
        holder.cityNameText.setText(airport.getDisplayName(FqqApplication.getInstance().isEnglish()));
        holder.airportCodeText.setText(airport.getIata());
        // The initial-letter header of the shared row layout is always hidden in this adapter, on
        // every bind.
        holder.pinyinInitialText.setVisibility(View.GONE);
        return convertView;
    }
}
