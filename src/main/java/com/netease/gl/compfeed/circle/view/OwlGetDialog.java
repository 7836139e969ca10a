/*
 * Shows a full-window dialog fragment with a circle level badge, a close link and a feed button.
 * The Builder packs level, title, square name and square id into the fragment arguments.
 * onActivityCreated then sets the static sShowing flag, copies the arguments into fields and wires
 * the views that onCreateView inflated into rootView. The feed button opens a web page built from
 * squareId and the current uid and then dismisses; the close link only dismisses; each click also
 * records a log event. Teardown clears sShowing and disposes compositeDisposable, and onDismiss
 * forwards to any listener set through setOnDismissListener.
 */
package com.netease.gl.compfeed.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.UserCircleLevelIcon;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;

public class OwlGetDialog extends DiskLogDialogFragment {

    private static final String TAG = "OwlGetDialog";
    private static final String EXTRA_LEVEL = "extra_level";
    private static final String EXTRA_LEVEL_TITLE = "extra_level_title";
    private static final String EXTRA_SQUARE_NAME = "extra_square_name";
    private static final String EXTRA_SQUARE_ID = "extra_square_id";

    protected Context mContext;
    protected int level;
    protected String levelTitle;
    /**
     * Disposed in both onDestroyView and onDismiss. With RxJava a disposed CompositeDisposable
     * immediately disposes anything added to it later, so work added after teardown never runs.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected String squareName;
    protected String squareId;

    /**
     * Assigned in onCreateView and read by initView without a null check. initView therefore
     * depends on the fragment lifecycle calling onCreateView before onActivityCreated.
     */
    private
    @Nullable
    ViewGroup rootView;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Static, so one value is shared by every instance. It is true from onActivityCreated until
     * onDestroyView, which lets other code check whether one of these dialogs is up.
     */
    public static boolean sShowing;

    /**
     * With arguments present, four values are copied into fields. With none, the fields keep their
     * defaults (0 for level, null for the strings) and a dismissal is requested. initView still
     * runs right after and binds those defaults.
     */
    private void initExtras() {
        Bundle args = getArguments();
        if (args != null) {
            squareName = getArguments().getString(Util.d(""));
            level = getArguments().getInt(Util.d(""));
            levelTitle = getArguments().getString(Util.d(""));
            squareId = getArguments().getString(Util.d(""));
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Needs rootView from onCreateView and the fields from initExtras, which is why
     * onActivityCreated calls it last. The close text is underlined by setting the underline flag
     * on its Paint rather than through a span.
     */
    private void initView() {
        View feed = rootView.findViewById(R.id.v_btn_feed);
        TextView close = rootView.findViewById(R.id.tv_btn_close);
        UserCircleLevelIcon mCircleLevel = rootView.findViewById(R.id.v_circle_level);
        mCircleLevel.setData(level, levelTitle, false);
        close.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                GameCircleLogHelper.clk_community_pet_cancel();
            }
        });

        feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached. In that case the web
                // launch is skipped, but the dialog still dismisses and the click is still logged.
                if (getActivity() != null) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), GameCircleHelper.getCircleLevelWebUrl(squareId, RepoHelper.getUid()));
                }
                dismissAllowingStateLoss();
                GameCircleLogHelper.clk_community_pet_feed();
            }
        });
    }

    /**
     * Reads the cached UserInfo for the current uid and unwraps its inner entity. It returns null
     * when either the cache entry or the entity is missing, so callers must handle null.
     */
    public UserInfoEntity getUserInfo() {
        UserInfoEntity result = null;
        UserInfo info = Sdks.serviceUserSdk.userInfoCache().getUserInfo(RepoHelper.getUid());
        if (info != null && info.getUinfo() != null) {
            result = info.getUinfo();
        }
        return result;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initExtras, so it stays true even when initExtras requests a dismissal for
        // missing arguments; only onDestroyView resets it.
        sShowing = true;
        initExtras();
        initView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window gravity and the transparent background are applied later in onStart, because the
        // dialog and its window exist by then.
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view to the dialog
        // itself.
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_owl_get, container, false);
        rootView = root;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sShowing = false;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Subscriptions are disposed before the external listener runs, so the listener never sees
        // live work from this dialog.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Tapping outside cancels the dialog, which still ends in onDismiss and so reaches the
            // external listener.
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                final Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
            GameCircleLogHelper.clk_community_pet_feed();
        }
    }

    /**
     * Unset values reach the dialog as empty strings and level 0, never as null.
     */
    public static class Builder {

        private String title = "";
        private int level = 0;
        private String squareName = "";
        private String squareId = "";

        public Builder level(int val) {
            level = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder squareName(String val) {
            squareName = val;
            return this;
        }

        public Builder squareId(String val) {
            squareId = val;
            return this;
        }

        @Nullable
        public OwlGetDialog build() {
            OwlGetDialog dialog = null;
            try {
                dialog = new OwlGetDialog();
                final Bundle args = new Bundle();
                args.putInt(Util.d(""), level);
                args.putString(Util.d(""), title);
                args.putString(Util.d(""), squareName);
                args.putString(Util.d(""), squareId);
                dialog.setArguments(args);
            } catch (Exception e) {
                dialog = null;
            }
            return dialog;
        }
    }

}
