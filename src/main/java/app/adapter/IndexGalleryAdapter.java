/*
 * Supplies a Gallery with bitmaps decoded once in the constructor from a fixed list of five
 * drawables. The `first` flag decides how many of the leading drawables are skipped. Each getView
 * inflates a new 180dp-square ImageView showing the bitmap at that position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import app.util.DensityUtil;

import com.cysafen.fqqmobile.R;

public class IndexGalleryAdapter extends BaseAdapter 
{
	private int[] imageResIds = {
			R.drawable.index_find,
			R.drawable.index_shop,
			R.drawable.index_blow,
			R.drawable.index_ticket,
			R.drawable.index_weather,
	};
	
	private Context context;
	private Bitmap[] bitmaps ;
	private int startIndex;
	
	
	public IndexGalleryAdapter(Context context  , boolean first)
	{
		this.context = context;
		bitmaps = new Bitmap[imageResIds.length]; 
		
		BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half the width and half the height, which is a quarter of
        // the pixels.
        options.inSampleSize = 2;
        
        
			// With first set, startIndex is 3 and the gallery shows drawables 3 and 4, so 2 items.
			// Otherwise startIndex is 1 and it shows drawables 1 to 4, so 4 items.
			startIndex =( first) ? 3 : 1;  
		
        // bitmaps[i] holds drawable i+startIndex, so gallery position i reads bitmaps[i] directly.
        // The remaining slots are not filled.
        for(int i=0;i<bitmaps.length - startIndex;i++)  
        {  
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), imageResIds[i+startIndex], options);  
        } 
	}

	@Override
	public int getCount() 
	{
		return imageResIds.length - startIndex;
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
		return createItemView(position);
	}
	
	public View createItemView(int position)
	{
		// A new view is inflated on every call, and convertView is not used.
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
		imageView.setImageBitmap(bitmaps[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(DensityUtil.dpToPx(context, 180.0F), DensityUtil.dpToPx(context, 180.0F)));
		return imageView;
	}
}
