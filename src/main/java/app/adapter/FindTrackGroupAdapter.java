/*
 * Lists photo groups. Each row shows a group key as its header and a NoScrollGridView filled by a
 * new FindGridAdapter over that key's photos. groupKeys sets the row order and groupedPhotos holds
 * each key's photos. Photo taps and long presses go through GroupActionListener into the grid
 * adapters. Header taps go through GroupHeaderClickListener to the optional GroupClickListener set
 * with setClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.FindTrackActivity;
import com.cysafen.fqqmobile.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;

import model.FindPhoto;

public class FindTrackGroupAdapter extends BaseAdapter
{
	private Context context;
	private HashMap<String,ArrayList<FindPhoto>> groupedPhotos;
	private ArrayList<String> groupKeys;
	private GroupActionListener actionListener;
	private boolean selectMode;
	private FindTrackActivity activity;
	/**
	 * Package-private so GroupHeaderClickListener can read it at tap time. When it is null, header
	 * taps do nothing.
	 */
	GroupClickListener clickListener;
	
	public interface GroupActionListener 
	{
		/**
		 * Receives whatever FindGridAdapter's long-press listener passes, which is the photo's id.
		 */
		void onItemLongClick(int groupIndex);
		void onPhotoClick(final String photoPath);
	}

	public interface GroupClickListener
	{
		void onGroupClick(int groupIndex);
	}


	public FindTrackGroupAdapter(Context context , HashMap<String,ArrayList<FindPhoto>> groupedPhotos ,
								 ArrayList<String> groupKeys , GroupActionListener listener , boolean selectMode , FindTrackActivity activity)
	{
		this.context = context;
		this.groupedPhotos = groupedPhotos;
		this.groupKeys = groupKeys;
		this.actionListener = listener;
		this.selectMode = selectMode;
		this.activity = activity;
	}


	public GroupClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(GroupClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount()
	{
		// Counts the map's keys, while getView indexes groupKeys. The list therefore needs at
		// least that many entries, and each key in it must be in the map.
		return groupedPhotos.entrySet().size();
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		GroupViewHolder viewHolder;
		if(convertView == null)
		{
			viewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.find_item_imag, null);
			viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.find_listview_gridview);
			viewHolder.placeText = (TextView) convertView.findViewById(R.id.find_listview_place);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		
		ArrayList<FindPhoto> photos = groupedPhotos.get(groupKeys.get(position));
		// A new grid adapter is created on every bind, so the grid picks up the current selectMode
		// and photos whenever the outer list rebinds.
		FindGridAdapter gridAdapter = new FindGridAdapter(context, photos , actionListener , selectMode , activity);
		viewHolder.gridView.setAdapter(gridAdapter);
		viewHolder.placeText.setText(groupKeys.get(position));
		// A new listener is created each bind and captures this row's position for onGroupClick.
		viewHolder.placeText.setOnClickListener(new GroupHeaderClickListener(this , position));

		return convertView;
	}

	private class GroupViewHolder
	{
		private TextView placeText;
		private NoScrollGridView gridView;
	}

}
