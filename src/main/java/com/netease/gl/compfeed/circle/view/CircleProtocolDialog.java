/*
 * Shows a dialog with caller-supplied text and one button that closes it. The text is fixed in the
 * constructor. onCreate inflates the layout and sets it as the content, then initView wires the
 * button and puts the text in place, so initView depends on mRootView already existing.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;

import tracking.ViewClickTracker;

public class CircleProtocolDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    private View mRootView;

    private String mContent;

    /**
     * Only stores the context used for inflation and the text to show.
     */
    public CircleProtocolDialog(Context context, String content) {
        super(context, R.style.GlDialog);
        mContext = context;
        mContent = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18427, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the dialog's content; initView below reads views
        // from this root.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_protocol_layout, null, false);
        setContentView(mRootView);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18428, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The OK button only dismisses. Its patch check passes the outer dialog, not the listener,
        // as the target.
        mRootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, CircleProtocolDialog.this, changeQuickRedirect, false, 18429, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                CircleProtocolDialog.this.dismiss();
            }
        });

        ((TextView)mRootView.findViewById(R.id.tv_content)).setText(mContent);
    }
}
