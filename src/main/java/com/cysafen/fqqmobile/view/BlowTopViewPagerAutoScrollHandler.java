/*
 * Drives the top pager's auto-scroll; each what-1 message advances one page with animation and
 * then reposts itself after autoScrollInterval, so a single message keeps the loop running.
 */
package com.cysafen.fqqmobile.view;

import android.os.Handler;
import android.os.Message;

class BlowTopViewPagerAutoScrollHandler extends Handler
{
	final BlowTopViewPager pager;
	
	BlowTopViewPagerAutoScrollHandler( BlowTopViewPager blowTopViewPager )
    {
		this.pager=blowTopViewPager;
	}

	@Override
	public void handleMessage( Message message )
	{
		switch( message.what )
		{
		case 1:
			// 自动滚动
			pager.viewPager.setCurrentItem( pager.viewPager.getCurrentItem() + 1, true );
			// 延时后发送消息
			this.sendEmptyMessageDelayed( 1, pager.autoScrollInterval );
			break;
		}
	}
}
