/*
 * Builds a share dialog for a user who is not logged in, shown as a fixed-width panel that slides
 * in at the right edge and fills the window height. The constructor inflates the layout, sizes the
 * window, looks up the child views and then wires the login entry. That order matters because
 * setLoginView reads tvLogin, which initViews finds. Tapping outside the content panel dismisses
 * the dialog, and tapping the login text starts login through Share with the option's square id
 * and then dismisses. Each method first offers the call to PatchProxy and returns early when
 * changeQuickRedirect takes it over.
 */
package com.netease.gl.serviceshare.share.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.onekeyshare.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.serviceshare.share.IShare;
import com.netease.gl.serviceshare.share.Share;
import com.netease.gl.serviceshare.share.ShareOption;

import tracking.ViewClickTracker;

public class LandscapeLogoutShareDialog extends AbsShareDialog {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when the check succeeds,
     * PatchProxy runs the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View root;
    protected ScrollView scrollView;
    protected LinearLayout llOtherAction;
    protected LinearLayout llShareContentLayout, llThirdContainer, llContacts;
    protected ImageView ivMore;
    protected TextView tvLogin;
    private View divider;
    private ViewGroup bottomContainer;

    /**
     * The content view must be set before initWindowView and initViews, because findViewById only
     * resolves views once the inflated root is attached to the dialog.
     */
    public LandscapeLogoutShareDialog(FragmentActivity activity, int themeResId, ShareOption shareOption, IShare.IShareContact iShareContact) {
        super(activity, themeResId);
        // Inflated with a null parent, so the root's own layout_ attributes are not applied; the
        // window attributes set in initWindowView decide the panel size instead.
        root = LayoutInflater.from(activity).inflate(R.layout.share_dialog_landscape_logout, null);
        setContentView(root);
        initWindowView(activity);
        initViews(activity, shareOption);
        setLoginView(activity, shareOption);
    }

    @Override
    public void addBottomLayout(View bottomView, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{bottomView, shareOption}, this, changeQuickRedirect, false, 119917, new Class[]{View.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bottomView, shareOption}, this, changeQuickRedirect, false, 119917, new Class[]{View.class, ShareOption.class}, Void.TYPE);
            return;
        }
        // A null view hides both the bottom area and the divider above it, so no empty strip or
        // stray line remains.
        if (bottomView == null) {
            bottomContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return;
        }
        divider.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        // Earlier children are not removed, so each call with a non-null view appends one more
        // child to the bottom area.
        bottomContainer.addView(bottomView);
    }

    public void initViews(FragmentActivity activity, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119915, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119915, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE);
            return;
        }
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom_container);
        llShareContentLayout = (LinearLayout) findViewById(R.id.ll_share_content_layout);
        scrollView = (ScrollView) findViewById(R.id.fl_share_root);
        llContacts = (LinearLayout) findViewById(R.id.ll_contacts);
        llThirdContainer = (LinearLayout) findViewById(R.id.ll_third_container);
        llOtherAction = (LinearLayout) findViewById(R.id.ll_other_action);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        tvLogin = (TextView) findViewById(R.id.tv_login_landscape);
        divider = findViewById(R.id.divider);
        // Giving the panel a click listener makes it clickable, so taps inside it are consumed
        // there instead of falling through to the decor view listener below, which dismisses the
        // dialog.
        llShareContentLayout.setOnClickListener(view -> {
            ViewClickTracker.track(view);
        });
        // Touches on the scroll view go first to the inherited gestureDetector; when it returns
        // true the event counts as consumed and the scroll view does not handle it itself.
        scrollView.setOnTouchListener((view, event) -> {
            if (PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, false, 119920, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, false, 119920, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            }
            return gestureDetector.onTouchEvent(event);
        });
        // Taps that land outside any clickable child reach the decor view and close the dialog.
        getWindow().getDecorView().setOnClickListener(view -> {
            ViewClickTracker.track(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 119919, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 119919, new Class[]{View.class}, Void.TYPE);
                return;
            }
            dismiss();
        });
    }

    public void initWindowView(FragmentActivity fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, 119914, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{fragment}, this, changeQuickRedirect, false, 119914, new Class[]{FragmentActivity.class}, Void.TYPE);
            return;
        }
        Window window = getWindow();
        window.setWindowAnimations(R.style.rightDialogStyle);
        // Gravity END together with the right-side animation style keeps the panel against the
        // trailing edge of the screen.
        window.setGravity(Gravity.END);

        WindowManager.LayoutParams params = window.getAttributes();
        // Width is a fixed 520 dp converted to pixels for this activity, while height spans the
        // whole window.
        params.width = DisplayUtil.dip2px(fragment, 520);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setLoginView(FragmentActivity activity, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119916, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119916, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE);
            return;
        }
        tvLogin.setOnClickListener((view) -> {
            ViewClickTracker.track(view);
            if (PatchProxy.isSupport(new Object[]{shareOption, activity, view}, this, changeQuickRedirect, false, 119918, new Class[]{ShareOption.class, FragmentActivity.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{shareOption, activity, view}, this, changeQuickRedirect, false, 119918, new Class[]{ShareOption.class, FragmentActivity.class, View.class}, Void.TYPE);
                return;
            }
            // A null option still triggers the login call, with an empty square id.
            String squareId;
            if (shareOption != null) {
                squareId = shareOption.getSquareId();
            } else {
                squareId = "";
            }
            Share.getInstance().onLogin(activity, squareId);
            // Dismissed only after onLogin returns, so the dialog closes once login has been
            // handed off.
            dismiss();
        });
    }
}
