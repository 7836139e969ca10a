/*
 * Shows a dialog with a title bar, a message and an optional top image, all taken from a
 * serializable Builder. The Builder's build() puts the Builder itself into the new fragment's
 * arguments under "builder". onCreateView reads it back and applies the title, the message and the
 * image. The title bar's close control is wired back to this fragment, which dismisses the dialog.
 */
package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.simpleimpl.TipDialogBuilder;
import com.netease.epay.sdk.base.view.FragmentTitleBar;

import tracking.ViewClickTracker;

import java.io.Serializable;

/**
 * 仅提供图片与message的简单弹窗
 */
public class ImageMessageFragment extends SdkFragment implements View.OnClickListener {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        Builder builder = null;
        if (bundle != null) {
            // This is the Builder stored by build(); with no arguments, builder stays null and the
            // layout is shown without title, message or image changes.
            builder = (Builder) bundle.getSerializable("builder");
        }
        View root = inflater.inflate(R.layout.epaysdk_frag_img_msg, null);
        FragmentTitleBar fragmentTitleBar = root.findViewById(R.id.ftb);
        // The fragment itself is the close listener, so onClick has to filter by view id.
        fragmentTitleBar.setCloseListener(this);
        ImageView topImg = root.findViewById(R.id.iv_picmsg_pic);
        TextView tvMsg = root.findViewById(R.id.tv_picmsg_desc);
        if (builder != null) {
            fragmentTitleBar.setTitle(builder.title);
            tvMsg.setText(builder.msg);
            // imageRes starts at -1, so unless topImage was given a positive resource id the image
            // view is set to GONE rather than left empty.
            if (builder.imageRes > 0)
                topImg.setImageResource(builder.imageRes);
            else
                topImg.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        int id = v.getId();
        // Only the close view dismisses; clicks from any other view are tracked and otherwise
        // ignored.
        if (id == R.id.iv_frag_close_c) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Fluent builder whose setters each return this so calls can chain before build(); it is
     * Serializable so it can travel inside the Bundle.
     */
    public static class Builder implements Serializable, TipDialogBuilder {
        private String title;
        private String msg;
        /**
         * -1 marks "no image", which onCreateView hides.
         */
        private int imageRes = -1;

        @Override
        public DialogFragment build() {
            ImageMessageFragment fragment = new ImageMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("builder", this);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public TipDialogBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public TipDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public TipDialogBuilder topImage(int drawableRes) {
            this.imageRes = drawableRes;
            return this;
        }
    }
}
