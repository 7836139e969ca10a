/*
 * Shows work contacts as a flat list, optionally split by letter header rows. update flattens each
 * session of a WeworkContactSessions into dataList: it puts the session id in front as a String
 * header when there are at least two sessions and getCount() is at least 10, and it records each
 * contact's letter in letterMap. updateWithoutLetter flattens the sessions without headers or
 * letters. getLetter, getLetterIndex and getLetters map between letters and positions.
 * WeworkContactDelegate picks a holder by element class: a String gives a LetterHeaderHolder and a
 * WeworkContactInfo gives a WeworkContactHolder, which binds the row and loads identity data
 * asynchronously.
 */
package com.netease.gl.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.home.log.ImMessageLogHelper;
import com.netease.gl.compfeed.home.adapter.holder.CommonHeaderTextHolder;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.bean.SoftObject;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.model.WeworkContactSessions;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo;
import com.netease.gl.ui.fragment.ContactWeworkFragment;
import com.netease.ps.widget.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class ContactWeworkAdapter extends BaseAdapter<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each contact to its session id. Only update fills it, and both update methods clear it,
     * so it is empty after updateWithoutLetter. Keys are the contact objects, so a contact that
     * appears in two sessions keeps the later session's letter.
     */
    private final Map<WeworkContactInfo, String> letterMap = new HashMap<>();

    /**
     * Last sessions passed to update or updateWithoutLetter, and null after clean. getLetters
     * reads its letter array.
     */
    private WeworkContactSessions sessions;

    public ContactWeworkAdapter(ContactWeworkFragment fragment) {
        // Starts with an empty ArrayList, so dataList exists before the first update.
        super(new ArrayList<>());
        setDelegate(new WeworkContactDelegate(fragment));
    }

    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sessions = null;
        // Empties the rows and refreshes the view only when a list exists; letterMap is left as it
        // is.
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getData(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 116664, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Positions past the end or below zero give null instead of an exception. getLetter turns
        // that null into an empty string.
        if (dataList == null || position >= dataList.size() || position < 0) {
            return null;
        } else {
            return dataList.get(position);
        }
    }

    public String getLetter(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 116668, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Object data = getData(position);
        // Result by element type: "" for null or unknown elements, the header text itself for a
        // header row, and the mapped letter for a contact. For a contact with no letterMap entry,
        // as after updateWithoutLetter, the result is null.
        if (data == null) return "";
        if (data instanceof String) return (String) data;
        if (data instanceof WeworkContactInfo) return letterMap.get(data);
        return "";
    }

    /**
     * 通过字母找到 dataList 中实际的位置
     */
    public int getLetterIndex(String letter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 116670, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Linear scan that returns the index of the first String header equal to letter. If
        // nothing matches, the result is dataList.size(). For example, with ["A", c1, c2, "B",
        // c3], looking up "B" returns 3 and looking up "C" returns 5.
        int positionTemp = 0;
        if (dataList == null || dataList.isEmpty()) {
            return positionTemp;
        }

        for (Object data : dataList) {
            if (data instanceof String) {
                if (TextUtils.equals(letter, (String) data)) {
                    return positionTemp;
                }
            }
            positionTemp++;
        }

        return positionTemp;
    }

    public String[] getLetters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116669, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Null until sessions have been set, and again after clean.
        return sessions != null ? sessions.getLetters() : null;
    }

    public WeworkContactSessions getSessions() {
        return sessions;
    }

    public void update(WeworkContactSessions sessions) {
        if (PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 116666, new Class[]{WeworkContactSessions.class}, Void.TYPE).isSupported) {
            return;
        }
        // sessions must not be null, because its getSessionCount() is called without a check.
        this.sessions = sessions;
        dataList.clear();
        letterMap.clear();
        boolean hasLetter = false;
        // Headers need both conditions. For example, three sessions with getCount() of 9, or one
        // session with getCount() of 30, give plain rows with no headers.
        if ((sessions.getSessionCount() >= 2) && sessions.getCount() >= 10) {
            hasLetter = true;
        }
        for (int i = 0; i < sessions.getSessionCount(); i++) {
            SessionsBase.SessionBase<WeworkContactInfo> session = sessions.getSession(i);
            String letter = session.getId();
            List<? extends SessionsBase.SessionBase.Item<WeworkContactInfo>> items = session.items();
            // Contacts are gathered in a temporary list so that the header, when shown, goes in
            // before its session's contacts. Each contact is mapped to its letter whether or not
            // headers are shown.
            List<WeworkContactInfo> c = new ArrayList<>();
            for (SessionsBase.SessionBase.Item<WeworkContactInfo> item : items) {
                letterMap.put(item.data, letter);
                c.add(item.data);
            }
            if (hasLetter) dataList.add(letter);
            dataList.addAll(c);
        }

        notifyDataSetChanged();
    }


    /**
     * Same flattening as update, but it never adds header rows or fills letterMap. After this,
     * getLetterIndex finds no header and returns the list size, and getLetter returns null for
     * contacts.
     */
    public void updateWithoutLetter(WeworkContactSessions sessions) {
        if (PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 116665, new Class[]{WeworkContactSessions.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sessions = sessions;
        dataList.clear();
        letterMap.clear();
        for (int i = 0; i < sessions.getSessionCount(); i++) {
            SessionsBase.SessionBase<WeworkContactInfo> session = sessions.getSession(i);
            List<? extends SessionsBase.SessionBase.Item<WeworkContactInfo>> items = session.items();
            List<WeworkContactInfo> c = new ArrayList<>();

            for (SessionsBase.SessionBase.Item<WeworkContactInfo> item : items) {
                c.add(item.data);
            }
            dataList.addAll(c);
        }

        notifyDataSetChanged();
    }

    /**
     * Maps element class to view type. Elements of other types give -1, and onCreateViewHolder
     * returns null for any view type other than the two constants.
     */
    public static class WeworkContactDelegate extends BaseDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int VIEW_TYPE_LETTER = 0x00;
        private static final int VIEW_TYPE_ITEM = 0x01;
        /**
         * Passed to each contact holder, which keeps it only through a SoftObject.
         */
        private final ContactWeworkFragment contactWeworkFragment;

        public WeworkContactDelegate(ContactWeworkFragment contactWeworkFragment) {
            this.contactWeworkFragment = contactWeworkFragment;
        }

        @Override
        public int getItemViewType(Object item, int position) {
            if (item instanceof String) {
                return VIEW_TYPE_LETTER;
            }
            if (item instanceof WeworkContactInfo) {
                return VIEW_TYPE_ITEM;
            }

            return -1;
        }

        @Override
        public com.netease.gl.glbase.ui.adpter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 116671, new Class[]{ViewGroup.class, Integer.TYPE}, com.netease.gl.glbase.ui.adpter.BaseViewHolder.class);
            if (result.isSupported) {
                return (com.netease.gl.glbase.ui.adpter.BaseViewHolder) result.result;
            }
            switch (viewType) {
                case VIEW_TYPE_LETTER:
                    return new LetterHeaderHolder(parent);
                case VIEW_TYPE_ITEM:
                    return new WeworkContactHolder(parent, contactWeworkFragment);
            }
            return null;
        }
    }

    /**
     * Header row for a letter. isFirstItem reports false whatever its position.
     */
    public static class LetterHeaderHolder extends CommonHeaderTextHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LetterHeaderHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }
    }

    public static class WeworkContactHolder extends com.netease.gl.glbase.ui.adpter.BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected View rootLayout;
        private ImageView avatarIv;
        private TextView nameTv;
        private ImageView toChatIv;
        //认证图标
        private ImageView ivIdentity;

        /**
         * Uid of the contact bound at the moment. onIdentityDataReady compares against it, so a
         * late identity result for a contact bound earlier is ignored once the holder shows
         * another one.
         */
        private String account = "";
        /**
         * Holds the fragment through a SoftObject, so get() may return null. The instanceof check
         * in onBindViewHolder handles that case.
         */
        private final SoftObject<Fragment> fragmentSoftObject;
        private View onlineState;

        public WeworkContactHolder(ViewGroup parent, Fragment fragment) {
            super(parent, R.layout.item_relation_wework);
            fragmentSoftObject = new SoftObject<>(fragment);
        }

        private void onIdentityDataReady(RecentContactIdentityAuthHelper.IdentityData identityData) {
            if (PatchProxy.proxy(new Object[]{identityData}, this, changeQuickRedirect, false, 116675, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class}, Void.TYPE).isSupported) {
                return;
            }
            // Returns early when findViews has not run or did not find these views.
            if (nameTv == null || ivIdentity == null) {
                return;
            }

            // Applies the identity UI only when the result's uid matches the contact still bound.
            // Without this check, a slower query for an earlier contact could overwrite the name
            // and badge of the current row.
            if (identityData != null && TextUtils.equals(identityData.getUid(), account)) {
                IdentityUiHelper.updateIdentityUi(identityData, null, nameTv, ivIdentity);
            }
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116672, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            rootLayout = itemView.findViewById(R.id.layout_root);
            avatarIv = itemView.findViewById(R.id.iv_contact_avatar);
            nameTv = itemView.findViewById(R.id.tv_contact_name);
            toChatIv = itemView.findViewById(R.id.iv_to_chat);
            ivIdentity = itemView.findViewById(R.id.iv_icon_v);
            onlineState = itemView.findViewById(R.id.onlineState);
        }

        /**
         * Fixed at false, so setBackground only chooses between the bottom and center drawables.
         */
        @Override
        public boolean isFirstItem() {
            return false;
        }

        public void onBindViewHolder(final WeworkContactInfo data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 116673, new Class[]{WeworkContactInfo.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            String avatar = data.getAvatar();
            String name = data.getDisplayName();

            nameTv.setText(name);
            onlineState.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);

            // Set before the user-info query starts, so onIdentityDataReady compares results
            // against this contact.
            account = data.getGodUid();

            GLImageLoader.build(avatarIv)
                    .displayTinyAvatar(avatar)
                    .into(avatarIv);

            // The click handler reads data.getGodUid() at click time and does nothing when it is
            // empty. Otherwise it opens a work-contact session and logs the click with the page id
            // of the fragment reference.
            toChatIv.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUnShiveringClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116678, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(data.getGodUid())) return;
                    final Fragment fragment = fragmentSoftObject.get();
                    NimUIKit.startWeworkSession(context, data.getGodUid());

                    ImMessageLogHelper.INSTANCE.onClkWechatChat(3, PageUtils.findPageId(fragment));
                }
            });

            // Runs on every bind, because the holder may be reused at a different position.
            setBackground();
            // Each bind starts a new user-info query on an IO thread and delivers the result on
            // the main thread. Errors go to Rx2Creator.emptyThrowable().
            Disposable disposable = Sdks.getServiceUserSdk().queryUserInfo(data.getGodUid())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(new Consumer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void accept(Single<UserInfo> user) throws Exception {
                            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 116679, new Class[]{Single.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(user.component1());
                            onIdentityDataReady(identityData);
                        }

                        @Override
                        public void accept(Object user) throws Exception {
                            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 116680, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            accept((Single) user);
                        }
                    }, Rx2Creator.emptyThrowable());
            // The disposable is handed to the fragment when it is still reachable and is a
            // GLFragment. Any exception during that step is ignored, so binding still completes.
            try {
                Fragment fragment = fragmentSoftObject.get();
                if (fragment instanceof GLFragment) {
                    ((GLFragment) fragment).addDispose(disposable);
                }
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 116676, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Holders are created only for VIEW_TYPE_ITEM, whose elements are WeworkContactInfo,
            // so this cast matches the delegate's type mapping.
            onBindViewHolder((WeworkContactInfo) data, payloads);
        }


        public void setBackground() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116674, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Drawable drawable;
            // Picks among four section drawables by position. With isFirstItem fixed to false in
            // this class, the last row gets se_common_item_bottom and every other row gets
            // se_common_item_center.
            if (isFirstItem() && isLastItem()) {
                drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item);
            } else if (isFirstItem()) {
                drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_top);
            } else if (isLastItem()) {
                drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_bottom);
            } else {
                drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_center);
            }
            rootLayout.setBackground(drawable);
        }
    }
}
