/*
 * Hands a fixed, caller-supplied list of fragments to a ViewPager, one page per list entry, with
 * the page count and each page read straight from that list.
 */
package com.yc.jpyy.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主界面ViewPager适配器：每页一个Fragment
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Held by reference, not copied, so the caller's list decides what getItem and getCount
	 * return.
	 */
	private List<Fragment> fragments;

	public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
