/*
 * Shows a bottom-anchored dialog offering camera, gallery and cancel, and reports the choice as an
 * int through ImageSourceListener. show() builds the fragment with its listener. bindViews
 * attaches CameraClickListener, GalleryClickListener and CancelImageClickListener, and each holds
 * this fragment and reads its listener field when clicked. On devices without a camera feature the
 * camera row is hidden, leaving only gallery and cancel. The dialog is dismissed on every pause.
 */
package com.renbevia.autopartsz.dialog;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.R;

public class ChooseImageDialogFragment extends DialogFragment {
    private TextView cameraView;
    private TextView galleryView;
    /**
     * Set only by setListener(), not stored in the arguments, so a recreated fragment has none and
     * clicks just run dismiss().
     */
    ImageSourceListener listener;
    private TextView cancelView;

    /**
     * Uses full screen width with bottom-left gravity; applied in onResume because the dialog
     * window only exists by then.
     */
    private void adjustWindowSize() {
        Window mWindow = getDialog().getWindow();
        mWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams mParam = mWindow.getAttributes();
        mParam.width = getResources().getDisplayMetrics().widthPixels;
        mWindow.setAttributes(mParam);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is created to take effect, hence onCreate.
        setStyle(2, R.style.AppTheme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_frag_choose_image, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the fragment pauses; the state-loss variant avoids an
        // exception if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustWindowSize();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window localWindow = getDialog().getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.dimAmount = 0.2F;
        localWindow.setAttributes(localLayoutParams);
        localWindow.setBackgroundDrawableResource(android.R.color.transparent);

    }


    public void setListener(ImageSourceListener listener) {
        this.listener = listener;
    }

    private void bindViews(View view) {
        cameraView = view.findViewById(R.id.dfci_camera_TV);
        galleryView = view.findViewById(R.id.dfci_gallery_TV);
        cancelView = view.findViewById(R.id.dfci_cancel_TV);

        cameraView.setOnClickListener(new CameraClickListener(this));
        galleryView.setOnClickListener(new GalleryClickListener(this));
        cancelView.setOnClickListener(new CancelImageClickListener(this));

        // Needs the fragment attached to an activity; the check repeats on each view creation, so
        // the camera row's visibility is set afresh every time.
        PackageManager packageManager = getActivity().getPackageManager();
        if (!packageManager.hasSystemFeature("android.hardware.camera")) {
            cameraView.setVisibility(View.GONE);
        }

    }

    public static void show(FragmentManager manager, ImageSourceListener listener) {
        ChooseImageDialogFragment fragment = new ChooseImageDialogFragment();
        fragment.setListener(listener);
        fragment.show(manager, "ChooseImageDialogFragment");
    }

    public interface ImageSourceListener {
        // 0: camera, 1: gallery
        void onSourceSelected(int source);
    }

}
