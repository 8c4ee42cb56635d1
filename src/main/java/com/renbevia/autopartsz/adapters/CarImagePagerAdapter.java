/*
 * Supplies ViewPager pages, one per car image. Each page is inflated on demand, loads its image
 * from the URL, shows or hides a description, and attaches a FullImageClickListener to the image.
 * instantiateItem returns the page view itself as the key object, so isViewFromObject only
 * compares references and destroyItem can remove that view directly. setData swaps the lists;
 * because getItemPosition reports POSITION_NONE for every page, all existing pages are then
 * rebuilt.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;

public class CarImagePagerAdapter extends PagerAdapter {

    Activity activity;
    private ArrayList<com.renbevia.autopartsz.model.CarImageDto> images;
    private LayoutInflater inflater;
    ArrayList<String> descriptions;
    /**
     * This is the share of the pager width each page takes. The three-argument constructor fixes
     * it at 1, so one page fills the view. Through the five-argument one, a value of 0.5 shows two
     * pages side by side.
     */
    private float pageWidth=1f;
    /**
     * When false, every page's description view is set to GONE whatever its text.
     */
    private boolean showDescriptions=true;

    public CarImagePagerAdapter(Activity activity, ArrayList<com.renbevia.autopartsz.model.CarImageDto> images, ArrayList<String> descriptions) {
        this.activity = activity;
        this.images = images;
        this.descriptions=descriptions;
        inflater=activity.getLayoutInflater();
        pageWidth=1f;
        showDescriptions=true;
    }

    public CarImagePagerAdapter(Activity activity, ArrayList<com.renbevia.autopartsz.model.CarImageDto> images, ArrayList<String> descriptions, float pageWidth, boolean showDescriptions) {
        this.activity = activity;
        this.images = images;
        this.descriptions=descriptions;
        inflater=activity.getLayoutInflater();
        this.pageWidth=pageWidth;
        this.showDescriptions=showDescriptions;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return images==null?0:images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager destroy and recreate its pages
        // after notifyDataSetChanged. Without it, pages already built would keep showing images
        // from the old list after setData.
        return POSITION_NONE;
    }

    /**
     * Fraction (0.0-1.0) of the total width that this Page should occupy
     */
    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

    public void setData(ArrayList<com.renbevia.autopartsz.model.CarImageDto> images, ArrayList<String> descriptions) {
        this.images=images;
        this.descriptions=descriptions;
        // The notify must follow the swap so the pager re-reads getCount and rebuilds the pages
        // against the new lists.
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent and is attached below with -1, -1, which is
        // MATCH_PARENT for width and height.
        View v=inflater.inflate(R.layout.vp_it_car_images,null,false);
        ImageView image=v.findViewById(R.id.vp_it_image_IV);
        TextView description=v.findViewById(R.id.vp_it_image_desc_TV);
        // Position must be below images.size(). A null list gives getCount 0, so the pager never
        // reaches this line with one.
        com.renbevia.autopartsz.model.CarImageDto obj=images.get(position);
        ImageLoader.loadUrl(obj.getImageUrl(),image);
        if (showDescriptions) {
            UiUtils.setTextOrHide(description, obj.getDescription());
        }else {
            UiUtils.setVisibilityIfChanged(description,View.GONE);
        }
        image.setOnClickListener(new FullImageClickListener(this,obj));
        container.addView(v,-1,-1);
        // The pager later passes this same view back to isViewFromObject and destroyItem.
        return v;
    }
}
