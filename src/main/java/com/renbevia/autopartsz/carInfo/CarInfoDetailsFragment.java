/*
 * Shows details for one vehicle. The header fields come from the VehicleInfo passed in the
 * arguments, and a RecyclerView lists option groups and images through CarInfoAdapter, with
 * section headers. newInstance stores the arguments; onCreateView then inflates the layout once,
 * reads the arguments, builds the views and starts a network load. A fresh view requests details
 * by vehicle id using the session token; if details exist but there are no images, images are
 * requested by year, make, model and trim. The @State lists and the cover image survive recreation
 * through the getters and setters that the state saver calls.
 */
package com.renbevia.autopartsz.carInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.CarInfoAdapter;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.CarImageDto;
import com.renbevia.autopartsz.model.OptionGroup;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.widget.SectionHeaderDecoration;
import com.renbevia.autopartsz.search.ResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CarInfoDetailsFragment extends BaseNavigationChildFragment implements ResultListener {

    VehicleInfo vinAudit;

    private long vehicleId;
    LoadingIndicator loadingHelper;
    private TextView noHistoryText, yearText, makeText, modelText, trimText;
    private ImageView topImage;
    private RelativeLayout topRightView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CarInfoAdapter adapter;
    @State
    ArrayList<OptionGroup> carInfoPairs;
    @State
    ArrayList<String> imageUrls;
    @State
    ArrayList<CarImageDto> carImageDtos;
    @State
    CarImageDto coverImage;

    /**
     * The fragment must be built by newInstance, since getArguments() is dereferenced directly; a
     * missing id reads as 0.
     */
    private void initArguments() {
        Bundle bundle = this.getArguments();
        vinAudit = bundle.getParcelable("ext_vin_audit");
        vehicleId = bundle.getLong("ext_prm_one", 0L);
    }

    /**
     * Returns early when ensureOnline() reports true. Otherwise it marks loading, shows the
     * spinner and posts the four vehicle fields in the order the LinkedHashMap keeps, and
     * CarImagesCallback handles the reply.
     */
    final void loadCarInfoFromVin() {
        if (ensureOnline())
            return;
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("year", vinAudit.getYear());
        params.put("make", vinAudit.getMake());
        params.put("model", vinAudit.getModel());
        params.put("trim", vinAudit.getTrim());
        HttpClientHelper.postAsync(ApiUrls.fuelImagesUrl(), params, new CarImagesCallback(this));
    }

    private void loadCarInfoById() {
        if (ensureOnline())
            return;
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // String concatenation turns the id into decimal text, so 42 becomes "42".
        params.put("vehicle_id", vehicleId + "");
        // Unlike the image request, this one sends the stored access token; the result of
        // loadAuthToken() is dereferenced, so a token must be stored before this runs.
        HttpClientHelper.postAsyncWithToken(ApiUrls.carInfoDetailsUrl(), params,
                SessionStore.loadAuthToken().getAccessToken(), new CarInfoFetchCallback(this));
    }

    final void updateCoverImage() {
        // INVISIBLE rather than GONE keeps the cover slot's space, so the header layout does not
        // shift when an image is shown later.
        if (coverImage == null)
            topRightView.setVisibility(View.INVISIBLE);
        else {
            topRightView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(coverImage.getImageUrl(), topImage);
        }
    }

    public void showMessage(String message) {
        // runOnUiThread moves the dialog onto the UI thread, so this can be called from any
        // thread; ErrorDialogRunnable builds the dialog itself.
        host.getHostActivity().runOnUiThread(new ErrorDialogRunnable(this, message));
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.find_car_info);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so the arguments are read and the views built only the
        // first time; later calls return the same view.
        if (rootView == null) {
            // Inflated without a parent; the fragment framework attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_car_info_details, null, false);
            initArguments();
            initViews(savedInstanceState);
        }
        return rootView;
    }

    private void initViews(Bundle savedInstance) {
        // A non-null bundle skips allocation, so the @State fields must already hold restored
        // lists, because the adapter and the size checks below dereference them.
        if (savedInstance == null) {
            carInfoPairs = new ArrayList<OptionGroup>();
            carImageDtos = new ArrayList<CarImageDto>();
            imageUrls = new ArrayList<String>();
        }
        loadingHelper = new LoadingIndicator(rootView);
        noHistoryText = findView(R.id.fcid_no_history_TV);
        yearText = findView(R.id.fcid_year_TV);
        makeText = findView(R.id.fcid_make_TV);
        modelText = findView(R.id.fcid_model_TV);
        trimText = findView(R.id.fcid_trim_TV);
        topImage = findView(R.id.fcid_top_image_IV);
        topRightView = findView(R.id.fcid_top_right_VW);
        recyclerView = findView(R.id.fcid_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter takes the fragment's list fields and vinAudit, so it must be created after
        // the lists are set up above.
        adapter = new CarInfoAdapter(host.getHostActivity(), this, carInfoPairs, vinAudit, carImageDtos, imageUrls);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        SectionHeaderDecoration sectionDecoration = new SectionHeaderDecoration(
                AppUtils.dpToPx(40), true, new CarInfoSectionProvider(this));
        recyclerView.addItemDecoration(sectionDecoration);

        // Appending "" turns a null field into the text "null" instead of throwing.
        yearText.setText(vinAudit.getYear() + "");
        makeText.setText(vinAudit.getMake() + "");
        modelText.setText(vinAudit.getModel() + "");
        trimText.setText(vinAudit.getTrim() + "");
        updateCoverImage();
        noHistoryText.setVisibility(View.GONE);

        topRightView.setOnClickListener(new CarImagesClickListener(this));

        // Details are fetched first; images only when details were restored without them
        if (carInfoPairs.size() == 0)
            loadCarInfoById();
        else if (carImageDtos.size() == 0)
            loadCarInfoFromVin();
    }

    @Override
    public void onResult(int requestCode, Object result) {
        boolean isOptionGroup = result instanceof OptionGroup;
    }

    public ArrayList<OptionGroup> getCarInfoPairs() {
        return carInfoPairs;
    }

    public void setCarInfoPairs(ArrayList<OptionGroup> carInfoPairs) {
        this.carInfoPairs = carInfoPairs;
    }

    public ArrayList<CarImageDto> getCarImageDtos() {
        return carImageDtos;
    }

    public void setCarImageDtos(ArrayList<CarImageDto> carImageDtos) {
        this.carImageDtos = carImageDtos;
    }

    public CarImageDto getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(CarImageDto coverImage) {
        this.coverImage = coverImage;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Stores the vehicle and id under the keys that initArguments reads back, so both places must
     * change together.
     */
    public static CarInfoDetailsFragment newInstance(VehicleInfo vehicleInfo, long vehicleId) {
        CarInfoDetailsFragment fragment = new CarInfoDetailsFragment();
        Bundle b = new Bundle();
        b.putParcelable("ext_vin_audit", vehicleInfo);
        b.putLong("ext_prm_one", vehicleId);
        fragment.setArguments(b);
        return fragment;
    }

}
