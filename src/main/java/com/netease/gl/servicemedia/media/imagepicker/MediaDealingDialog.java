/*
 * An alert dialog that shows an icon, a message and a bottom button from the media_dealing_dialog
 * layout. The layout is inflated in the constructor, so the setters and hideButton can be called
 * right after construction.
 */
package com.netease.gl.servicemedia.media.imagepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.glbase.dialog.SafeAlertDialog;
import com.netease.gl.servicemedia.imagepicker.IMediaDealingDialog;
import com.netease.gl.servicemedia.media.R;

public class MediaDealingDialog extends SafeAlertDialog implements IMediaDealingDialog {

    private ImageView mIconIv;
    private TextView mMsgTv;
    private TextView mBtn;

    public MediaDealingDialog(Context context) {
        // Falls back to the loadingDialog theme.
        this(context, R.style.loadingDialog);
    }

    public MediaDealingDialog(Context context, int theme) {
        super(context, theme);
        // The views are looked up in loadLayout, so it must run before any setter; calling a
        // setter earlier would hit a null field.
        loadLayout();
    }


    private void loadLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_dealing_dialog, null);
        mIconIv = view.findViewById(R.id.ic_iv);
        mMsgTv = view.findViewById(R.id.msg_tv);
        mBtn = view.findViewById(R.id.bottom_btn_tv);
        // Attaches the inflated view as the alert dialog's content.
        setView(view);
    }

    @Override
    public void hideButton() {
        // GONE also frees the button's space in the layout, which INVISIBLE would not.
        mBtn.setVisibility(View.GONE);
    }

    @Override
    public void setMsg(String msg) {
        mMsgTv.setText(msg);
    }

    @Override
    public void setIcon(int resId) {
        mIconIv.setImageResource(resId);
    }

    @Override
    public void setBtnOnclickListener(View.OnClickListener listener) {
        mBtn.setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
