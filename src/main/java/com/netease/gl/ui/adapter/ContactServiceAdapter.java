/*
 * Shows a list of service contacts grouped into sections. update flattens a ServiceContactSessions
 * into one dataList that holds section-id strings used as headers and the contact objects
 * themselves, and records each contact's section id in letterMap so getLetter and getLetterIndex
 * can drive a letter index. WeworkContactDelegate picks a view type for each element by its class
 * and builds the matching holder. Wework rows bind name, avatar and online state, open a chat on
 * click, and fetch user info in the background to show an identity badge. Function rows open
 * either a function service session or its info page, and getLetters and getSessions return null
 * until update runs and again after clean.
 */
package com.netease.gl.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.model.ServiceContactSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.runtime.reference.SoftObject;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceim.api.IServiceContactInfo;
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity;
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.functionservice.FunctionServiceDataCache;
import com.netease.gl.session.functionservice.activity.FunctionServiceMessageInfoActivity;
import com.netease.gl.ui.fragment.ContactServiceFragment;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactServiceAdapter extends BaseAdapter<Object> {

    /**
     * The last grouping passed to update or updateWithoutLetter; getLetters reads its letters from
     * here.
     */
    private ServiceContactSessions sessions;
    /**
     * Maps each contact to the id of the section it came from, which getLetter returns for contact
     * rows; it is filled only by update.
     */
    private final Map<IServiceContactInfo, String> letterMap = new HashMap<>();

    /**
     * The fragment is passed on to the delegate so each row holder can reach it for page logging
     * and subscription cleanup.
     */
    public ContactServiceAdapter(ContactServiceFragment fragment) {
        super(new ArrayList<>());
        setDelegate(new WeworkContactDelegate(fragment));
    }

    /**
     * Resets to the empty state, so getLetters and getSessions return null until the next update.
     */
    public void clean() {
        this.sessions = null;
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getData(int pos) {
        // Out-of-range or negative positions yield null instead of throwing, which getLetter then
        // turns into "".
        return dataList != null && pos < dataList.size() && pos >= 0 ? dataList.get(pos) : null;
    }

    /**
     * Headers return their own string and contact rows return their section id from letterMap.
     * After updateWithoutLetter the map is empty, so a WeworkContactInfo row yields null here, and
     * a FunctionServiceInfoEntity row always yields "".
     */
    public String getLetter(int pos) {
        Object data = getData(pos);
        if (data == null) {
            return "";
        } else if (data instanceof String) {
            return (String) data;
        } else if (data instanceof WeworkContactInfo) {
            return letterMap.get(data);
        }
        return "";
    }

    /**
     * Returns the position of the header equal to letter. If none matches, the loop runs to the
     * end and returns dataList.size(): for 15 elements with no such header, the result is 15.
     * Without headers, which update omits for small lists, every lookup ends this way.
     */
    public int getLetterIndex(String letter) {
        int index = 0;
        if (dataList == null || dataList.isEmpty()) {
            return index;
        }
        for (Object item : dataList) {
            if (item instanceof String && TextUtils.equals(letter, (String) item)) {
                return index;
            }
            index++;
        }
        return index;
    }

    public String[] getLetters() {
        return sessions != null ? sessions.getLetters() : null;
    }

    public ServiceContactSessions getSessions() {
        return sessions;
    }

    /**
     * sessions must not be null. It rebuilds dataList in section order as [id, contacts..., id,
     * contacts...], with the ids present only when withLetter holds.
     */
    public void update(ServiceContactSessions sessions) {
        this.sessions = sessions;
        dataList.clear();
        letterMap.clear();
        // letter headers are only shown for at least two sections and ten contacts
        boolean withLetter = sessions.getSessionCount() >= 2 && sessions.getCount() >= 10;
        for (int i = 0; i < sessions.getSessionCount(); i++) {
            SessionsBase.SessionBase<IServiceContactInfo> sessionBase = sessions.getSession(i);
            String sessionId = sessionBase.getId();
            List<? extends SessionsBase.SessionBase.Item<IServiceContactInfo>> items = sessionBase.items();
            List<IServiceContactInfo> rows = new ArrayList<>();
            for (SessionsBase.SessionBase.Item<IServiceContactInfo> item : items) {
                // The map is filled even when no headers are added, so getLetter still works for
                // contact rows.
                letterMap.put(item.data, sessionId);
                rows.add(item.data);
            }
            if (withLetter) {
                // The header is added before the section's rows so that getLetterIndex lands on
                // the first row of its section.
                dataList.add(sessionId);
            }
            dataList.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the same flat list as update but never adds headers and leaves letterMap empty;
     * sessions must not be null.
     */
    public void updateWithoutLetter(ServiceContactSessions sessions) {
        this.sessions = sessions;
        dataList.clear();
        letterMap.clear();
        for (int i = 0; i < sessions.getSessionCount(); i++) {
            SessionsBase.SessionBase<IServiceContactInfo> sessionBase = sessions.getSession(i);
            List<? extends SessionsBase.SessionBase.Item<IServiceContactInfo>> items = sessionBase.items();
            List<IServiceContactInfo> rows = new ArrayList<>();
            for (SessionsBase.SessionBase.Item<IServiceContactInfo> item : items) {
                rows.add(item.data);
            }
            dataList.addAll(rows);
        }
        notifyDataSetChanged();
    }

    public static class WeworkContactHolder extends BaseViewHolder {
        protected View rootLayout;
        /**
         * The uid of the contact bound most recently; onIdentityDataReady compares against it to
         * drop results that arrive after the holder was rebound.
         */
        private String account = "";
        private ImageView avatarIv;
        private TextView nameTv;
        private ImageView ivIdentity;
        private ImageView toChatIv;
        private View onlineState;
        /**
         * The fragment is held through SoftObject, so get() may return null and every use has to
         * allow for that.
         */
        private final SoftObject<Fragment> fragmentSoftObject;

        public WeworkContactHolder(ViewGroup parent, Fragment fragment) {
            super(parent, R.layout.item_relation_wework);
            this.fragmentSoftObject = new SoftObject<>(fragment);
        }

        @Override
        public void findViews() {
            rootLayout = itemView.findViewById(R.id.layout_root);
            avatarIv = itemView.findViewById(R.id.iv_contact_avatar);
            nameTv = itemView.findViewById(R.id.tv_contact_name);
            toChatIv = itemView.findViewById(R.id.iv_to_chat);
            ivIdentity = itemView.findViewById(R.id.iv_icon_v);
            onlineState = itemView.findViewById(R.id.onlineState);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }

        /**
         * Binds synchronously, then starts a user info query whose result may arrive after this
         * holder shows another contact.
         */
        public void onBindViewHolder(final WeworkContactInfo data, List<Object> payloads) {
            String avatar = data.getDisplayAvatar();
            String name = data.getDisplayName();
            nameTv.setText(name);
            onlineState.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);
            // Set before the query starts so that the uid check in onIdentityDataReady sees the
            // current contact.
            account = data.getGodUid();
            GLImageLoader.build(avatarIv)
                    .displayTinyAvatar(avatar).into(avatarIv);
            toChatIv.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {

                @Override
                public void onUnShiveringClick(View v) {
                    // A contact without a uid cannot start a session, so the click does nothing.
                    if (TextUtils.isEmpty(data.getGodUid())) {
                        return;
                    }
                    Fragment fragment = fragmentSoftObject.get();
                    NimUIKit.startWeworkSession(context, data.getGodUid());
                    // The fragment may already be gone by the time of the click; it is used only
                    // to find the page id for the click log.
                    ImMessageLogHelper.INSTANCE.onClkWechatChat(3, PageUtils.findPageId(fragment));
                }
            });
            setBackground();
            // The query is keyed by the contact's uid. Its error path goes to
            // Rx2Creator.emptyThrowable() rather than reaching accept.
            Disposable disposable = Sdks.getServiceUserSdk()
                    .queryUserInfo(data.getGodUid())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                            new Consumer<Single<UserInfo>>() {
                                @Override
                                public void accept(Single<UserInfo> userInfoSingle) throws Exception {
                                    // component1 takes the possibly empty UserInfo out of the
                                    // Single; a null IdentityData is stopped in
                                    // onIdentityDataReady.
                                    RecentContactIdentityAuthHelper.IdentityData data = RecentContactIdentityAuthHelper.getIdentityData(userInfoSingle.component1());
                                    onIdentityDataReady(data);
                                }
                            },
                            Rx2Creator.emptyThrowable());
            // The subscription is handed to the fragment through addDispose only when the fragment
            // is still present and is a GLFragment; any exception here is swallowed so that
            // binding goes on.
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
            onBindViewHolder((WeworkContactInfo) data, payloads);
        }

        /**
         * Runs when the user info query emits. It returns early if the views are missing, the data
         * is null, or the uid is not the one currently bound.
         */
        private void onIdentityDataReady(RecentContactIdentityAuthHelper.IdentityData identityData) {
            if (nameTv == null) {
                return;
            }
            if (ivIdentity == null) {
                return;
            }
            if (identityData == null) {
                return;
            }
            // the holder may have been rebound to another contact meanwhile
            if (TextUtils.equals(identityData.getUid(), account) == false) {
                return;
            }
            IdentityUiHelper.updateIdentityUi(identityData, null, nameTv, ivIdentity);
        }


        /**
         * Chooses a rounded or flat background from the item's position in its group. Because
         * isFirstItem returns false, only the bottom or center drawable is ever used.
         */
        public void setBackground() {
            Drawable bg = null;
            if (isFirstItem() && isLastItem()) {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item);
            } else if (isFirstItem()) {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_top);
            } else if (isLastItem()) {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_bottom);
            } else {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_center);
            }
            rootLayout.setBackground(bg);
        }
    }

    public static class FunctionHolder extends BaseViewHolder {
        protected View rootLayout;
        private ImageView avatarIv;
        private TextView nameTv;
        private ImageView ivIdentity;
        private ImageView toChatIv;
        private View onlineState;
        private final SoftObject<Fragment> fragmentSoftObject;

        public FunctionHolder(ViewGroup parent, Fragment fragment) {
            super(parent, R.layout.item_relation_wework);
            this.fragmentSoftObject = new SoftObject<>(fragment);
        }

        @Override
        public void findViews() {
            rootLayout = itemView.findViewById(R.id.layout_root);
            avatarIv = itemView.findViewById(R.id.iv_contact_avatar);
            nameTv = itemView.findViewById(R.id.tv_contact_name);
            toChatIv = itemView.findViewById(R.id.iv_to_chat);
            ivIdentity = itemView.findViewById(R.id.iv_icon_v);
            onlineState = itemView.findViewById(R.id.onlineState);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }

        /**
         * Reuses the wework row layout, so it must hide the online dot and identity icon itself
         * and sets its own name color.
         */
        public void onBindViewHolder(final FunctionServiceInfoEntity data, List<Object> payloads) {

            final String avatar = data.getDisplayAvatar();
            String name = data.getDisplayName();
            nameTv.setText(name);
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.color_4D6CB8));
            onlineState.setVisibility(View.GONE);
            ivIdentity.setVisibility(View.GONE);
            GLImageLoader.build(avatarIv)
                    .displayTinyAvatar(avatar)
                    .into(avatarIv);

            toChatIv.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {

                @Override
                public void onUnShiveringClick(View v) {
                    // Services with manual mode enabled open a session directly, passing a
                    // one-entry map converted by SerializableMap; the others open the service's
                    // info page.
                    if (FunctionServiceDataCache.INSTANCE.isServiceManualEnable(data.getServiceId())) {
                        Map map = new HashMap<String, Object>();
                        map.put(Util.d(""), Util.d(""));

                        NimUIKit.startFunctionServiceSession(context, data.getServiceId(), SerializableMap.toSerializable(map));
                    } else {
                        FunctionServiceMessageInfoActivity.Companion.start(context, data.getServiceId());
                    }
                }
            });
            setBackground();
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            // The delegate creates this holder only for FunctionServiceInfoEntity data, which
            // makes the cast hold.
            onBindViewHolder((FunctionServiceInfoEntity) data, payloads);
        }

        /**
         * Uses the same rules as WeworkContactHolder.setBackground, so only the bottom or center
         * drawable is chosen here too.
         */
        public void setBackground() {
            Drawable bg = null;
            if (isFirstItem() && isLastItem()) {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item);
            } else if (isFirstItem()) {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_top);
            } else if (isLastItem()) {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_bottom);
            } else {
                bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_center);
            }
            rootLayout.setBackground(bg);
        }
    }

    /**
     * Shows the section-id strings that update inserts as headers.
     */
    public static class LetterHeaderHolder extends CommonHeaderTextHolder {
        public LetterHeaderHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }
    }

    /**
     * Matches each list element to a view type by its class; the constants tie getItemViewType to
     * onCreateViewHolder.
     */
    public static class WeworkContactDelegate extends BaseDelegate {
        private final static int VIEW_TYPE_LETTER = 0;
        private final static int VIEW_TYPE_ITEM_WEWORK = 1;
        private final static int VIEW_TYPE_ITEM_FUNCTION = 2;

        private final ContactServiceFragment contactServiceFragment;

        public WeworkContactDelegate(ContactServiceFragment contactServiceFragment) {
            this.contactServiceFragment = contactServiceFragment;
        }

        @Override
        public int getItemViewType(Object data, int index) {
            // Strings in dataList can only be the section headers added by update.
            if (data instanceof String) {
                return VIEW_TYPE_LETTER;
            } else if (data instanceof WeworkContactInfo) {
                return VIEW_TYPE_ITEM_WEWORK;
            } else if (data instanceof FunctionServiceInfoEntity) {
                return VIEW_TYPE_ITEM_FUNCTION;
            }
            // Elements of any other class get -1, and onCreateViewHolder returns null for that
            // type.
            return -1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_LETTER) {
                return new LetterHeaderHolder(parent);
            } else if (viewType == VIEW_TYPE_ITEM_WEWORK) {
                // Both contact holders get the fragment so they can log clicks and register
                // subscriptions with it.
                return new WeworkContactHolder(parent, contactServiceFragment);
            } else if (viewType == VIEW_TYPE_ITEM_FUNCTION) {
                return new FunctionHolder(parent, contactServiceFragment);
            }
            return null;
        }
    }
}
