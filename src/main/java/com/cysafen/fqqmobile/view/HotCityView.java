/*
 * Shows the user's located city above a three-column grid of hot cities read from a string array
 * resource, and reports the chosen city through CityListener. The click listeners it creates read
 * the package-private cities, myCityText and listener fields at click time, so a later change to
 * any of them takes effect without rewiring. The located-city row is hidden when the application's
 * city is null, empty or the literal text "null". Otherwise, in English mode, the stored name is
 * replaced by its nameEN column, looked up by name in the city table of a local SQLite database.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.db.DatabaseHelper;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

public class HotCityView extends LinearLayout
{
	String[] cities;

	private Context context;

	CityListener listener;

	/**
	 * 热门城市网格
	 */
	private NoScrollGridView gridView;

	/**
	 * 定位图标布局
	 */
	private LinearLayout myCityLayout;

	/**
	 * 定位图标城市文本
	 */
	TextView myCityText;

	public HotCityView(Context c, CityListener listener)
	{
		super(c);
		this.context = c;
		this.listener = listener;
		this.initViews();
	}

	private void initViews()
	{
		cities = getResources().getStringArray(R.array.ticket_hot_cities);
		LayoutInflater.from(getContext()).inflate(R.layout.hot_city, this, true);
		gridView = (NoScrollGridView) findViewById(R.id.gv);
		myCityLayout = (LinearLayout) findViewById(R.id.mycity_layout);
		myCityText = (TextView) findViewById(R.id.mycity_tv);

		if( FqqApplication.getInstance().city == null
				|| FqqApplication.getInstance().city.equalsIgnoreCase("")
				|| FqqApplication.getInstance().city.equalsIgnoreCase("null") )
		{
			myCityLayout.setVisibility(View.GONE);
		}
		else
		{
			myCityText.setText(FqqApplication.getInstance().isEnglish() ? queryCityNameEn(
					context,
					FqqApplication.getInstance().city)
					: FqqApplication.getInstance().city);
		}
		// The label gets its click listener even when its row is hidden, and the tapped text is
		// read at click time rather than captured here.
		myCityText.setOnClickListener(new HotCityMyCityListener(this));

		_initGridView();
	}

	/**
	 * Returns the nameEN of the first city row whose name equals city. It returns an empty string
	 * when no row matches, so the label can end up blank.
	 */
	private String queryCityNameEn(Context context, String city)
	{
		String nameEn = "";
		DatabaseHelper helper = new DatabaseHelper(context, "fqq2.db");
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select `nameEN` from `city` where `name` = ?",
				new String[] { city });
		if( cursor.moveToNext() )
		{
			nameEn = cursor.getString(0);
		}
		db.close();
		helper.close();
		return nameEn;
	}

	/** 初始化控件 */
	private void _initGridView()
	{
		// The transparent selector replaces the grid's default press highlight.
		gridView.setNumColumns(3);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(new HotCityAdapter());
		gridView.setOnItemClickListener(new HotCityItemListener(this));
	}

	class HotCityAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return cities.length;
		}

		@Override
		public Object getItem(int position)
		{
			return cities[position];
		}

		@Override
		public long getItemId(int position)
		{

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(
					R.layout.view_hotcity_item,
					null);
			tv.setText(cities[position]);
			return tv;
		}
	}

	public interface CityListener
	{
		public void onCitySelected(String city);
	}
}
