/*
 * Shows Country records in the same row layout and holder as AirportCityAdapter. Each row has the
 * English or Chinese name, chosen by the application's english flag, and the country code in the
 * second text view. Names that are too long are shortened to their start, then "...", then their
 * last three characters. The limit is looser for names that begin with a Latin letter. The header
 * view is hidden on every bound row, and the SectionIndexer methods return fixed values, so this
 * adapter provides no letter index.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import java.util.List;
import java.util.Locale;

import model.Country;

/**
 * 国家/地区搜索结果适配器
 */
public class AirportSearchAdapter extends BaseAdapter implements SectionIndexer
{

    private Context context;


    private List<Country> items;

    public AirportSearchAdapter(Context context, List<Country> items)
    {

        this.context = context;
        this.items = items;
    }


    /**
     * Replaces the list reference and notifies the view, so getCount and getView are queried again
     * for the new results.
     */
    public void setItems(List<Country> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<Country> getItems()
    {
        return this.items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int itemPosition, View convertView,
                        ViewGroup parent)
    {

        Country airport = items.get(itemPosition);
        // A local holder, filled either from a new inflation or from the recycled row's tag.
        AirportCityAdapter.AirportCityViewHolder holder;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.airport_city_listview_item, null);
            holder = new AirportCityAdapter.AirportCityViewHolder();
            holder.cityNameText = (TextView) convertView
                    .findViewById(R.id.txt_city_name);
            holder.airportCodeText = (TextView) convertView
                    .findViewById(R.id.txt_airport_code);
            holder.pinyinInitialText = (TextView) convertView
                    .findViewById(R.id.txt_city_pinyin_fistchat);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AirportCityAdapter.AirportCityViewHolder) convertView.getTag();
        }
        if (holder != null)
        {
            // The name is trimmed only for the first-character test. An empty or blank name makes
            // substring(0, 1) throw StringIndexOutOfBoundsException, and a null name fails at
            // trim().
            String countryName;
            // The language is read on every bind, so a switch shows up when rows are bound again.
            if (FqqApplication.getInstance().english)
            {
                countryName = airport.getEnglishName();
            }
            else
            {
                countryName = airport.getChineseName();
            }

            /**
             * 字母开头的名称超过20个字符才截断，其他（如中文）超过10个字符就截断
             */
            if (countryName
                    .trim()
                    .substring(
                            0,
                            1)
                    .toUpperCase(
                            Locale.US)
                    .matches("[A-Z]"))
            {

                // Reached when the trimmed first character, uppercased with Locale.US, is A–Z. A
                // 25-character name keeps characters 0–14, then "...", then its last 3 characters,
                // which gives 21 characters.
                if (countryName
                        .length() > 20)
                {
                    countryName = countryName.
                            substring(0, 15) + "..."
                            + countryName.substring(countryName.length() - 3);
                }
                holder.cityNameText.setText(countryName);
            }
            else
            {

                // For example, a 12-character Chinese name becomes its first 5 characters, then
                // "...", then its last 3, which gives 11 characters.
                if (countryName.length() > 10)
                {
                    countryName = countryName.substring(0, 5)
                            + "..." + countryName.substring(countryName.length() - 3);
                }
                holder.cityNameText.setText(countryName);
            }

            holder.airportCodeText.setText(airport.getCode());
            holder.pinyinInitialText.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Object[] getSections()
    {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex)
    {
        // Fixed 0, along with getSectionForPosition, so any fast scroller always points at the
        // top.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return 0;
    }

}
