/*
 * On tap, opens the image viewer activity from the sale layout's context, passing the layout's
 * image URL list under the "imgsUrl" extra.
 */
package com.cysafen.fqqmobile.view;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.activity.BlowImageShow;

class BlowSaleImageClickListener implements android.view.View.OnClickListener
{
	final BlowSaleLayout layout;
	
	BlowSaleImageClickListener( BlowSaleLayout saleLayout )
	{
		this.layout=saleLayout;
	}
	
	@Override
	public void onClick( View arg0 )
	{
		Intent intent = new Intent(layout.context,BlowImageShow.class);
		intent.putStringArrayListExtra( "imgsUrl",layout.imageUrls );
		layout.context.startActivity( intent );
	}
}
