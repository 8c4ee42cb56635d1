/*
 * Shows a vehicle's images in a pager with a horizontal thumbnail strip. On first view creation it
 * reads findFor, the vehicle, workId and optional preselected images from the arguments, seeds the
 * parallel carImageDtos and imageUrls lists, and builds both adapters over them. When imageUrls is
 * empty, fetchImages posts year, make and model and CarImagesCallback handles the reply; otherwise
 * updateVisibility runs at once. A thumbnail tap reaches onResult, which moves the pager, and
 * CarImagePageListener is registered for page changes. The selected index and both lists are saved
 * and restored as state.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evernote.android.state.State;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.CarImagePagerAdapter;
import com.renbevia.autopartsz.adapters.CarImagePreviewAdapter;
import com.renbevia.autopartsz.helper.PartsUtils;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.model.CarImageDto;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CarImagesFragment extends BaseNavigationChildFragment implements
        View.OnClickListener, ResultListener {

    LoadingIndicator loader;

    private VehicleInfo vehicleInfo;
    /**
     * Index-aligned with imageUrls: initUi adds one entry to each list for every preselected
     * image.
     */
    @State
    ArrayList<CarImageDto> carImageDtos;
    @State
    ArrayList<String> imageUrls;
    /**
     * Index of the image being shown. onResult sets it, and it is passed to the thumbnail adapter
     * when that adapter is built.
     */
    @State
    int currentSelected;

    /**
     * Read from "ext_find_for" and defaults to 0. The bottom buttons push screens only when it is
     * 0, and a value of 1 hides the bottom bar.
     */
    private int findFor = 0;
    private ArrayList<CarImageDto> preselectedDtos;
    /**
     * Read from "ext_workId". It selects the toolbar setup in onPrepareShow, and any non-zero
     * value hides the bottom bar.
     */
    private int workId = 0;

    private View imageContainer;
    private ViewPager imagePager;
    private TextView noImagesText;
    private View bottomBar;
    private TextView categoryButton;
    private TextView specButton;
    RecyclerView thumbnailList;

    private LinearLayoutManager thumbLayoutManager;
    CarImagePreviewAdapter thumbAdapter;

    private CarImagePagerAdapter pagerAdapter;

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            findFor = bundle.getInt("ext_find_for", 0);
            vehicleInfo = bundle.getParcelable("ext_vin_audit");
            workId = bundle.getInt("ext_workId", 0);
            if (bundle.containsKey("ext_prm_one")) {
                preselectedDtos = bundle.getParcelableArrayList("ext_prm_one");
            }
        }
    }

    /**
     * The bottom bar shows only when workId is 0 and findFor is not 1: workId 0 with findFor 2
     * shows it, and workId 2 hides it. The no-images text shows whenever
     * ListUtils.isNotEmpty(carImageDtos) is false.
     */
    final void updateVisibility() {
        int imageBarVisibility = View.GONE;
        if (workId == 0 && findFor != 1) {
            imageBarVisibility = View.VISIBLE;
        }
        UiUtils.setVisibilityIfChanged(bottomBar, imageBarVisibility);
        if (ListUtils.isNotEmpty(carImageDtos)) {
            UiUtils.setVisibilityIfChanged(noImagesText, View.GONE);
        } else {
            UiUtils.setVisibilityIfChanged(noImagesText, View.VISIBLE);
        }
    }

    /**
     * Returns without a request when ensureOnline() returns true. Otherwise it marks loading,
     * shows the loader and posts year, make and model to the images endpoint.
     */
    private void fetchImages() {
        if (ensureOnline()) return;
        loading = true;
        loader.show();
        String url = ApiUrls.fuelImagesUrl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("year", vehicleInfo.getYear());
        params.put("make", vehicleInfo.getMake());
        params.put("model", vehicleInfo.getModel());
        HttpClientHelper.postAsync(url, params, new CarImagesCallback(this));
    }

    /**
     * Leaves both adapters unchanged when the list is empty; the pager adapter receives both
     * parallel lists.
     */
    final void refreshAdapters() {
        if (ListUtils.isNotEmpty(carImageDtos)) {
            thumbAdapter.setItems(carImageDtos);
            pagerAdapter.setData(carImageDtos, imageUrls);
        }
    }

    @Override
    public void onPrepareShow() {
        // workId 2 gives a plain title with no right button, and workId 1 leaves the toolbar
        // untouched. Any other value shows a title pair built from findFor, plus back and search
        // buttons.
        if (workId == 2) {
            Toolbar toolbar = host.getToolbar();
            toolbar.setTitleRes(R.string.vehicleImages);
            toolbar.showBackButton();
            toolbar.hideRightButton();
        } else if (workId != 1) {
            Toolbar toolbar = host.getToolbar();
            toolbar.setTitleResPair(PartsUtils.getFindLabelResId(findFor), R.string.vehicleImages);
            toolbar.showBackButton();
            toolbar.showSearchButton();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    public ArrayList<CarImageDto> getCarImageDtos() {
        return carImageDtos;
    }

    /**
     * Both buttons act only when findFor is 0. The category button pushes BodyPartsFragment with
     * workId 2, whose images-labelled link returns here through a back press.
     */
    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.f_ci_category_TV) {
            if (findFor == 0) {
                parentHost.pushFragment(BodyPartsFragment.newInstance(vehicleInfo, 2));
            }
        } else if (resId == R.id.f_ci_specification_TV) {
            if (findFor == 0) {
                parentHost.pushFragment(CarSpecificationFragment.newInstance(vehicleInfo));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // The view is built once per instance. Later calls return it without rereading arguments
        // or fetching again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_images, null, false);
            // Access the Passed Arguments
            readArguments();
            // Initialize all UI Component
            initUi(saved);
        }
        return rootView;
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Posts CarImagesRefreshRunnable to the UI thread, so callers on other threads can trigger it.
     */
    public void showMessage(String message) {
        host.getHostActivity().runOnUiThread(new CarImagesRefreshRunnable(this));
    }

    /**
     * A null Bundle resets both lists and the index, then copies any preselected images into them;
     * a restore keeps the values already set.
     */
    private void initUi(Bundle saved) {
        if (saved == null) {
            carImageDtos = new ArrayList<>();
            imageUrls = new ArrayList<>();
            currentSelected = 0;
            if (ListUtils.isNotEmpty(preselectedDtos)) {
                for (CarImageDto imageDto : preselectedDtos) {
                    carImageDtos.add(imageDto);
                    imageUrls.add(imageDto.getImageUrl());
                }
            }
        }
        loader = new LoadingIndicator(rootView);
        imageContainer = findView(R.id.f_ci_image_CL);
        thumbnailList = findView(R.id.f_ci_image_RV);
        imagePager = findView(R.id.f_ci_image_VP);
        noImagesText = findView(R.id.f_ci_noImages_TV);
        bottomBar = findView(R.id.f_ci_bottom_LL);
        categoryButton = findView(R.id.f_ci_category_TV);
        specButton = findView(R.id.f_ci_specification_TV);
        thumbLayoutManager = new LinearLayoutManager(host.getHostActivity(), RecyclerView.HORIZONTAL, false);
        // Passing this fragment as the listener routes thumbnail taps to onResult.
        thumbAdapter = new CarImagePreviewAdapter(host.getHostActivity(), carImageDtos, currentSelected, this);
        thumbnailList.setLayoutManager(thumbLayoutManager);
        thumbnailList.setAdapter(thumbAdapter);
        pagerAdapter = new CarImagePagerAdapter(host.getHostActivity(), carImageDtos, imageUrls);
        imagePager.setAdapter(pagerAdapter);
        categoryButton.setText(PartsUtils.getFindLabel(findFor));
        // Both views start hidden until updateVisibility runs.
        UiUtils.setVisibilityIfChanged(bottomBar, View.GONE);
        UiUtils.setVisibilityIfChanged(noImagesText, View.GONE);
        // Fills the adapters with preselected or restored images before any fetch starts.
        refreshAdapters();
        categoryButton.setOnClickListener(this);
        specButton.setOnClickListener(this);
        imagePager.addOnPageChangeListener(new CarImagePageListener(this));
        // The test uses imageUrls, so restored or preselected URLs skip the network request.
        if (imageUrls.size() == 0) {
            fetchImages();
        } else {
            updateVisibility();
        }
    }

    public void setCurrentSelected(int currentSelected) {
        this.currentSelected = currentSelected;
    }

    /**
     * Stores the tapped position and shows that page in the pager.
     */
    @Override
    public void onResult(int position, Object item) {
        this.currentSelected = position;
        imagePager.setCurrentItem(position);
    }

    public void setCarImageDtos(ArrayList<CarImageDto> carImageDtos) {
        this.carImageDtos = carImageDtos;
    }

    /**
     * Defaults findFor to 0 and passes no preselected images.
     */
    public static CarImagesFragment newInstance(VehicleInfo vehicleInfo, int workId) {
        return newInstance(0, vehicleInfo, workId);
    }

    public static CarImagesFragment newInstance(int findFor,
                                                VehicleInfo vehicleInfo,
                                                int workId) {
        return newInstance(findFor, vehicleInfo, workId, null);
    }

    public static CarImagesFragment newInstance(int findFor,
                                                VehicleInfo vehicleInfo,
                                                int workId,
                                                ArrayList<CarImageDto> preselectedDtos) {
        CarImagesFragment fragment = new CarImagesFragment();
        Bundle args = new Bundle();
        args.putInt("ext_find_for", findFor);
        args.putParcelable("ext_vin_audit", vehicleInfo);
        args.putInt("ext_workId", workId);
        // Stored only when non-null, matching the containsKey check in readArguments; otherwise
        // preselectedDtos stays null.
        if (preselectedDtos != null) {
            args.putParcelableArrayList("ext_prm_one", preselectedDtos);
        }
        fragment.setArguments(args);
        return fragment;
    }
}
