/*
 * Shows a vehicle's details as a list whose first row is a header and whose other rows each show
 * one OptionGroup. getItemViewType gives type 0 for position 0 and type 1 for every other
 * position. onCreateViewHolder inflates the matching holder, and onBindViewHolder casts to it. The
 * header is filled from carInfo and photos, and a spec row from specGroups at position minus one.
 * The header's image pager adapter and page listener are created once and kept on the holder.
 * setItems appends groups and notifies only the inserted range, so specGroups must be the same
 * list the rows were built from.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.CarImageDto;
import com.renbevia.autopartsz.model.OptionGroup;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class CarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;

	private Activity activity;

	/**
	 * Bullet prefix read from the string resources in the constructor and put before each value
	 * when a group has several values.
	 */
	private String   bulletText = "";
	private VehicleInfo    carInfo;
	/**
	 * Photos for the header pager; when null or empty, the pager and its description are hidden.
	 */
	ArrayList<CarImageDto> photos;
	/**
	 * Passed only to CarImagePagerAdapter together with photos.
	 */
	private ArrayList<String>          photoUrls;
	private ResultListener             listener;
	/**
	 * One row per group after the header; a null list still yields the header row alone.
	 */
	private ArrayList<OptionGroup> specGroups;

	public CarInfoAdapter(Activity activity, ResultListener listener, ArrayList<OptionGroup> specGroups,
	    VehicleInfo carInfo, ArrayList<CarImageDto> photos, ArrayList<String> imageUrls) {
		super();
		this.activity   = activity;
		this.listener   = listener;
		this.inflater   = activity.getLayoutInflater();
		this.specGroups = specGroups;

		this.carInfo = carInfo;
		this.photos = photos;
		this.photoUrls = imageUrls;
		bulletText = AppUtils.getStringResource(R.string.bullet);
	}

	@Override
	public int getItemCount() {
		// The extra row is the header, so a null or empty spec list gives a count of 1, and three
		// groups give 4.
		return specGroups != null ? specGroups.size()+1 : 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder.getItemViewType() == 0) {
			CarInfoHeaderHolder headerHolder = (CarInfoHeaderHolder) holder;

			// Make, year, model and trim each go on their own line of the header text.
			String carInfoText = carInfo.getMake() + "\n" + carInfo.getYear() + "\n" + carInfo.getModel() + "\n" + carInfo.getTrim();
			headerHolder.carInfoView.setText(carInfoText);

			if (ListUtils.isEmpty(photos)) {
				UiUtils.setVisibilityIfChanged(headerHolder.imagePager, View.GONE);
				UiUtils.setVisibilityIfChanged((View) headerHolder.imageDescView, View.GONE);
			}
			else {
				UiUtils.setVisibilityIfChanged(headerHolder.imagePager, View.VISIBLE);
				UiUtils.setVisibilityIfChanged((View) headerHolder.imageDescView, View.VISIBLE);

				// Created on the first bind and kept on the holder, so a recycled header reuses
				// the same pager adapter and listener.
				if (headerHolder.imageAdapter == null) {
					headerHolder.imageAdapter = new CarImagePagerAdapter(activity, photos, photoUrls, 1.0f, false);
				}

				if (headerHolder.pageListener == null) {
					headerHolder.pageListener = new CarImagePageChangeListener(this, headerHolder);
				}

				headerHolder.imagePager.setAdapter(headerHolder.imageAdapter);
				// The description shown belongs to the pager's current page; photos is non-empty
				// in this branch, but the current item must stay within its size.
				headerHolder.imageDescView.setText(photos.get(headerHolder.imagePager.getCurrentItem()).getDescription());
				headerHolder.imagePager.addOnPageChangeListener(headerHolder.pageListener);
				headerHolder.imagePager.setPageMargin(AppUtils.dpToPx(10));
			}
		}
		else {
			CarInfoSpecHolder specHolder = (CarInfoSpecHolder) holder;
			// Position 1 maps to group 0 because position 0 is the header.
			OptionGroup group = specGroups.get(position - 1);
			specHolder.specNameView.setText(group.getKey());

			String finalValue = "";
			if (ListUtils.isNotEmpty(group.getValues())) {
				// A single value is shown as it is, with no bullet.
				if (group.getValues().size() == 1) {
					finalValue = group.getValues().get(0);
				}
				else {
					// several values are shown as a bulleted list, one per line
					StringBuilder builder = new StringBuilder();
					for (Iterator<String> iterator = group.getValues().iterator(); iterator.hasNext(); ) {
						// A newline is added only while more values follow, so the values a and b
						// give "bullet a", a newline, then "bullet b", with no trailing newline.
						builder.append(bulletText).append(" ").append(iterator.next()).append(iterator.hasNext() ? "\n" : "");
					}
					finalValue = builder.toString();
				}
			}

			// A missing or empty value list, or a single empty value, shows N/A instead.
			if (TextUtils.isEmpty(finalValue)) {
				finalValue = "N/A";
			}

			UiUtils.setTextOrHide(specHolder.specValueView, finalValue);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			return CarInfoHeaderHolder.create(inflater, parent);
		}

		return CarInfoSpecHolder.create(inflater, parent);
	}

	public void setItems(ArrayList<OptionGroup> specGroups) {
		if (AppUtils.isListNotEmpty(specGroups)) {
			// position 0 is the header
			int index = this.specGroups.size() + 1;
			this.specGroups.addAll(specGroups);
			// The header shifts every group by one, so with 3 existing groups the first new row
			// lands at adapter position 4.
			notifyItemRangeInserted(index, specGroups.size());
		}
	}

	@Override
	public int getItemViewType(int position) {

		// Only position 0 is the header, which matches the casts in onBindViewHolder.
		if (position == 0) {
			return 0;
		}
		else {
			return 1;
		}
	}

	/**
	 * Holds the header views plus the pager adapter and page listener that onBindViewHolder
	 * creates lazily.
	 */
	protected static class CarInfoHeaderHolder extends RecyclerView.ViewHolder {

		private TextView                    carInfoView;
		private ViewPager                   imagePager;
		TextView                    imageDescView;
		private CarImagePagerAdapter        imageAdapter;
		private ViewPager.OnPageChangeListener pageListener;

		public CarInfoHeaderHolder(View itemView) {
			super(itemView);

			imagePager = itemView.findViewById(R.id.rit_cih_images_VP);
			imageDescView = itemView.findViewById(R.id.rit_cih_image_desc_TV);
			carInfoView = itemView.findViewById(R.id.rit_cih_carInfo_TV);
		}

		public static CarInfoHeaderHolder create(LayoutInflater inflater, ViewGroup parent) {
			// Inflated against parent without attaching it, so the parent's layout params apply
			// and RecyclerView adds the view itself.
			return new CarInfoHeaderHolder(inflater.inflate(R.layout.rit_car_info_header, parent, false));
		}
	}

	/**
	 * Holds the name and value text views of one spec group row.
	 */
	protected static class CarInfoSpecHolder extends RecyclerView.ViewHolder {

		private View     mainView;
		private TextView specNameView;
		private TextView specValueView;

		public CarInfoSpecHolder(View itemView) {
			super(itemView);

			mainView = itemView.findViewById(R.id.rit_ci_main_VW);
			specNameView = itemView.findViewById(R.id.rit_ci_specName_TV);
			specValueView = itemView.findViewById(R.id.rit_ci_specValue_TV);
		}

		public static CarInfoSpecHolder create(LayoutInflater inflater, ViewGroup parent) {
			return new CarInfoSpecHolder(inflater.inflate(R.layout.rit_car_info, parent, false));
		}
	}
}
