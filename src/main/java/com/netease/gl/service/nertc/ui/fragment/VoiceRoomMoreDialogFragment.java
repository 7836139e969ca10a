/*
 * Shows a full-screen bottom menu of voice-room actions: change title and theme, change room type,
 * quit the room, or cancel. show stores the role and room type as arguments. onViewCreated parses
 * them, then wires every option to the single onClick handler. Each action option first notifies
 * the ActionCallback, if one is set, and then closes the menu. Tapping the root or cancel only
 * closes the menu and logs the choice with the page id given through setPageId.
 */
package com.netease.gl.service.nertc.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomMoreBinding;
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * @see #show
 */
public class VoiceRoomMoreDialogFragment extends DiskLogDialogFragment implements View.OnClickListener {

    public static final String TAG = "VoiceRoomMoreDialogFragment";

    private static final String ROLE = "role";
    private static final String ROOM_TYPE = "room_type";

    public static ChangeQuickRedirect changeQuickRedirect;

    private DialogVoiceRoomMoreBinding mBinding;
    /**
     * Optional. Every action branch checks it for null, so with no callback an action tap just
     * closes the menu.
     */
    private ActionCallback mCallback;
    private String mRole;
    /**
     * Filled by parseArgs; initView compares it to decide whether the room-type option is shown.
     */
    private String mRoomType;
    /**
     * Passed to the log call for root and cancel taps; it stays null unless setPageId is called.
     */
    private String mPageId;

    /**
     * Creates the menu with role and room type as string arguments and shows it. The callback and
     * page id are not set here: the caller sets them on the returned instance. That works because
     * show commits asynchronously, and no click can arrive before the view exists.
     */
    public static VoiceRoomMoreDialogFragment show(GLActivity activity, String role, String roomType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, role, roomType}, null, changeQuickRedirect, true, 82553,
                new Class[]{GLActivity.class, String.class, String.class}, VoiceRoomMoreDialogFragment.class);
        if (proxyResult.isSupported) {
            return (VoiceRoomMoreDialogFragment) proxyResult.result;
        }

        VoiceRoomMoreDialogFragment fragment = new VoiceRoomMoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), role);
        bundle.putString(Util.d(""), roomType);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), Util.d(""));
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 82559,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewClickTracker.trackViewClick(v);
            return;
        }

        // Every listener set in initView routes here. Root and cancel share the close-and-log
        // branch. The action branches call the callback before dismiss, and the room-type action
        // always passes true.
        int id = v.getId();
        if (id == R.id.root || id == R.id.tv_cancel) {
            dismiss();
            VoiceRoomLogHelper.getInstance().clkVoiceHouseHeadlineOption(mPageId, Util.d(""));
        } else if (id == R.id.tv_change_title) {
            if (mCallback != null) {
                mCallback.onClickChangeTitleTheme();
            }
            dismiss();
        } else if (id == R.id.tv_change_room_type) {
            if (mCallback != null) {
                mCallback.onClickChangeRoomType(true);
            }
            dismiss();
        } else if (id == R.id.tv_quit_room) {
            if (mCallback != null) {
                mCallback.onClickQuitRoom();
            }
            dismiss();
        }
        // Tracking runs for every click, whichever branch ran, including ids that match no branch.
        ViewClickTracker.trackViewClick(v);
    }

    /**
     * Must run before initView, which reads mRoomType. If there are no arguments, both fields stay
     * null.
     */
    private void parseArgs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82557,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            mRole = bundle.getString(Util.d(""));
            mRoomType = bundle.getString(Util.d(""));
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82558,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Hide the room-type switch for this room type
        if (TextUtils.equals(mRoomType, Util.d(""))) {
            // The divider is hidden together with the option, so no separator is left without it.
            mBinding.tvChangeRoomType.setVisibility(View.GONE);
            mBinding.divide2.setVisibility(View.GONE);
        }

        // All five views share this fragment as their listener, and onClick tells them apart by
        // view id.
        mBinding.root.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvChangeTitle.setOnClickListener(this);
        mBinding.tvChangeRoomType.setOnClickListener(this);
        mBinding.tvQuitRoom.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82554,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in effect before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenBottomAnimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 82555,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_voice_room_more, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 82556,
                new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Arguments are parsed before initView, because the visibility of the room-type option
        // depends on them.
        super.onViewCreated(view, savedInstanceState);
        parseArgs();
        initView();
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public void setCallback(ActionCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Implemented by the host to act on the menu choice. Each method is called from a click on the
     * main thread, just before the menu dismisses.
     */
    public interface ActionCallback {
        void onClickQuitRoom();

        void onClickChangeTitleTheme();

        void onClickChangeRoomType(boolean isAudio);
    }

}
