/*
 * Backs a three-tab pager of tire search fragments: by size, by vehicle and by diameters, in that
 * order. When the FragmentManager already holds fragments, the constructor reuses the existing
 * instance of each type rather than creating another. That keeps the pager and the manager on the
 * same fragment objects, and any type not found is created fresh. getPageTitle depends on that
 * fixed order.
 */
package com.renbevia.autopartsz.adapters;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.fragments.TireByDiameters;
import com.renbevia.autopartsz.fragments.TireBySizeFragment;
import com.renbevia.autopartsz.fragments.TireByVehicleFragment;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments=new ArrayList<>();
    private final String logTag="HomePagerAdapter";


    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        int size=0;
        List<Fragment> list=fm.getFragments();
        if (list!=null){
            size=list.size();
        }
        AppUtils.logDebug(logTag,"savedInstanceState C "+size);
        // A null or empty fragment list means nothing is there to reuse, so all three fragments
        // are created new.
        if (list==null||list.size()==0){
            AppUtils.logDebug(logTag,"savedInstanceState S1");
            fragments.add(TireBySizeFragment.newInstance());
            fragments.add(TireByVehicleFragment.newInstance());
            fragments.add(TireByDiameters.newInstance());
        }else {
            AppUtils.logDebug(logTag,"savedInstanceState S21");
            // Each type is looked up on its own, so if only the size fragment exists, that
            // instance is kept and the other two are created.
            Fragment bySize=find(list,TireBySizeFragment.class);
            fragments.add(bySize!=null?bySize:TireBySizeFragment.newInstance());
            Fragment byVehicle=find(list,TireByVehicleFragment.class);
            fragments.add(byVehicle!=null?byVehicle:TireByVehicleFragment.newInstance());
            Fragment byDiameters=find(list,TireByDiameters.class);
            fragments.add(byDiameters!=null?byDiameters:TireByDiameters.newInstance());
        }
    }

    /**
     * Returns the first fragment in the list that is an instance of type, or null if none is. A
     * subclass of type would also match.
     */
    private static Fragment find(List<Fragment> list, Class<?> type) {
        for (Fragment f : list) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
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
        // Titles follow the order in which the constructor added the fragments. Any position other
        // than 0 or 1 is titled Diameters.
        if (position==0){
            return "Size";
        }else if (position==1){
            return "Vehicle";
        }else{ return "Diameters";}
    }
}
