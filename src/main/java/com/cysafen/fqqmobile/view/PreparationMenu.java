/*
 * A bottom popup that filters a list of flight routings by transfer count, departure and return
 * time slot, departure and arrival airport, and airline. Each tab keeps its choice as an index
 * into its option list, with 0 meaning no restriction. The tab buttons set tab and call
 * updateList, the list's item listener writes the choice, and the confirm listener calls
 * applyFilter and passes the result on. Callers supply the airport, airline and routing lists
 * through the chained setters before use, because updateList and applyFilter read those lists
 * directly.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util.DateUtil;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.Routing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreparationMenu extends PopupWindow
{
	/**
	 * These option labels come from string array resources for the three fixed tabs; the other
	 * three tabs get their lists from the setters.
	 */
	private List<String> transferOptions, departTimeOptions, backhaulOptions;
	private ListView listView;
	private RadioButton transferButton, backhaulButton, tripButton, startAirportButton;
	private RadioButton endAirportButton, companyButton;
	private Button confirmButton, removeButton, backButton;

	// 0:中转 1:回程 2:出发时段 3:起飞机场 4:降落机场 5:航空公司
	private static final int TRANSFER = 0;
	private static final int BACKHAUL = 1;
	private static final int DEPART_TIME = 2;
	private static final int DEPART_AIRPORT = 3;
	private static final int ARRIVE_AIRPORT = 4;
	private static final int AIRLINE = 5;

	/**
	 * These lists are supplied by the caller, and each setter inserts the "none" label at index 0,
	 * so choice 0 lines up with no restriction.
	 */
	private ArrayList<String> departAirports, arriveAirports, airlines;
	/**
	 * This flag is still false when initViews runs from the constructor, so the return-time tab
	 * starts hidden until setShowBackhaul(true) is called.
	 */
	private boolean showBackhaul;

	/**
	 * Holds a copy of the current tab's options, which the adapter renders; updateList replaces it
	 * rather than editing it.
	 */
	private ArrayList<String> displayList;

	PreparationAdapter adapter;

	/**
	 * Holds the selected index for each tab; each is 0 after construction and after resetChoices.
	 */
	int transferChoice, backhaulChoice, departTimeChoice, departAirportChoice, arriveAirportChoice,
			airlineChoice;

	/**
	 * Says which tab is showing, from 0 to 5 in the order of the constants above; it is
	 * package-private so the tab listeners can set it.
	 */
	int tab;

	private ArrayList<Routing> routings;

	/**
	 * applyFilter clears and refills this same instance, so a FilterListener that keeps the
	 * reference sees it change on the next confirm.
	 */
	ArrayList<Routing> filtered = new ArrayList<Routing>();

	FilterListener filterListener;

	public PreparationMenu(Context context)
	{
		super(context);
		this.initViews();
		this.bindListeners();
	}

	private void initViews()
	{
		Resources res = FqqApplication.getInstance().getResources();
		transferOptions = Arrays.asList(res.getStringArray(R.array.transfers));
		departTimeOptions = Arrays.asList(res.getStringArray(R.array.deparTureTime));
		backhaulOptions = Arrays.asList(res.getStringArray(R.array.backhaul));

		tab = 0;
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.popupWindow);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		View view = LayoutInflater.from(FqqApplication.getInstance()).inflate(
				R.layout.preparation_menu,
				null);
		listView = (ListView) view.findViewById(R.id.preparation_listview);
		transferButton = (RadioButton) view.findViewById(R.id.preparation_transfer);
		backhaulButton = (RadioButton) view.findViewById(R.id.preparation_backhaul);
		tripButton = (RadioButton) view.findViewById(R.id.preparation_Trip);
		startAirportButton = (RadioButton) view.findViewById(R.id.preparation_startairpory);
		endAirportButton = (RadioButton) view.findViewById(R.id.preparation_endairpory);
		companyButton = (RadioButton) view.findViewById(R.id.preparation_company);
		confirmButton = (Button) view.findViewById(R.id.preparation_onclick);
		removeButton = (Button) view.findViewById(R.id.preparation_remove);
		backButton = (Button) view.findViewById(R.id.preparation_back);

		if( !showBackhaul )
		{
			backhaulButton.setVisibility(View.GONE);
			view.findViewById(R.id.line2).setVisibility(View.GONE);
		}

		this.setContentView(view);

		// The list opens on the transfer options, matching tab 0 and the checked transfer button.
		displayList = new ArrayList<String>(transferOptions);
		adapter = new PreparationAdapter();
		listView.setAdapter(adapter);

		transferButton.setChecked(true);
	}

	public void bindListeners()
	{
		listView.setOnItemClickListener(new PreparationItemClickListener(this));
		transferButton.setOnClickListener(new PreparationTransferListener(this));
		backhaulButton.setOnClickListener(new PreparationBackhaulListener(this));
		tripButton.setOnClickListener(new PreparationTripListener(this));
		startAirportButton.setOnClickListener(new PreparationStartAirportListener(this));
		endAirportButton.setOnClickListener(new PreparationEndAirportListener(this));
		companyButton.setOnClickListener(new PreparationCompanyListener(this));
		confirmButton.setOnClickListener(new PreparationConfirmListener(this));
		removeButton.setOnClickListener(new PreparationResetListener(this));
		backButton.setOnClickListener(new PreparationBackListener(this));
	}

	/**
	 * 以下是筛选前的默认选择
	 */
	final void resetChoices()
	{
		transferChoice = 0; // 默认不限
		backhaulChoice = 0;
		departTimeChoice = 0;
		departAirportChoice = 0;
		arriveAirportChoice = 0;
		airlineChoice = 0;
	}

	/**
	 * Rebuilds displayList from the current tab's source and redraws. Tabs 3 to 5 copy the lists
	 * given to the setters, so those setters must have run before those tabs are opened. A tab
	 * outside 0 to 5 leaves displayList unchanged.
	 */
	final void updateList()
	{
		switch( tab )
		{
			case 0:
				displayList = new ArrayList<String>(transferOptions);
				break;
			case 1:
				displayList = new ArrayList<String>(backhaulOptions);
				break;
			case 2:
				displayList = new ArrayList<String>(departTimeOptions);
				break;
			case 3:
				displayList = new ArrayList<String>(departAirports);
				break;
			case 4:
				displayList = new ArrayList<String>(arriveAirports);
				break;
			case 5:
				displayList = new ArrayList<String>(airlines);
				break;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself and inserts the "none" label at its front, so the caller's
	 * list changes too. Passing the same list twice inserts the label twice.
	 */
	public PreparationMenu setDepartAirports(ArrayList<String> departAirport)
	{
		this.departAirports = departAirport;
		this.departAirports.add(0, FqqApplication.getInstance().getString(R.string.none));
		return this;
	}

	/**
	 * Same as setDepartAirports: the caller's list gains the "none" label at index 0.
	 */
	public PreparationMenu setArriveAirports(ArrayList<String> arriveAirport)
	{
		this.arriveAirports = arriveAirport;
		this.arriveAirports.add(0, FqqApplication.getInstance().getString(R.string.none));
		return this;
	}

	/**
	 * Same as setDepartAirports: the caller's list gains the "none" label at index 0.
	 */
	public PreparationMenu setAirlines(ArrayList<String> airlines)
	{
		this.airlines = airlines;
		this.airlines.add(0, FqqApplication.getInstance().getString(R.string.none));
		return this;
	}

	/**
	 * Stored by reference; applyFilter iterates over it, so it must be set before confirm is
	 * tapped.
	 */
	public PreparationMenu setRoutings(ArrayList<Routing> routings)
	{
		this.routings = routings;
		return this;
	}

	/**
	 * This works after construction because the content view already exists; it shows or hides the
	 * return-time button together with the line2 view.
	 */
	public PreparationMenu setShowBackhaul(boolean show)
	{
		showBackhaul = show;
		backhaulButton.setVisibility(show ? View.VISIBLE : View.GONE);
		getContentView().findViewById(R.id.line2).setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public PreparationMenu setFilterListener(FilterListener l)
	{
		this.filterListener = l;
		return this;
	}

	/**
	 * Shows the popup at the bottom of the window that holds anchor, with zero offsets.
	 */
	public void showAtAnchor(View anchor)
	{
		this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Keeps, in their original order, the routings that pass every active choice; with all choices
	 * at 0, every routing is kept.
	 */
	final void applyFilter()
	{
		filtered.clear();
		for( Routing r : routings )
		{
			if( matches(r) )
			{
				filtered.add(r);
			}
		}
	}

	private boolean matches(Routing r)
	{
		// Choice 1 keeps routings with transfer count 0, choice 2 keeps exactly 1, and choice 3
		// keeps 2 or more. For example, choice 3 rejects a routing with a transfer count of 1.
		if( transferChoice != 0 )
		{
			int transfer = r.getTransferTime();
			if( transferChoice == 1 && transfer != 0 )
			{
				return false;
			}
			if( transferChoice == 2 && transfer != 1 )
			{
				return false;
			}
			if( transferChoice == 3 && transfer < 2 )
			{
				return false;
			}
		}
		// The departure time is tested against a window on its own day, built from the first ten
		// characters (dd/MM/yyyy) plus a start and end clock time, with both ends inclusive. For
		// example, 13:40 with choice 2 falls within 12:00 to 17:59 and is kept, while 05:30 fits
		// none of the three windows.
		if( departTimeChoice != 0 )
		{
			long deptTime = DateUtil.parseDateToMillisWithPattern(r.getDepTime(), "dd/MM/yyyy HH:mm");
			String start = "";
			String end = "";
			if( departTimeChoice == 1 )
			{
				start = "06:00";
				end = "11:59";
			}
			else if( departTimeChoice == 2 )
			{
				start = "12:00";
				end = "17:59";
			}
			else if( departTimeChoice == 3 )
			{
				start = "18:00";
				end = "23:59";
			}
			String startDate = r.getDepTime().substring(0, 10);
			startDate = startDate + " " + start;
			long startDeptTime = DateUtil.parseDateToMillisWithPattern(startDate, "dd/MM/yyyy HH:mm");
			String endDate = r.getDepTime().substring(0, 10);
			endDate = endDate + " " + end;
			long endDeptTime = DateUtil.parseDateToMillisWithPattern(endDate, "dd/MM/yyyy HH:mm");
			if( deptTime < startDeptTime || deptTime > endDeptTime )
			{
				return false;
			}
		}
		// Applies the same time-slot test as the departure check to the return time from
		// getBackTime.
		if( backhaulChoice != 0 )
		{
			long deptTime = DateUtil.parseDateToMillisWithPattern(r.getBackTime(), "dd/MM/yyyy HH:mm");
			String start = "";
			String end = "";
			if( backhaulChoice == 1 )
			{
				start = "06:00";
				end = "11:59";
			}
			else if( backhaulChoice == 2 )
			{
				start = "12:00";
				end = "17:59";
			}
			else if( backhaulChoice == 3 )
			{
				start = "18:00";
				end = "23:59";
			}
			String startDate = r.getBackTime().substring(0, 10);
			startDate = startDate + " " + start;
			long startDeptTime = DateUtil.parseDateToMillisWithPattern(startDate, "dd/MM/yyyy HH:mm");
			String endDate = r.getBackTime().substring(0, 10);
			endDate = endDate + " " + end;
			long endDeptTime = DateUtil.parseDateToMillisWithPattern(endDate, "dd/MM/yyyy HH:mm");
			if( deptTime < startDeptTime || deptTime > endDeptTime )
			{
				return false;
			}
		}
		// Airport and airline choices index the lists given to the setters, where index 0 is the
		// "none" label. Only routings whose name equals the chosen entry exactly are kept.
		if( departAirportChoice != 0 )
		{
			String depAP = departAirports.get(departAirportChoice);
			if( !r.getDepAirportName().equals(depAP) )
			{
				return false;
			}
		}

		if( arriveAirportChoice != 0 )
		{
			String arrAP = arriveAirports.get(arriveAirportChoice);
			if( !r.getArrAirportName().equals(arrAP) )
			{
				return false;
			}
		}

		if( airlineChoice != 0 )
		{
			String airline = airlines.get(airlineChoice);
			if( !r.getAirlineName().equals(airline) )
			{
				return false;
			}
		}
		return true;
	}

	public interface FilterListener
	{
		public void onFiltered(ArrayList<Routing> filtered);
	}

	class PreparationAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return displayList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return displayList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = LayoutInflater.from(FqqApplication.getInstance()).inflate(
					R.layout.preparation_item,
					null);
			TextView textView = (TextView) view.findViewById(R.id.preparation_textview);
			ImageView imageView = (ImageView) view.findViewById(R.id.preparation_image);
			// A null entry gets neither text nor highlight.
			if( displayList.get(position) != null )
			{
				textView.setText(displayList.get(position));
				// Only the selected row is given the check image and the blue text colour;
				// resetting the others is unnecessary because every row is freshly inflated.
				if( isSelected(position) )
				{
					imageView.setImageResource(R.drawable.preparation_image);
					textView.setTextColor(Color.parseColor("#46A3FF"));
				}
			}
			return view;
		}

		/**
		 * Returns true when position equals the stored choice for the current tab, and false for
		 * any tab outside 0 to 5.
		 */
		private boolean isSelected(int position)
		{
			boolean retur = true;
			switch( tab )
			{
				case 0: // 中转
					retur = transferChoice == position;
					break;
				case 1: // 回程
					retur = backhaulChoice == position;
					break;
				case 2: // 出发时段
					retur = departTimeChoice == position;
					break;
				case 3: // 起飞机场
					retur = departAirportChoice == position;
					break;
				case 4: // 降落机场
					retur = arriveAirportChoice == position;
					break;
				case 5: // 航空公司
					retur = airlineChoice == position;
					break;
				default:
					retur = false;
					break;
			}
			return retur;
		}
	}
}
