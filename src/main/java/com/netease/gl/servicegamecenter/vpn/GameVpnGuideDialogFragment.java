/*
 * Shows a full-screen, bottom-anchored dialog that guides the user to grant the VPN permission,
 * optionally followed by a game install. show packs the install flag and the game's icon and name
 * into the arguments and attaches an optional dismiss listener. onStart reads those arguments
 * back, fills the views and logs an exposure event. The confirm button saves an agreement flag,
 * sets mClickSure and calls GameVpnHelper.requestVpn. dismiss branches on mClickSure: after a
 * close without confirming it starts the pending install itself when mToInstall is set and saves
 * the current time; both paths notify the listener and log a click.
 */
package com.netease.gl.servicegamecenter.vpn;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.databinding.DialogVpnGuideV2Binding;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.event.CommentClickListener;
import com.netease.gl.servicegamecenter.event.CommentEvent;
import com.netease.gl.servicegamecenter.log.InstallGameLogUtils;
import com.netease.xcrash.Util;

public class GameVpnGuideDialogFragment extends DiskLogDialogFragment {
    private static final String TAG = "GameVpnGuideDialogFragment";

    private static final String EXTRA_TO_INSTALL = "extra_to_install";

    private static final String EXTRA_GAME_ICON = "extra_game_icon";

    private static final String EXTRA_GAME_NAME = "extra_game_name";

    private DialogVpnGuideV2Binding mBinding;

    /**
     * Set only by the confirm button; dismiss reads it to tell a confirm from a close.
     */
    private boolean mClickSure;

    /**
     * Stays false when no arguments were given; when true and the user closes without confirming,
     * dismiss installs the APK directly.
     */
    private boolean mToInstall;

    private String mGameIcon;

    private String mGameName;

    /**
     * Assigned by show on the instance rather than through the bundle, so a fragment rebuilt from
     * its arguments alone has no listener.
     */
    private CommentClickListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the window's size, gravity and background are set later in
        // onStart.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_vpn_guide_v2, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mBinding is already set when the listeners are attached.
        initView();
    }

    private void initView() {
        // The empty listeners on the root and on content consume taps on those views so they
        // trigger nothing.
        mBinding.getRoot().setOnClickListener(v -> {
        });
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        mBinding.content.setOnClickListener(v -> {
        });
        mBinding.tvSure.setOnClickListener(v -> {
            // The agreement flag is written before the activity check, so it is saved even when no
            // VPN request can follow.
            GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.d(""), true);
            if (getActivity() == null) return;
            // Must be set before dismiss() so that dismiss skips the install fallback and the
            // dismissal timestamp.
            mClickSure = true;
            // Passes mToInstall on; requestVpn keeps it in GameRequestHelper so the install can
            // continue after the permission step.
            GameVpnHelper.requestVpn(getActivity(), mToInstall);
            dismiss();
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.bottomDialogStyle);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
            // Arguments are read here and not in onCreate, so the fields are filled only once a
            // dialog exists.
            if (getArguments() != null) {
                mToInstall = getArguments().getBoolean(Util.d(""));
                mGameIcon = getArguments().getString(Util.d(""));
                mGameName = getArguments().getString(Util.d(""));
            }
            // A null or empty name falls back to a fixed text.
            mBinding.tvGameName.setText(TextUtils.isEmpty(mGameName) ? Util.d("") : mGameName);
            // An empty icon URL shows the default icon at once; otherwise the URL is loaded as a
            // rounded image, with the same default icon while loading and on error.
            if (TextUtils.isEmpty(mGameIcon)) {
                mBinding.ivGameIcon.setImageResource(R.drawable.ic_game_vpn_default_icon);
            } else {
                GLImageLoader.build(this).displayRoundImage(mGameIcon, 16, false)
                        .setLoadingPlaceHolder(R.drawable.ic_game_vpn_default_icon)
                        .setErrorPlaceHolder(R.drawable.ic_game_vpn_default_icon)
                        .into(mBinding.ivGameIcon);
            }

            // Logged on every onStart that has a dialog, so returning to the screen counts again.
            GameVpnLogHelper.exposureGameVpnPopups();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Example: the user taps close with mToInstall true, so the APK at requestInstallApkPath
        // is installed with request code 69, the task is logged and beforeGameInstall runs; after
        // a confirm this branch is skipped.
        if (!mClickSure && mToInstall && getActivity() != null) {
            InstallUtil.installApk(getActivity(), GameRequestHelper.getInstance().requestInstallApkPath, 69);
            InstallGameLogUtils.INSTANCE.logInstallCreateTask(GameRequestHelper.getInstance().gameInfoEntity);
            GLGameDownloader.getInstance().beforeGameInstall(GameRequestHelper.getInstance().gameInfoEntity);
        }
        if (!mClickSure) {
            // Only a dismissal without confirming stores the current time.
            GlSharePreferencesUtil.putLong(AppProfile.getContext(), Util.d(""), System.currentTimeMillis());
        }
        // The event's boolean is true when the user did not confirm.
        if (dismissListener != null) dismissListener.onClick(new CommentEvent().putBoolean(Util.d(""), !mClickSure));

        // One of two attribute values is reported, chosen by mClickSure.
        GameVpnLogHelper.clkGameVpnPopups(mClickSure ? Util.d("") : Util.d(""));
    }

    public static void show(FragmentActivity activity, boolean toInstall, GameInfoEntity gameInfoEntity) {
        show(activity, toInstall, gameInfoEntity, null);
    }

    /**
     * A null entity leaves icon and name out of the bundle, so onStart shows the default icon and
     * the fallback name. Any exception while showing is caught and printed, so the caller gets no
     * dialog and no error.
     */
    public static void show(FragmentActivity activity, boolean toInstall, @Nullable GameInfoEntity gameInfoEntity, @Nullable CommentClickListener dismissListener) {
        try {
            GameVpnGuideDialogFragment dialogFragment = new GameVpnGuideDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(Util.d(""), toInstall);
            if (gameInfoEntity != null) {
                bundle.putString(Util.d(""), gameInfoEntity.getIcon());
                bundle.putString(Util.d(""), gameInfoEntity.getName());
            }
            dialogFragment.setArguments(bundle);
            dialogFragment.dismissListener = dismissListener;
            dialogFragment.show(activity.getSupportFragmentManager(), Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
