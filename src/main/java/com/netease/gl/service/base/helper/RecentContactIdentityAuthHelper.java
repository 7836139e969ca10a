package com.netease.gl.service.base.helper;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.interfaces.ResultConsumer;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The identity marks of users (official, pet, chatbot, wework, beauty): which one a user's identityType names,
 * and its icon, nickname colour and IM label. The marks of accounts seen are kept by account.
 */
public class RecentContactIdentityAuthHelper {

    /** The identities; the names are the server's identityType values. */
    public enum IdentityAuth {
        official(R.drawable.ic_identity_official, R.color.service_base_identity_official_text),
        beauty(R.drawable.ic_identity_beauty, 0),
        pet(R.drawable.ic_identity_pet, 0),
        chatbot(R.drawable.ic_identity_chatbot, 0),
        wework(R.drawable.ic_identity_wework, 0);

        @DrawableRes
        private final int identityDrawable;
        @ColorRes
        private final int identityTextColor;

        IdentityAuth(int identityDrawable, int identityTextColor) {
            this.identityDrawable = identityDrawable;
            this.identityTextColor = identityTextColor;
        }

        public int getIdentityDrawable() {
            return identityDrawable;
        }

        public int getIdentityTextColor() {
            return identityTextColor;
        }

        @Nullable
        public static IdentityAuth of(@Nullable String identityType) {
            if (TextUtils.isEmpty(identityType)) {
                return null;
            }
            for (IdentityAuth auth : values()) {
                if (auth.name().equalsIgnoreCase(identityType)) {
                    return auth;
                }
            }
            return null;
        }
    }

    /** The labels a session shows beside an identity's name. */
    public enum IdentityImLabel {
        official(R.string.service_base_identity_label_official, R.color.service_base_identity_label_text, R.color.service_base_identity_label_official),
        wework(R.string.service_base_identity_label_wework, R.color.service_base_identity_label_text, R.color.service_base_identity_label_wework),
        pet(R.string.service_base_identity_label_pet, R.color.service_base_identity_label_text, R.color.service_base_identity_label_pet),
        chatbot(R.string.service_base_identity_label_chatbot, R.color.service_base_identity_label_text, R.color.service_base_identity_label_chatbot),
        functionService(R.string.service_base_identity_label_function_service, R.color.service_base_identity_label_text, R.color.service_base_identity_label_function_service);

        @StringRes
        private final int identityTextRes;
        @ColorRes
        private final int identityTextColor;
        @ColorRes
        private final int identityLabelColor;

        IdentityImLabel(int identityTextRes, int identityTextColor, int identityLabelColor) {
            this.identityTextRes = identityTextRes;
            this.identityTextColor = identityTextColor;
            this.identityLabelColor = identityLabelColor;
        }

        public String getIdentityText() {
            return ContextProvider.getGlobalContext().getString(identityTextRes);
        }

        public int getIdentityTextColor() {
            return identityTextColor;
        }

        public int getIdentityLabelColor() {
            return identityLabelColor;
        }
    }

    /** A user's identity. */
    public static class IdentityData {
        private final String uid;
        @Nullable
        private final IdentityAuth data;

        public IdentityData(String uid, @Nullable IdentityAuth data) {
            this.uid = uid;
            this.data = data;
        }

        public String getUid() {
            return uid;
        }

        @Nullable
        public IdentityAuth getData() {
            return data;
        }

        public boolean isIdentityAuthed() {
            return data != null;
        }

        public boolean isIdentityShow() {
            return data != null && data.getIdentityDrawable() != 0;
        }

        public boolean isSupportIdentityTextColor() {
            return data != null && data.getIdentityTextColor() != 0;
        }
    }

    private static final Map<String, IdentityData> identities = new ConcurrentHashMap<>();

    /** An identity from its type; null when the type names none. */
    @Nullable
    public static IdentityData newIdentifyData(String uid, @Nullable String identityType) {
        IdentityAuth auth = IdentityAuth.of(identityType);
        return auth == null ? null : new IdentityData(uid, auth);
    }

    @Nullable
    public static IdentityData getIdentityData(@Nullable UserInfoEntity entity) {
        if (entity == null) {
            return null;
        }
        IdentityData data = newIdentifyData(entity.getUid(), entity.getIdentityType());
        if (!TextUtils.isEmpty(entity.getUid())) {
            if (data == null) {
                identities.remove(entity.getUid());
            } else {
                identities.put(entity.getUid(), data);
            }
        }
        return data;
    }

    @Nullable
    public static IdentityData getIdentityData(@Nullable UserInfo userInfo) {
        return userInfo == null ? null : getIdentityData(userInfo.getUinfo());
    }

    /** The identity of an account: the one kept, else the one the user repository holds. */
    @Nullable
    public static IdentityData getIdentityData(@Nullable UInfoRepo repo, @Nullable String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        IdentityData data = identities.get(account);
        if (data == null && repo != null) {
            data = getIdentityData(repo.queryUserInfoSync(account));
        }
        return data;
    }

    @Nullable
    public static IdentityData getIdentityData(@Nullable UInfoRepo repo, @Nullable IMMessage message) {
        return message == null ? null : getIdentityData(repo, message.getFromAccount());
    }

    /** The identity of an account, read off the main thread and handed back on it. */
    public static void getIdentityData(String account, ResultConsumer<IdentityData> callback) {
        Single.fromCallable(() -> new IdentityData(account, resolve(account)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.accept(data.getData() == null ? null : data), Throwable::printStackTrace);
    }

    @Nullable
    private static IdentityAuth resolve(String account) {
        IdentityData data = getIdentityData(RepoHelper.getUInfoRepo(), account);
        return data == null ? null : data.getData();
    }

    public static boolean isIdentityShow(@Nullable UInfoRepo repo, @Nullable String account) {
        IdentityData data = getIdentityData(repo, account);
        return data != null && data.isIdentityShow();
    }

    public static boolean isIdentityShow(@Nullable UserInfo userInfo) {
        IdentityData data = getIdentityData(userInfo);
        return data != null && data.isIdentityShow();
    }

    /** Keeps the identity of a user whose info has been fetched anew. */
    public static void updateAccount(@Nullable UserInfo userInfo) {
        getIdentityData(userInfo);
    }
}
