/*
 * Supplies a fragment pager with the home screen's two pages: a VIN search page and a vehicle page
 * for the default make. If the FragmentManager already holds fragments, those are reused in its
 * order instead of new ones being created. Page titles depend only on position.
 */
package com.renbevia.autopartsz.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.fragments.ShopByVehicleFragment;
import com.renbevia.autopartsz.fragments.ShopByVinFragment;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter2 extends androidx.fragment.app.FragmentPagerAdapter {

	private final String TAG = "HomePagerAdapter";
	
	private ArrayList<Fragment> fragments;
	
	public HomePagerAdapter2(FragmentManager fm, String defaultMake) {
		super(fm);
		
		fragments = new ArrayList<Fragment>();
		
		// reuse fragments restored by the fragment manager, if any
		List<Fragment> savedFrags = fm.getFragments();
		AppUtils.logDebug(TAG, "savedInstanceState C "+(savedFrags == null ? 0 : savedFrags.size()));
		// A null or empty list means no fragments to reuse, so both pages are created: position 0
		// is VIN and position 1 is Vehicle, matching getPageTitle.
		if (savedFrags == null || savedFrags.size() == 0) {
			AppUtils.logDebug(TAG, "savedInstanceState S1");
			fragments.add(ShopByVinFragment.newInstance());
			fragments.add(ShopByVehicleFragment.newInstanceForMake(0, defaultMake));
		} else {
			AppUtils.logDebug(TAG, "savedInstanceState S21");
			fragments.addAll(savedFrags);
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 0) {
			return "VIN";
		}
		return "Vehicle";
	}

}
