/*
 * Presents a list of ChoiceOption entries in a material bottom sheet and reports the tapped entry
 * to an OnOptionSelectedListener. show() packs the options, an image flag and a listener type into
 * arguments. onCreateView reads them back, then initViews picks the listener from the activity or
 * the parent fragment and attaches an OptionAdapter to the RecyclerView. The adapter reads the
 * fragment's options list and showImage flag directly. Each bound row gets an OptionClickListener,
 * which calls the listener and then dismisses.
 */
package com.renbevia.autopartsz.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renbevia.autopartsz.R;

import java.util.ArrayList;

public class ChooseOptionDialogFragment extends BottomSheetDialogFragment {
    private LinearLayoutManager layoutManager;
    OnOptionSelectedListener listener;
    private boolean showImage = true;
    private ArrayList<ChoiceOption> options;
    private RecyclerView recyclerView;
    // 0: the listener is the activity, 1: the listener is the parent fragment
    private int listenerType = 0;

    /**
     * Must run before initViews, because the adapter reads options and showImage from these
     * fields; a listener type absent from the bundle falls back to 0 (activity).
     */
    public void readArguments() {
        Bundle args = getArguments();
        options = args.getParcelableArrayList("extGeneralChoiceOptionDtos");
        showImage = args.getBoolean("extOptionHasImage");
        listenerType = args.getInt("extListenerType", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frag_general_choose_option,
                container, false);
        readArguments();
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        // If the chosen host does not implement OnOptionSelectedListener, no listener is set and a
        // click only runs dismiss(). This is resolved on every view creation, so a recreated host is
        // picked up.
        if (listenerType == 0 && (getActivity() instanceof OnOptionSelectedListener)) {
            listener = (OnOptionSelectedListener) getActivity();
        } else if (listenerType == 1 && (getParentFragment() instanceof OnOptionSelectedListener)) {
            listener = (OnOptionSelectedListener) getParentFragment();
        }

        // The adapter is built only after readArguments has filled options, and it takes its
        // inflater from the host activity.
        recyclerView = ((RecyclerView) view.findViewById(R.id.dfgco_RV));
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        OptionAdapter optionAdapter = new OptionAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(optionAdapter);
    }

    /**
     * listenerType is expected to be 0 or 1; any other value matches neither branch in initViews,
     * so no listener is set and taps only dismiss.
     */
    public static void show(FragmentManager manager, ArrayList<ChoiceOption> options, boolean showImage, int listenerType) {
        ChooseOptionDialogFragment fragment = new ChooseOptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extGeneralChoiceOptionDtos", options);
        bundle.putBoolean("extOptionHasImage", showImage);
        bundle.putInt("extListenerType", listenerType);
        fragment.setArguments(bundle);
        fragment.show(manager, "GeneralChooseOptionDialogFragment");
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int optionId, ChoiceOption option);
    }

    /**
     * A parcelable option row holding an id, a label and a drawable resource id, where 0 means no
     * icon; the instance initializer gives a no-arg instance id 0, an empty label and no icon.
     */
    public static class ChoiceOption implements Parcelable {

        /**
         * Parcelable requires this static field; the unmarshalling logic lives in
         * ChoiceOptionCreator.
         */
        public static final Parcelable.Creator<ChoiceOption> CREATOR;
        private String label;
        private int id;
        private int iconRes;

        static {
            CREATOR = new ChoiceOptionCreator();
        }

        {
            id = 0;
            label = "";
            iconRes = 0;
        }

        public ChoiceOption() {
        }

        /**
         * The read order must match writeToParcel exactly: int id, string label, int icon.
         */
        protected ChoiceOption(Parcel parcel) {
            id = parcel.readInt();
            label = parcel.readString();
            iconRes = parcel.readInt();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        /**
         * Any change to this order needs the same change in the parcel constructor, or values
         * shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(id);
            parcel.writeString(label);
            parcel.writeInt(iconRes);
        }

    }

    /**
     * Non-static so it can read the enclosing fragment's options and showImage; fragment is
     * package-visible so OptionClickListener can reach the listener and call dismiss().
     */
    class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        private LayoutInflater inflater;
        final ChooseOptionDialogFragment fragment;

        public OptionAdapter() {
            fragment = ChooseOptionDialogFragment.this;
            // getActivity() must be non-null here; the adapter is built during onCreateView, while
            // the fragment is attached.
            inflater = getActivity().getLayoutInflater();
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            ChoiceOption option = options.get(position);
            // An icon id of 0 means none; a transparent drawable is set instead so a recycled
            // holder does not keep a previous row's icon.
            if (option.getIconRes() == 0) {
                holder.icon.setImageResource(R.drawable.transparent);
            } else {
                holder.icon.setImageResource(option.getIconRes());
            }
            holder.title.setText(option.getLabel());
            // A new listener captures this position and option on each bind, so the callback's
            // first argument is the list index; for example, tapping the third row reports 2
            // whatever the option's id.
            holder.container.setOnClickListener(new OptionClickListener(this, position, option));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the RecyclerView.
            OptionViewHolder holder = new OptionViewHolder(inflater.inflate(
                    R.layout.recycler_item_general_choice_option, null, false));
            // With images off, every holder drops its icon from layout; onBindViewHolder still
            // sets an image, but it stays hidden.
            if (!showImage) {
                holder.icon.setVisibility(View.GONE);
            }
            return holder;
        }

    }

    /**
     * Holds the row's clickable container, icon and title, each looked up once per created holder.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView icon;
        TextView title;

        public OptionViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.r_it_gco_mainVW);
            icon = ((ImageView) view.findViewById(R.id.r_it_gco_IV));
            title = ((TextView) view.findViewById(R.id.r_it_gco_choiceTitle_TV));
        }

    }

}
