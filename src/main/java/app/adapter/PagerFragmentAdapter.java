/*
 * Supplies a ViewPager with fragments from a fixed list by index, and its page count is the list
 * size.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter{

	private List<Fragment> fragments;

	public PagerFragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	/**
	 * FragmentPagerAdapter calls this only when it has no fragment yet for that position.
	 */
	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
}
