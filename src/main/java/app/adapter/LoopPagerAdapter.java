/*
 * Lets a ViewPager scroll endlessly through a fixed set of views by reporting a huge page count
 * and mapping each position onto the list with a modulo.
 */
package app.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LoopPagerAdapter extends PagerAdapter
{

    private List<View> views = new ArrayList<View>();

    @Override
    public int getCount() {
        // With two or more views the count is Integer.MAX_VALUE; one view or none gives no
        // looping.
        return views.size() > 1 ? Integer.MAX_VALUE : views.size();
    }

    public void setViews(List<View> views)
    {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        try
        {
            // With three views, position 7 maps to view 1. Pages are never removed, so adding a
            // view that is already in the container throws, the empty catch skips it, and the same
            // view is returned.
            View child = views.get(position % views.size());
            ((ViewPager) container).addView(child, 0);
        }
        catch (Exception e)
        {

        }

        return views.get(position % views.size());
    }

}
