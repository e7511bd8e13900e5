/*
 * Shows one group's FindPhoto list as a grid of square thumbnails. Each file is read from <cache
 * dir>/FQQcamera/<date>/<id>, and the same path is built in getView and passed to the click
 * listener. In select mode, a tap adds the photo's path to the activity's selectedPaths or removes
 * it, and updates the check icon and tint right away. Outside select mode, a tap sends the path to
 * the GroupActionListener, and a long press sends the photo's id. Selection lives in the activity,
 * so getView works out each row's look from selectedPaths on every bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ImageLoader2;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.FindTrackActivity;

import java.io.File;
import java.util.ArrayList;

import model.FindPhoto;

public class FindGridAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<FindPhoto> photos;
	private FindTrackGroupAdapter.GroupActionListener listener;
	/**
	 * Fixed for the life of this adapter. FindTrackGroupAdapter creates a new grid adapter on
	 * every bind and passes its own flag.
	 */
	boolean selectMode;
	private FindTrackActivity activity;
	private String cameraDirPath;
	
	
	public ArrayList<FindPhoto> getPhotos() {
		return photos;
	}
	
	
	public FindGridAdapter(Context context , ArrayList<FindPhoto> photos , FindTrackGroupAdapter.GroupActionListener listener , boolean selectMode , FindTrackActivity activity)
	{
		this.context = context;
		this.photos = photos;
		this.listener = listener;
		this.selectMode = selectMode;
		this.activity = activity;
		File cameraDir = AppUtils.cacheDir(context);
		// The root folder for the photo files. Each photo sits under a subfolder named by its
		// date, in a file named by its id.
		this.cameraDirPath = cameraDir.getAbsolutePath() + File.separator + "FQQcamera";
		
	}
	
	@Override
	public int getCount() 
	{
		return photos.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return photos.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		GridViewHolder holder;
		if(convertView == null)
		{
			holder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.find_gridview, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.find_gridview_imageview);
			holder.coverText =(TextView) convertView.findViewById(R.id.find_gridview_cover); 
			holder.selectButton =  (ImageButton) convertView.findViewById(R.id.find_item_select); 
			convertView.setTag(holder);
		}
		else 
		{
			holder = (GridViewHolder) convertView.getTag();
		}
		FindPhoto photo = photos.get(position);
		
		// A quarter of the screen width, so four thumbnails fit across. For example, a width of
		// 1080 px gives 270 px squares. The size is applied on every bind.
		int width = FqqApplication.getInstance().screenWidth / 4;   
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(width, width);
		holder.imageView.setLayoutParams(layoutparams);
		// Loads through the loader's LIFO queue, so the most recently requested thumbnails are
		// taken first while the grid scrolls.
		ImageLoader2.getInstanceWithConfig(20, ImageLoader2.QueueType.LIFO).displayImage(cameraDirPath + File.separator + photo.getDate() + File.separator + photo.getId(), holder.imageView);

		// Cover flag "0" shows the cover label; other photos hide it.
		if(photo.getCoverFlag().equals("0"))
		{
			holder.coverText.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.coverText.setVisibility(View.GONE);
		}
		// INVISIBLE still keeps the button's space, so the layout does not shift when select mode
		// changes.
		holder.selectButton.setVisibility(selectMode ? View.VISIBLE : View.INVISIBLE);
		// When no activity is given, every thumbnail is drawn as unselected. The same path string
		// is the key in selectedPaths.
		if (activity != null && activity.selectedPaths.contains(cameraDirPath + File.separator + photo.getDate() + File.separator + photo.getId()))
		{
			holder.selectButton.setImageResource(R.drawable.find_selected);
			holder.imageView.setColorFilter(Color.parseColor("#77000000"));
		}
		else
		{
			holder.selectButton.setImageResource(R.drawable.find_unselected);
			holder.imageView.setColorFilter(null);
		}

		// A new listener is created on each bind and captures this row's holder and path, so a tap
		// acts on the row as it is now.
		holder.imageView.setOnClickListener(new GridItemClickListener(holder , position , cameraDirPath + File.separator + photo.getDate() + File.separator + photo.getId()));
		//非选择模式下才响应长按
		if(!selectMode)
			holder.imageView.setOnLongClickListener(new GridItemLongClickListener(photo.getId()));

		
		return convertView;
	}

	private class GridViewHolder
	{
		private ImageView imageView;
		private TextView coverText;
		private ImageButton selectButton;
	}

	/**
	 * Toggles selection by changing the activity's list and the captured views directly, with no
	 * notifyDataSetChanged.
	 */
	class GridItemClickListener implements View.OnClickListener
	{
		GridViewHolder holder;
		int position;
		String photoPath;

		GridItemClickListener(GridViewHolder holder, int position, String photoPath) {
			this.holder = holder;
			this.position = position;
			this.photoPath = photoPath;
		}

		@Override
		public void onClick(View v)
		{
			if (selectMode)
			{
				// The contains check and the add or remove must use the exact path string that
				// getView checks, or the row would draw the wrong state after a rebind.
				if (activity.selectedPaths.contains(photoPath))
				{
					activity.selectedPaths.remove(photoPath);
					holder.selectButton.setImageResource(R.drawable.find_unselected);
					holder.imageView.setColorFilter(null);
				}
				else
				{
					activity.selectedPaths.add(photoPath);
					holder.selectButton.setImageResource(R.drawable.find_selected);
					holder.imageView.setColorFilter(Color.parseColor("#77000000"));
				}
			}
			else
			{
				// Outside select mode, the tap only forwards the file path and changes nothing
				// here.
				listener.onPhotoClick(photoPath);
			}
		}
	}

	class GridItemLongClickListener implements View.OnLongClickListener
	{
		/**
		 * Holds the value given at construction, which getView sets to the photo's id.
		 */
		int position;

		GridItemLongClickListener(int position) {
			this.position = position;
		}

		@Override
		public boolean onLongClick(View v)
		{
			listener.onItemLongClick(position);
			// Returning true consumes the long press, so no normal click follows.
			return true;
		}
	}


}
