/*
 * Shows the serial number stored in mEkeyDb, with a button that copies it to the clipboard and
 * plays a short tip animation. A line with the blurred recovery mobile number is shown only when
 * one is stored.
 */
package com.netease.mkey.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityViewEkeySnBinding;
import com.netease.mkey.util.AnimationTipHelper;

import tracking.ViewClickTracker;

public class ViewEkeySnActivity extends EkeyBaseWithActionBarActivity {
    private ActivityViewEkeySnBinding mBinding;

    private String mEkeySn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_ekey_sn);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_view_ekey_sn_activity_view_serial_number));
        // Read once in onCreate; the copy button copies this value, not the view's current text.
        mEkeySn = mEkeyDb.getEkeySn();
        mBinding.ekeySn.setText(mEkeySn);
        mBinding.copyEkeySn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // Uses the older android.text.ClipboardManager, whose setText stores plain text.
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mEkeySn);
                AnimationTipHelper.show(ViewEkeySnActivity.this, mBinding.tvTip);
            }
        });
        final String blurredMobileNum = mEkeyDb.getBlurredMobileNum();
        // A null number hides the line entirely instead of showing the label alone.
        if (blurredMobileNum != null) {
            mBinding.mobileNum.setText(AppProfile.getContext().getString(R.string.compmkey_view_ekey_sn_activity_the_retrieval_mobile_number_of_this_serial_number_is_) +
                            blurredMobileNum);
            mBinding.mobileNum.setVisibility(View.VISIBLE);
        }
        else
            mBinding.mobileNum.setVisibility(View.GONE);
    }


}
