/*
 * Shows strings as spinner_item rows, reusing recycled views through a tag-held ViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;

	public TextListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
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
	 * Inflates a row only when there is no recycled view and the list isn't empty. Otherwise it
	 * reads the holder from the recycled view's tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if (convertView == null && items.size()!=0) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text is set only when a holder was found.
        if(holder != null){
        	holder.label.setText(items.get(position));
        }
        
        return convertView;
	}

	public class ViewHolder{
		public TextView label;
	}
	
}
