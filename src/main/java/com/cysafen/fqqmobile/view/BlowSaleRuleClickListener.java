/*
 * Opens the winning-rule activity on tap; FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in
 * the task forward and drops the activities above it, instead of stacking another.
 */
package com.cysafen.fqqmobile.view;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.activity.BlowWinningRule;

class BlowSaleRuleClickListener implements android.view.View.OnClickListener
{
	final BlowSaleLayout layout;
	
	BlowSaleRuleClickListener( BlowSaleLayout saleLayout )
	{
		this.layout=saleLayout;
	}
	
	@Override
	public void onClick( View arg0 )
	{
		Intent intent = new Intent(layout.context,BlowWinningRule.class);
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		layout.context.startActivity( intent );
	}
}
