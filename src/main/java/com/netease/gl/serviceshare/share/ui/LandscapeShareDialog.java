/*
 * Builds the landscape share dialog, a fixed-width panel docked at the right edge that lists
 * third-party share targets and, optionally, contacts. The constructor inflates the layout, sizes
 * the window and finds the views, then fills the third-party row and the contacts list, which both
 * use fields set by initViews. Third-party targets come from parallel resource arrays of names,
 * tags and package names. They are filtered by the option's tag list, by whether the app is
 * installed and by chat-room membership, and a click reports the target's tag to the inherited
 * share listener. While shown, the dialog is registered on EventBus so contact and identity-icon
 * events refresh the contacts adapter, and dismissal is reported to Share.
 */
package com.netease.gl.serviceshare.share.ui;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.sharesdk.onekeyshare.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.serviceshare.share.IShare;
import com.netease.gl.serviceshare.share.Share;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.event.UpdateShareContactEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LandscapeShareDialog extends AbsShareDialog {
    /**
     * Static hook checked by every PatchProxy.isSupport call in this class; when the check
     * succeeds, PatchProxy runs the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View root;
    protected ScrollView scrollView;
    protected LinearLayout llOtherAction;
    protected LinearLayout llShareContentLayout, llThirdContainer, llContacts;
    protected ImageView ivMore;
    private CustomRecyclerView mRvContacts;
    private ViewGroup container;
    private ViewGroup bottomContainer;
    /**
     * Stays null unless the option asks for contacts, which is why the event handlers check it
     * before refreshing.
     */
    private ContactsAdapter mContactsAdapter;
    /**
     * Source of the contact list; may be null, in which case the adapter is created but never
     * filled and the contacts section keeps its layout visibility.
     */
    private IShare.IShareContact mIShareContact;
    /**
     * Caller-supplied listener, chained from the dismiss listener installed in show(), because
     * show() replaces the dialog's own dismiss listener.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Order matters: initViews must run before initThirdPartyShare and initContacts, since those
     * read container, llThirdContainer, ivMore and llContacts.
     */
    public LandscapeShareDialog(FragmentActivity activity, int themeResId, ShareOption shareOption, IShare.IShareContact iShareContact) {
        super(activity, themeResId);
        mIShareContact = iShareContact;
        root = LayoutInflater.from(activity).inflate(R.layout.share_dialog_landscape, null);
        setContentView(root);
        initWindowView(activity);
        initViews(activity, shareOption);
        initThirdPartyShare(activity, shareOption);
        initContacts(activity, shareOption);
    }

    private void initContacts(FragmentActivity activity, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119927, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119927, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE);
            return;
        }
        // Looked up even when contacts are disabled, but only given an adapter inside the branch
        // below.
        mRvContacts = (CustomRecyclerView) findViewById(R.id.rv_contacts);
        if (shareOption.isWithContacts()) {
            // The listener is fetched when the tap happens, so a share listener set after
            // construction still receives it.
            ivMore.setOnClickListener(view -> {
                ViewClickTracker.track(view);
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 119933, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 119933, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (getOnShareItemClickListener() != null) {
                    // Reports a contact click with a ShareItem built from fixed arguments instead
                    // of a real contact entry.
                    getOnShareItemClickListener().onContactClick(new ShareItem(-1, 0, null));
                }
            });
            mContactsAdapter = new ContactsAdapter(activity, this);
            mRvContacts.setAdapter(mContactsAdapter);
            if (mIShareContact != null) {
                LiveData<List<ShareItem>> liveData = mIShareContact.observeOnLoad();
                // observeForever does not tie the observer to a lifecycle, so it has to remove
                // itself; it does so on its first callback.
                liveData.observeForever(new Observer<List<ShareItem>>() {
                    @Override
                    public void onChanged(@Nullable List<ShareItem> shareItems) {
                        if (PatchProxy.isSupport(new Object[]{shareItems}, this, changeQuickRedirect, false, 119938, new Class[]{List.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{shareItems}, this, changeQuickRedirect, false, 119938, new Class[]{List.class}, Void.TYPE);
                            return;
                        }
                        // Removed before inspecting the data, so only the first emitted value is
                        // ever used, even when that value is empty; later loads will not update
                        // the list.
                        liveData.removeObserver(this);
                        // A list that fails the non-empty check leaves the adapter empty and the
                        // contacts section at its layout-defined visibility.
                        if (!CollectionUtil.isNoEmpty(shareItems)) {
                            return;
                        }
                        mContactsAdapter.setData(shareItems);
                        // The contacts row is revealed only after data has been handed to the
                        // adapter.
                        llContacts.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    private void initThirdPartyShare(FragmentActivity activity, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119926, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119926, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE);
            return;
        }
        // When sharing to third parties is off, the whole third-party row is hidden and no items
        // are built.
        if (shareOption.isShareToThird()) {
            // Icons are matched to names, tags and package names by index, so this array and the
            // three resource arrays must keep the same order, and pic must have at least as many
            // entries as share_pkg_name.
            int[] pic = {R.drawable.logo_chatroom_dark, R.drawable.logo_wechat_dark,
                    R.drawable.logo_wechatmoments_dark, R.drawable.logo_qq_dark,
                    R.drawable.logo_qzone_dark, R.drawable.logo_sinaweibo_dark,
                    R.drawable.logo_yixin_dark, R.drawable.logo_yixinmoments_dark};
            String[] nams = getContext().getResources().getStringArray(R.array.share_name);
            String[] tages = getContext().getResources().getStringArray(R.array.share_tag);
            String[] pkgNames = getContext().getResources().getStringArray(R.array.share_pkg_name);
            // Indexes of the tags allowed by the option; null means all are allowed
            Set<Integer> positions = null;
            // Builds the allowed indexes by scanning the tag array. For example, if the option
            // lists only the tags at indexes 1 and 3, positions becomes {1, 3} and every other
            // index is skipped below.
            if (CollectionUtil.isNoEmpty(shareOption.getThirdAppTagList())) {
                positions = new HashSet<>();
                Set<String> tags = shareOption.getThirdAppTagList();
                int i = 0;
                for (String tag : tages) {
                    if (tags.contains(tag)) {
                        positions.add(i);
                    }
                    i++;
                }
            }
            // Counts only the items actually added, so padding depends on visible order rather
            // than on the resource index.
            int position = 0;
            int paddingLeft = (int) getContext().getResources().getDimension(R.dimen.first_share_item_paddingLeft);
            int paddingRight = (int) getContext().getResources().getDimension(R.dimen.share_item_paddingRight);
            // The loop is bounded by the package-name array, so the name and tag arrays must be at
            // least this long.
            final int size = pkgNames.length;
            for (int index = 0; index < size; index++) {
                if (positions != null && !positions.contains(index)) {
                    continue;
                }
                final int finalIndex = index;
                final String pkgName = pkgNames[index];
                final ActionItem item;
                // A target is shown only if its app is installed and it is not the chat-room
                // target while the user is outside any chat room.
                if (isAppExist(activity, pkgName) && !isShareChatRoomButNeverJoined(tages[finalIndex])) {
                    item = new ActionItem(getContext());
                    item.setImage(pic[index]);
                    item.setTitle(nams[finalIndex], getItemTextColor());
                    item.setTag(tages[finalIndex]);
                    item.setOnClickListener(view -> {
                        ViewClickTracker.track(view);
                        if (PatchProxy.isSupport(new Object[]{item, view}, this, changeQuickRedirect, false, 119934, new Class[]{ActionItem.class, View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{item, view}, this, changeQuickRedirect, false, 119934, new Class[]{ActionItem.class, View.class}, Void.TYPE);
                            return;
                        }
                        // The listener field is read at click time, and a null listener makes the
                        // tap do nothing beyond tracking.
                        if (onShareItemClickListener != null) {
                            onShareItemClickListener.onClick(item.getTag());
                        }
                    });
                    // The first visible item gets the first-item left padding and later ones the
                    // regular padding. If indexes 0 and 1 are filtered out and index 2 is the
                    // first added, index 2 gets paddingLeft.
                    if (position == 0) {
                        item.setPadding(paddingLeft, 0, 0, 0);
                    } else {
                        item.setPadding(paddingRight, 0, 0, 0);
                    }
                    position++;
                    container.addView(item);
                }
            }
            // The row is hidden when no target survived the filters, for example when none of the
            // apps is installed.
            if (container.getChildCount() <= 0) {
                llThirdContainer.setVisibility(View.GONE);
            } else {
                llThirdContainer.setVisibility(View.VISIBLE);
            }
        } else {
            llThirdContainer.setVisibility(View.GONE);
        }
    }

    private boolean isAppExist(Context context, String pkgName) {
        if (PatchProxy.isSupport(new Object[]{context, pkgName}, this, changeQuickRedirect, false, 119928, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, pkgName}, this, changeQuickRedirect, false, 119928, new Class[]{Context.class, String.class}, Boolean.TYPE);
        }
        // Delegates the installed check to InstallUtil with the package name from the
        // share_pkg_name array.
        return InstallUtil.isAppInstalled(context, pkgName);
    }

    /**
     * Returns true only for the chat-room tag while the IM chat-room manager reports that no chat
     * room has been joined; every other tag returns false.
     */
    private boolean isShareChatRoomButNeverJoined(String shareTag) {
        if (PatchProxy.isSupport(new Object[]{shareTag}, this, changeQuickRedirect, false, 119925, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{shareTag}, this, changeQuickRedirect, false, 119925, new Class[]{String.class}, Boolean.TYPE);
        }
        // Compares against the chat-room tag string from resources, so the resource value and the
        // share_tag array entry must match exactly.
        boolean isShareChatRoom = StringUtil.safeEquals(getContext().getString(R.string.share_tag_chatroom), shareTag);
        boolean isJoinedChatRoom = Sdks.serviceIMSdk.getChatRoomManager().haveJoinedChatRoom();
        return isShareChatRoom && !isJoinedChatRoom;
    }

    @Override
    public void addBottomLayout(View bottomView, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{bottomView, shareOption}, this, changeQuickRedirect, false, 119929, new Class[]{View.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bottomView, shareOption}, this, changeQuickRedirect, false, 119929, new Class[]{View.class, ShareOption.class}, Void.TYPE);
            return;
        }
        // A null view hides the bottom area and leaves existing children in place.
        if (bottomView == null) {
            bottomContainer.setVisibility(View.GONE);
            return;
        }
        bottomContainer.setVisibility(View.VISIBLE);
        // Earlier children are not removed, so repeated calls stack views in the bottom area.
        bottomContainer.addView(bottomView);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 119923, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 119923, new Class[0], Void.TYPE);
            return;
        }
        // Any exception from the framework dismiss is caught and dropped, so callers such as the
        // decor view click listener never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public String getItemTextColor() {
        return Util.d("");
    }

    public void initViews(FragmentActivity activity, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119924, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119924, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE);
            return;
        }
        container = (ViewGroup) findViewById(R.id.layout_container);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom_container);
        llShareContentLayout = (LinearLayout) findViewById(R.id.ll_share_content_layout);
        scrollView = (ScrollView) findViewById(R.id.fl_share_root);
        llContacts = (LinearLayout) findViewById(R.id.ll_contacts);
        llThirdContainer = (LinearLayout) findViewById(R.id.ll_third_container);
        llOtherAction = (LinearLayout) findViewById(R.id.ll_other_action);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        // Giving the content panel a click listener makes it clickable, so taps inside it stop
        // there instead of reaching the decor view listener that dismisses.
        llShareContentLayout.setOnClickListener(view -> {
            ViewClickTracker.track(view);
        });
        // Touches on the scroll view are handed to the inherited gestureDetector; a true result
        // marks the event consumed and stops the scroll view from handling it.
        scrollView.setOnTouchListener((view, event) -> {
            if (PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, false, 119936, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, false, 119936, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            }
            return gestureDetector.onTouchEvent(event);
        });
        // Taps outside any clickable child reach the decor view and close the dialog through the
        // overridden dismiss.
        getWindow().getDecorView().setOnClickListener(view -> {
            ViewClickTracker.track(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 119935, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 119935, new Class[]{View.class}, Void.TYPE);
                return;
            }
            dismiss();
        });
    }

    public void initWindowView(FragmentActivity fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, 119932, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{fragment}, this, changeQuickRedirect, false, 119932, new Class[]{FragmentActivity.class}, Void.TYPE);
            return;
        }
        Window window = getWindow();
        window.setWindowAnimations(R.style.rightDialogStyle);
        // Gravity END with the right-side animation style docks the panel at the trailing edge.
        window.setGravity(Gravity.END);

        WindowManager.LayoutParams params = window.getAttributes();
        // A fixed 520 dp width converted to pixels for this activity, with full window height.
        params.width = DisplayUtil.dip2px(fragment, 520);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 119921, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 119921, new Class[0], Void.TYPE);
            return;
        }
        // Reports dismissal with true when the window detaches; the dismiss listener from show()
        // reports with false, so a normal close can produce both notifications.
        super.onDetachedFromWindow();
        Share.getInstance().notifyShareDialogDismiss(true);
    }

    /**
     * Delivered on the main thread and only while registered, which is between show() and
     * dismissal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateIdentityIconEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 119930, new Class[]{UpdateIdentityIconEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 119930, new Class[]{UpdateIdentityIconEvent.class}, Void.TYPE);
            return;
        }
        if (mContactsAdapter != null) {
            // Rebinds every visible contact row so it picks up the new data; nothing happens when
            // contacts are disabled.
            mContactsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShareContactEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 119931, new Class[]{UpdateShareContactEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 119931, new Class[]{UpdateShareContactEvent.class}, Void.TYPE);
            return;
        }
        if (mContactsAdapter != null) {
            mContactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setExtraDismissListener(DialogInterface.OnDismissListener listener) {
        // Only stored here; it is invoked by the dismiss listener installed in show(), after
        // EventBus unregistration.
        mOnDismissListener = listener;
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 119922, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 119922, new Class[0], Void.TYPE);
            return;
        }
        // Registration happens on every show and is undone in the dismiss listener below, so the
        // two must stay paired.
        EventbusUtil.register(this);
        // Replaces any dismiss listener set directly on the dialog, so callers must use
        // setExtraDismissListener to be notified.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 119937, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 119937, new Class[]{DialogInterface.class}, Void.TYPE);
                    return;
                }
                // Unregistered first so no EventBus event reaches the dialog after it is gone.
                EventbusUtil.unregister(LandscapeShareDialog.this);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(dialog);
                }
                Share.getInstance().notifyShareDialogDismiss(false);
            }
        });
        // Any exception from the framework show is caught and dropped.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

}
