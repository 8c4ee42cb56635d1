// Stand-in for AndroidX DialogFragment: a small working replacement (the real library is not served here).
// Shows a real android.app.Dialog holding the view from onCreateView while started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NO_FRAME = 2;

    /**
     * Style, theme and cancelable are kept only in fields and are not saved with the instance
     * state, so a recreated dialog goes back to the defaults; the library saves them along with
     * the dialog's own state.
     */
    private int mStyle;
    private int mTheme;
    private boolean mCancelable = true;
    private boolean mDismissed;
    private boolean mViewDestroyed;
    private Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void setStyle(int style, int theme) {
        mStyle = style;
        if (style == 2 || style == 3) {
            mTheme = android.R.style.Theme_Panel;
        }
        if (theme != 0) {
            mTheme = theme;
        }
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    public void dismissAllowingStateLoss() {
        dismissInternal(true, false);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), mTheme);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
    }

    private void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!fromOnDismiss) {
                onDismiss(mDialog);
            }
        }
        mViewDestroyed = true;
        if (mManager != null && mAdded) {
            FragmentTransaction t = mManager.beginTransaction().remove(this);
            if (allowStateLoss) {
                t.commitAllowingStateLoss();
            } else {
                t.commit();
            }
        }
    }

    @Override
    LayoutInflater layoutInflater() {
        if (mContainerId != 0) {
            return super.layoutInflater();
        }
        mDialog = onCreateDialog(mSaved);
        // Any nonzero style just drops the title; the library also makes STYLE_NO_INPUT windows
        // neither focusable nor touchable.
        if (mStyle != 0) {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    void viewCreated() {
        if (mDialog != null) {
            if (mView != null) {
                mDialog.setContentView(mView);
            }
            mDialog.setOwnerActivity(getActivity());
            mDialog.setCancelable(mCancelable);
            mDialog.setOnCancelListener(this);
            mDialog.setOnDismissListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!mDismissed) {
                onDismiss(mDialog);
            }
            mDialog = null;
        }
    }
}
