/*
 * A ViewModel that reads a user's profile and SNS data from UInfoRepo, submits edits to the
 * current user's birth, gender and location, reports another user, downloads an image to a file
 * and copies media lists. Most methods first call PatchProxy.proxy with the class-wide
 * changeQuickRedirect, and when the returned result reports isSupported, that result is returned
 * instead of running the body below it. Read methods hand back the repository's LiveData directly.
 * The update and report methods create a fresh MutableLiveData and fill it from an Observer
 * attached to the repository or executor LiveData, so callers never observe the source stream
 * themselves.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.event.update.UpdateAlbumEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.proto.ReportProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserDetailViewModel extends GLViewModel {
    public static final String DEFAULT_ICON = "https://static.example/images/default_icon.png";
    public static final int REDRECT_ADD_IMAGE = -1;
    /**
     * Shared by every method's PatchProxy.proxy call; each anonymous Observer below declares its
     * own field of the same name, so its onChanged is checked against that field instead of this
     * one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three MutableLiveData fields are created once per ViewModel, so every caller of the
     * matching getter receives the same instance and sees the same values.
     */
    private MutableLiveData<String> locationExposed = new MutableLiveData<>();

    private MutableLiveData<String> birthExposed = new MutableLiveData<>();

    private MutableLiveData<String> genderExposed = new MutableLiveData<>();

    /**
     * Set once in the constructor and used by the SNS-info getters and the update methods;
     * getUserDetailWidthLocation and queryUserSnsInfo look up the repository again through
     * getUserRepos() instead.
     */
    UInfoRepo mUserRepo;

    public UserDetailViewModel(Application application) {
        super(application);
        mUserRepo = getUserRepos().getUInfoRepo();
    }

    /**
     * Bounds-checked list access: returns null for a null or empty list or an index outside
     * 0..size-1. For example, with two entries index 1 returns the second entry, and index 2 or -1
     * returns null.
     */
    private NosTokenInfo getNosTokenInfo(List<NosTokenInfo> infos, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{infos, new Integer(index)}, this, changeQuickRedirect, false, 59403, new Class[]{List.class, int.class}, NosTokenInfo.class);
        if (proxyResult.isSupported) {
            return (NosTokenInfo) proxyResult.result;
        }
        return infos != null && infos.size() > 0 && index >= 0 && index < infos.size() ? infos.get(index) : null;
    }

    @Nullable
    public ArrayList<YixinImage> copyMedia(ArrayList<YixinImage> medias) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{medias}, this, changeQuickRedirect, false, 59402, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (medias == null || medias.isEmpty()) {
            return medias;
        }
        ArrayList<YixinImage> copyMedias = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            copyMedias.add(YixinImage.copy(medias.get(i)));
        }
        return copyMedias;
    }

    public MutableLiveData<String> getBirth() {
        return birthExposed;
    }

    /**
     * Waits for the download and returns the File produced by GLImageLoader, giving the loader a
     * 3000 ms limit. Any exception, whether a timeout or another failure, shows the
     * download-timeout toast and returns null, so callers must handle a null file.
     */
    public File getDownloadImg(Context context, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 59404, new Class[]{Context.class, String.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        try {
            return (File) GLImageLoader.build(context).asFile().options().download(url, 3000L);
        } catch (Exception e) {
            // The message text is loaded through the application context from AppProfile, while
            // the toast itself is shown with the context that was passed in.
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_user_detail_view_model_download_picture_timeout));
            return null;
        }
    }

    public MutableLiveData<String> getGender() {
        return genderExposed;
    }

    public MutableLiveData<String> getLocation() {
        return locationExposed;
    }

    /**
     * Passes uid and locationPoint unchanged to the repository and returns its LiveData without
     * wrapping it.
     */
    public final LiveData<UserInfo> getUserDetailWidthLocation(String uid, LocationPoint locationPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, locationPoint}, this, changeQuickRedirect, false, 59406, new Class[]{String.class, LocationPoint.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        UInfoRepo uInfoRepo = getUserRepos().getUInfoRepo();
        return uInfoRepo.getUserDetailWithLocation(uid, locationPoint);
    }

    public final LiveData<UserSnsInfoFullEntity> getUserSnsInfo(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 59398, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return mUserRepo.getUserSnsInfoProto(uid);
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the patch check but is passed to the repository
     * as the plain boolean.
     */
    public final LiveData<UserSnsInfoFullEntity> getUserSnsInfo(String uid, boolean gif) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, new Byte(gif ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59399, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return mUserRepo.getUserSnsInfo(uid, gif);
    }

    /**
     * Fetches SNS info for the uid from RepoHelper.getUid() and posts exactly one UpdateAlbumEvent
     * carrying the first value delivered. The observer is not tied to any lifecycle and is removed
     * only inside onChanged, so it stays registered until that first value arrives.
     */
    public void notifyUpdateUserSnsInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveData<UserSnsInfoFullEntity> liveData = getUserSnsInfo(RepoHelper.getUid());
        liveData.observeForever(new Observer<UserSnsInfoFullEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable UserSnsInfoFullEntity entity) {
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 59418, new Class[]{UserSnsInfoFullEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing the observer before posting means later emissions of the same LiveData
                // do not post further events. The entity may be null and is posted as it is.
                liveData.removeObserver(this);
                EventbusUtil.post(new UpdateAlbumEvent(entity));
            }
        });
    }

    public LiveData<UserSnsInfoFullEntity> queryUserSnsInfo(String accId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accId}, this, changeQuickRedirect, false, 59407, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        UInfoRepo uInfoRepo = getUserRepos().getUInfoRepo();
        return uInfoRepo.queryUserSnsInfo(accId);
    }

    /**
     * Runs a ReportProto built from accId and userInfoEntity through the feed repository's proto
     * executor. The first result is relayed into a new LiveData, after which the forever-observer
     * removes itself, so the returned LiveData receives at most one value.
     */
    public LiveData<ReportProto> reportUser(String accId, UserInfoEntity userInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accId, userInfoEntity}, this, changeQuickRedirect, false, 59401, new Class[]{String.class, UserInfoEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<ReportProto> exposed = new MutableLiveData<>();
        LiveData<ReportProto> liveData = getUserRepos().getFeedRepo().getProtoExecutor().execute(new ReportProto(accId, userInfoEntity));
        liveData.observeForever(new Observer<ReportProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable ReportProto reportProto) {
                if (PatchProxy.proxy(new Object[]{reportProto}, this, changeQuickRedirect, false, 59416, new Class[]{ReportProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                // setValue is allowed here because LiveData calls onChanged on the main thread.
                exposed.setValue(reportProto);
            }
        });
        return exposed;
    }

    /**
     * Sends an update that sets only the birth field. Because the observer is bound to
     * lifecycleOwner and is never removed by hand, every result the repository emits while the
     * owner is active is forwarded, and the observer goes away when the owner is destroyed.
     */
    public LiveData<GLProtoResult> updateBirth(LifecycleOwner lifecycleOwner, String birthStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lifecycleOwner, birthStr}, this, changeQuickRedirect, false, 59395, new Class[]{LifecycleOwner.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        UserInfoUpdate userInfoUpdate = new UserInfoUpdate();
        userInfoUpdate.birth = birthStr;
        mUserRepo.updateMyUserInfo(userInfoUpdate).observe(lifecycleOwner, new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLProtoResult result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 59408, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    exposed.setValue(result);
                }
            }
        });
        return exposed;
    }

    /**
     * Gender is always written. Birth is written only when birthStr is non-null, so passing null
     * leaves the birth field at whatever default UserInfoUpdate has, and this method then behaves
     * like uploadGender except that it relays results with setValue.
     */
    public LiveData<GLProtoResult> updateGenderAndBirth(LifecycleOwner lifecycleOwner, String birthStr, int gender) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lifecycleOwner, birthStr, new Integer(gender)}, this, changeQuickRedirect, false, 59400, new Class[]{LifecycleOwner.class, String.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        UserInfoUpdate userInfoUpdate = new UserInfoUpdate();
        if (birthStr != null) {
            userInfoUpdate.birth = birthStr;
        }
        userInfoUpdate.gender = gender;
        mUserRepo.updateMyUserInfo(userInfoUpdate).observe(lifecycleOwner, new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLProtoResult result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 59414, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    exposed.setValue(result);
                }
            }
        });
        return exposed;
    }

    /**
     * Same relay pattern as updateBirth, but only the location field is set. The string is
     * assigned unchanged, including null.
     */
    public LiveData<GLProtoResult> updateLocation(LifecycleOwner lifecycleOwner, String location) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lifecycleOwner, location}, this, changeQuickRedirect, false, 59397, new Class[]{LifecycleOwner.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        UserInfoUpdate userInfoUpdate = new UserInfoUpdate();
        userInfoUpdate.location = location;
        mUserRepo.updateMyUserInfo(userInfoUpdate).observe(lifecycleOwner, new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLProtoResult result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 59412, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    exposed.setValue(result);
                }
            }
        });
        return exposed;
    }

    /**
     * Unlike the other update methods, this one relays with postValue. The value therefore reaches
     * observers on a later main-thread pass instead of at once, and if several results are posted
     * before that pass runs, only the last is delivered.
     */
    public LiveData<GLProtoResult> uploadGender(LifecycleOwner lifecycleOwner, int gender) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lifecycleOwner, new Integer(gender)}, this, changeQuickRedirect, false, 59396, new Class[]{LifecycleOwner.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        UserInfoUpdate userInfoUpdate = new UserInfoUpdate();
        userInfoUpdate.gender = gender;
        mUserRepo.updateMyUserInfo(userInfoUpdate).observe(lifecycleOwner, new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLProtoResult result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 59410, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    exposed.postValue(result);
                }
            }
        });
        return exposed;
    }
}
