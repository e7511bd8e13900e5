/*
 * Shows a list of strings where the row at selectedIndex gets an icon and a highlight colour.
 * setSelectedIndex and setItems redraw the list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import java.util.List;

public class PreparationAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	private int selectedIndex;

	public PreparationAdapter(Context context, List<String> items,int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
	}
	
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
		this.notifyDataSetChanged();
	}
	
	public void setItems(List<String> items){
		this.items = items;
		this.notifyDataSetChanged();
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

	/**
	 * Inflates a new row on every call instead of reusing convertView. Unselected rows therefore
	 * always start from the layout's defaults, and no selection styling carries over.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		View prep = LayoutInflater.from(context).inflate(R.layout.preparation_item, null);
		holder.label = (TextView) prep.findViewById(R.id.preparation_textview);
		holder.icon = (ImageView) prep.findViewById(R.id.preparation_image);
		// A null entry leaves the row as inflated, with no text and no highlight.
		if(items.get(position)!=null){
			holder.label.setText(items.get(position).toString());
			if(selectedIndex == position){
				holder.icon.setImageResource(R.drawable.preparation_image);
				holder.label.setTextColor(Color.parseColor("#46A3FF"));
			}
		}
        return prep;
	}


	
	public class ViewHolder{
		TextView label;
		ImageView icon;
	}
}
