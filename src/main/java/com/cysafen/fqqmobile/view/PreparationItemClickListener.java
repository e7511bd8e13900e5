/*
 * Records a tapped row of the filter popup's list as the choice for whichever of the six tabs is
 * showing, then redraws the list so the highlight moves. The position is stored unchanged, so it
 * indexes that tab's option list, and 0 means no restriction for every tab.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;
import android.widget.AdapterView;

class PreparationItemClickListener implements AdapterView.OnItemClickListener
{
	final PreparationMenu	preparation;

	PreparationItemClickListener(PreparationMenu preparationMenu)
	{
		preparation = preparationMenu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch( preparation.tab )
		{
			case 0: // 中转
				preparation.transferChoice = position;
				break;
			case 1: // 回程
				preparation.backhaulChoice = position;
				break;
			case 2: // 出发时段
				preparation.departTimeChoice = position;
				break;
			case 3: // 起飞机场
				preparation.departAirportChoice = position;
				break;
			case 4: // 降落机场
				preparation.arriveAirportChoice = position;
				break;
			case 5: // 航空公司
				preparation.airlineChoice = position;
				break;
		}
		preparation.adapter.notifyDataSetChanged();
	}
}
