/*
 * Shows a vertical list of FindPhoto cards. Each card has a picture a third of the screen height
 * tall, loaded from <cache dir>/FQQcamera/<date>/<id>, plus location and date text. Rows keep
 * their holder in the view tag. The image height is set only when a row is first inflated, because
 * recycled rows keep their layout params.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ImageLoader2;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import java.io.File;
import java.util.ArrayList;

import model.FindPhoto;

public class FindPhotoAdapter extends BaseAdapter 
{
	private Context context;
	private ArrayList<FindPhoto> photos;
	/**
	 * The photo root. Each file path adds the photo's date folder and its id.
	 */
	private String cameraDirPath;
	
	public FindPhotoAdapter(Context context , ArrayList<FindPhoto> photos)
	{
		this.context = context;
		this.photos = photos;
		
		File cameraDir = AppUtils.cacheDir(context);
		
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
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		FindPhotoViewHolder holder;
		
		if(convertView == null)
		{
			holder = new FindPhotoViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.find_item, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.find_imagview);
			// The image matches the parent's width and gets a third of the screen height, so a
			// 1920 px screen gives 640 px.
			RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, FqqApplication.getInstance().screenHeight / 3);
			holder.photoView.setLayoutParams(layoutparams);
			holder.positionText = (TextView) convertView.findViewById(R.id.find_possiton);
			holder.timeText = (TextView) convertView.findViewById(R.id.find_texttime);
			convertView.setTag(holder);
		}
		else
		{
			holder = (FindPhotoViewHolder) convertView.getTag();
		}
		
		FindPhoto photo = photos.get(position);
		
		if(null != holder)
		{
			// Loads through the loader's LIFO queue, so cards requested last are loaded first.
			ImageLoader2.getInstanceWithConfig(5,ImageLoader2.QueueType.LIFO).displayImage(cameraDirPath + File.separator + photo.getDate() + File.separator + photo.getId(), holder.photoView);
			holder.positionText.setText(photo.getLocation());
			// The date is shown as text and is also the folder name used in the image path above.
			holder.timeText.setText(photo.getDate());
		}
		return convertView;
	}
	
	
	private class FindPhotoViewHolder
	{
		ImageView photoView;
		TextView positionText;
		TextView timeText;
	}
}
