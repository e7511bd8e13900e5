/*
 * Feeds a list of Airport2 records to a list view and also serves as a letter index over it.
 * rebuildSections walks the list once, at construction and again in setItems, and records in
 * sectionPositions where each run of equal header characters starts. getView uses that map to show
 * the header letter only on the first row of each run. getPositionForSection and
 * getSectionForPosition convert between a character code and a list position through the same map
 * and toSectionChar. The header character comes from the city name or the pinyin, depending on
 * useCityName.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Airport2;

/**
 * 机场城市列表适配器，支持按首字母索引
 */
public class AirportCityAdapter extends BaseAdapter implements SectionIndexer {


    private Context context;

    //原始数据  即传入构造器的被遍历的数据
    private List<Airport2> items = null;

    //是否搜索的是城市名
    private boolean useCityName;

    //显示字符 与indexer一一对应
    private Map<Character, Integer> sectionPositions;

    //是否需要sectionIndexer
    private boolean needIndexer;

    /**
     * Reassigned on every getView call, so it only ever refers to the row currently being bound.
     */
    private AirportCityViewHolder holder;

    public AirportCityAdapter(Context context, boolean toChineseOrEnglish,
                              List<Airport2> cities, boolean needIndexer) {

        this.context = context;

        //	"true" 表示用cityName排序
        useCityName = toChineseOrEnglish;
        this.items = cities;
        this.sectionPositions = new HashMap<Character, Integer>();
        this.needIndexer = needIndexer;

        rebuildSections();
    }

    //	把名称首字转换为大写字符，用于Indexer；名称为空时用'#'
    private Character toSectionChar(String headerName) {
        // For example, "beijing" gives 'B', and both null and "   " give '#'. The character comes
        // from the untrimmed string.
        return (headerName == null || headerName.trim().isEmpty()) ? '#'
                : Character.valueOf(Character.toUpperCase(headerName.charAt(0)));
    }

    public List<Airport2> getItems() {
        return this.items;
    }

    /**
     * The section map is rebuilt here, so headers follow the positions of the new list.
     */
    public void setItems(List<Airport2> items) {
        this.items = items;
        rebuildSections();
        notifyDataSetChanged();
    }

    //	按当前数据记录每组首字母的位置 (构造时和 setItems 时)
    private void rebuildSections() {
        // Clearing first keeps positions from a previous list out of the map. When the indexer is
        // off, the method returns with the map left empty.
        sectionPositions.clear();
        if (!needIndexer) {
            return;
        }
        // The NUL start value differs from any letter or '#', so the first item starts a run in
        // the usual case.
        char previousChar = '\0';
        for (int i = 0; i < items.size(); i++) {
            char shownChar = toSectionChar(useCityName ? items.get(i).getCityName()
                    : items.get(i).getPinyin());
            // A new run starts only when the character changes. For pinyins "anqing", "aomen",
            // "baotou" this gives {A:0, B:2}. If a letter appears again after another run, put
            // overwrites its entry with the later start.
            if (shownChar != previousChar) {
                sectionPositions.put(shownChar, i);
            }
            previousChar = shownChar;
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int itemPosition, View convertView,
                        ViewGroup parent) {

        Airport2 airport = items.get(itemPosition);

        if (convertView == null) {
            holder = new AirportCityViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.airport_city_listview_item, null);
            holder.cityNameText = (TextView) convertView
                    .findViewById(R.id.txt_city_name);
            holder.airportCodeText = (TextView) convertView
                    .findViewById(R.id.txt_airport_code);
            holder.pinyinInitialText = (TextView) convertView
                    .findViewById(R.id.txt_city_pinyin_fistchat);
            convertView.setTag(holder);
        } else {
            holder = (AirportCityViewHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.cityNameText.setText(useCityName ? airport
                    .getCityName() : airport.getChineseName());
        }
        holder.airportCodeText.setText(airport.getAirportCode());

        // Must pick the same field as rebuildSections, or the lookup below misses and no header is
        // shown.
        final Character thisChar = toSectionChar(useCityName ? airport
                .getCityName() : airport.getPinyin());

        // 只在每组的第一条显示首字母
        final Integer section = sectionPositions.get(thisChar);
        // Row 1 in the example above has 'A', which maps to 0 rather than 1, so its header is
        // hidden.
        if (section != null && itemPosition == section) {


            holder.pinyinInitialText.setText(String.valueOf(thisChar));
            holder.pinyinInitialText.setVisibility(View.VISIBLE);


        } else {
            // A recycled row may still show the header from its previous position, so the header
            // has to be hidden again here.
            if (holder.pinyinInitialText.getVisibility() == View.VISIBLE) {
                holder.pinyinInitialText.setVisibility(View.GONE);
            }
        }
        holder.pinyinInitialText.setOnClickListener(null);


        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex is read as a character code. In the example, 'B' (66) returns 2, and a
        // letter with no rows returns -1.
        Integer res = sectionPositions.get((char) sectionIndex);
        return res != null ? res : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section's character code, as getPositionForSection reads it ('#' for a blank name).
        return toSectionChar(useCityName ? items.get(position).getCityName() :
                items.get(position).getPinyin());
    }

    /**
     * Also used by AirportSearchAdapter, which inflates the same row layout.
     */
    public static class AirportCityViewHolder {

        public TextView cityNameText;
        public TextView airportCodeText;
        public TextView pinyinInitialText;

    }

}
