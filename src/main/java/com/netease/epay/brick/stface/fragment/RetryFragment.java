/*
 * Retry dialog with a title, three tip texts and two buttons whose labels and actions come from a
 * callback. getInstance stores the title in the fragment arguments and the callback in a static
 * field shared by every instance, so the most recent call's callback is the one used. onCreateView
 * fills the title, button labels and tip tints. A click dismisses the dialog, forwards to the left
 * or right handler and then clears the callback.
 */
package com.netease.epay.brick.stface.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.netease.epay.brick.stface.R;
import com.netease.epay.sdk.base.theme.LightDarkSupport;

import tracking.ViewClickTracker;

import java.lang.reflect.Method;

public class RetryFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String BUNDLE_KEY_TITLE = "title";
    /**
     * Static and set by each getInstance call, not kept in the arguments; onClick sets it to null
     * after use.
     */
    private static ITitleTwoBtnFragCallback callback;

    /**
     * Supplies the two button labels and receives the click on either button.
     */
    public interface ITitleTwoBtnFragCallback {
        void leftClick();

        void rightClick();

        String getLeft();

        String getRight();
    }

    public static RetryFragment getInstance(String title, ITitleTwoBtnFragCallback callback) {
        RetryFragment f = new RetryFragment();
        Bundle b = new Bundle();
        b.putString(BUNDLE_KEY_TITLE, title);
        RetryFragment.callback = callback;
        f.setArguments(b);
        return f;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // Dismisses before calling back; any clicked view other than the left button is treated as
        // the right one.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.btn_twobtnmsg_dialog_left) {
            if (callback != null) {
                callback.leftClick();
            }
        } else {
            if (callback != null) {
                callback.rightClick();
            }
        }
        // Cleared after one use, so any further click on this dialog calls no handler.
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaystface_frag_retry, null);
        Bundle bundle = getArguments();
        String title = null;
        if (bundle != null) {
            title = bundle.getString(BUNDLE_KEY_TITLE);
        }
        // A missing or empty title leaves the title text defined by the layout.
        if (!TextUtils.isEmpty(title)) {
            TextView titlrTv = view.findViewById(R.id.tvTitle);
            titlrTv.setText(title);
        }


        Button btnLeft = view.findViewById(R.id.btn_twobtnmsg_dialog_left);
        Button btnRight = view.findViewById(R.id.btn_twobtnmsg_dialog_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);


        TextView lightTip = view.findViewById(R.id.tvLightTip);
        TextView directionTip = view.findViewById(R.id.tvDirectionTip);
        TextView slowTip =view.findViewById(R.id.tvSlowTip);
        // Tints the three tip texts with the SDK primary color through
        // LightDarkSupport.handleSuffixTint, looked up by reflection; on any failure the error is
        // printed and the tips keep their layout colors.
        try {
            int epayPrimaryColor = getResources().getColor(R.color.epaysdk_high_primary);

            String prefix = LightDarkSupport.EPAYSDK_PREFIX;
            Method method = LightDarkSupport.class.getMethod("handleSuffixTint", View.class, int.class);
            if (method != null) {
                method.invoke(LightDarkSupport.class, lightTip, epayPrimaryColor);

                method.invoke(LightDarkSupport.class, directionTip, epayPrimaryColor);
                method.invoke(LightDarkSupport.class, slowTip, epayPrimaryColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a callback the buttons show the cancel and confirm strings, and a click only
        // dismisses.
        if (callback != null) {
            btnLeft.setText(callback.getLeft());
            btnRight.setText(callback.getRight());
        } else {
            btnLeft.setText(R.string.epaystface_cancel);
            btnRight.setText(R.string.epaystface_confirm);
        }
        return view;
    }
}
