/*
 * Lists sale titles for a search screen, one inflated text row per BlowSale in the caller's list.
 * addSales appends to that same list and clear empties it, each followed by a redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.BlowSale;

import java.util.ArrayList;

public class BlowSearchAdapter extends BaseAdapter {

    private ArrayList<BlowSale> sales;

    private Context context;

    @Override
    public Object getItem(int index) {
        return getSale(index);
    }

    public BlowSearchAdapter(Context context, ArrayList<BlowSale> sales) {
        this.context = context;
        this.sales = sales;
    }

    @Override
    public int getCount() {
        return this.sales.size();
    }

    /**
     * Backs getItem and getView; an index outside the list throws from ArrayList.get.
     */
    public BlowSale getSale(int index) {
        return this.sales.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        BlowSale sale = getSale(index);
        SearchViewHolder holder;

        // With a single row layout, any recycled view carries the SearchViewHolder tag set here.
        if (view == null) {
            holder = new SearchViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.blow_search_list_adapter, null);
            holder.titleView = (TextView) view.findViewById(R.id.blow_search_text);

            view.setTag(holder);
        }
        else
            holder = (SearchViewHolder) view.getTag();

        holder.titleView.setText(sale.title);

        return view;
    }

    public void addSales(ArrayList<BlowSale> sales) {
        if(sales == null || sales.size() == 0)
            return;

        // A null or empty batch is ignored, so no redraw happens for it.
        this.sales.addAll(this.sales.size(), sales);
        notifyDataSetChanged();
    }

    public void clear() {
        if(this.sales != null) {
            // Removing every element of the list from itself empties it; a null list skips the
            // redraw.
            this.sales.removeAll(this.sales);
            notifyDataSetChanged();
        }
    }

    private class SearchViewHolder {
        private TextView titleView;
    }
}
