/*
 * Music repository that serves local history from the database and music lists from the network.
 * Reads and inserts go through database.musicDao(), with inserts moved onto the databaseIO
 * executor. Network requests are built as proto objects and run by protoExecutor in three styles:
 * relayed LiveData, an Rx Observable, or a blocking call. database, executors and protoExecutor
 * are not declared here and come from UserRepoImp, and each method first lets a Robust patch take
 * over when one is installed.
 */
package com.netease.gl.servicemusic.music.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.music.proto.SquareMusicListProto;
import com.netease.gl.servicemusic.proto.GetMusicProto;
import com.netease.gl.servicemusic.proto.MusicListProto;
import com.netease.gl.servicemusic.repo.MusicRepo;

import java.util.List;

public class MusicRepoImp extends UserRepoImp implements MusicRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MusicRepoImp(UserRepoImp parent, UserRepos userRepos) {
        super(parent, userRepos);
    }

    @Override
    public LiveData<List<MusicEntity>> getHistoryMusicList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 116858, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 116858, new Class[0], LiveData.class);
        } else {
            // Returns the DAO's LiveData directly, with no wrapping or relaying in this class.
            return database.musicDao().queryHistoryMusicLimit();
        }
    }

    @Override
    public LiveData<List<MusicEntity>> getVideoEditHistoryMusicList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 116859, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 116859, new Class[0], LiveData.class);
        } else {
            // Gives the same video-edit history as the limited overload below, but as LiveData and
            // without a limit argument.
            return database.musicDao().queryVideoEditMusicHistory();
        }
    }

    @Override
    public List<MusicEntity> getVideoEditHistoryMusicList(int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 116860, new Class[]{Integer.TYPE}, List.class)) {
            return (List<MusicEntity>) PatchProxy.accessDispatch(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 116860, new Class[]{Integer.TYPE}, List.class);
        } else {
            // Unlike the no-argument form, this returns a plain List, so the query runs on the
            // calling thread before the method returns.
            return database.musicDao().queryVideoEditMusicHistory(limit);
        }
    }

    @Override
    public void insertMusicEntity(MusicEntity musicEntity) {
        if(PatchProxy.isSupport(new Object[]{musicEntity}, this, changeQuickRedirect, false, 116857, new Class[]{MusicEntity.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{musicEntity}, this, changeQuickRedirect, false, 116857, new Class[]{MusicEntity.class}, Void.TYPE);
        }else{
            // The insert runs on the database IO executor, so this method returns before the row
            // is written, and a read made right afterwards may not see it yet.
            executors.databaseIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 116866, new Class[0], Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 116866, new Class[0], Void.TYPE);
                    }else{
                        // The runnable holds a reference to the caller's entity, so any changes
                        // made to that object before the executor runs are part of what gets
                        // inserted.
                        database.musicDao().insert(musicEntity);
                    }
                }
            });
        }
    }

    @Override
    public LiveData<MusicListProto> getMusicList(String category, int maxTime, int size) {
        if(PatchProxy.isSupport(new Object[]{category, maxTime, size}, this, changeQuickRedirect, false, 116855, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, LiveData.class)){
            return (LiveData)PatchProxy.accessDispatch(new Object[]{category, maxTime, size}, this, changeQuickRedirect, false, 116855, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, LiveData.class);
        }else{
            // Each caller gets its own MutableLiveData, filled by relaying every value from the
            // executor's LiveData.
            MutableLiveData<MusicListProto> exposed = new MutableLiveData<>();
            // observeForever needs no lifecycle owner and keeps the observer registered after this
            // method returns; nothing here removes it.
            protoExecutor.execute(new MusicListProto(category, maxTime, size)).observeForever(new Observer<MusicListProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onChanged(MusicListProto musicListProto) {
                    if(PatchProxy.isSupport(new Object[]{musicListProto}, this, changeQuickRedirect, false, 116864, new Class[]{MusicListProto.class}, Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{musicListProto}, this, changeQuickRedirect, false, 116864, new Class[]{MusicListProto.class}, Void.TYPE);
                    }else{
                        // postValue is used so the relay works on whatever thread onChanged is
                        // called.
                        exposed.postValue(musicListProto);
                    }
                }
            });
            return exposed;
        }
    }

    @Override
    public Observable<MusicListProto> getMusicListRx(String category, int maxTime, int size) {
        if (PatchProxy.isSupport(new Object[]{category, new Integer(maxTime), new Integer(size)}, this, changeQuickRedirect, false, 116856, new Class[]{String.class, int.class, int.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{category, new Integer(maxTime), new Integer(size)}, this, changeQuickRedirect, false, 116856, new Class[]{String.class, int.class, int.class}, Observable.class);
        } else {
            // Makes the same request as getMusicList but returns an Observable of the whole proto,
            // leaving threading and subscription to the caller.
            return protoExecutor.rxExecute(new MusicListProto(category, maxTime, size));
        }
    }

    @Override
    public Observable<List<MusicEntity>> getMusicListBySquareId(String stickerCode, int maxTime, int size) {
        if(PatchProxy.isSupport(new Object[]{stickerCode, new Integer(maxTime), new Integer(size)}, this, changeQuickRedirect, false, 116863, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Observable.class)){
            return (Observable)PatchProxy.accessDispatch(new Object[]{stickerCode, new Integer(maxTime), new Integer(size)}, this, changeQuickRedirect, false, 116863, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Observable.class);
        }else{
            // The Observable is mapped from the proto to its music list, so subscribers receive
            // only the List<MusicEntity>.
            return protoExecutor.rxExecute(new SquareMusicListProto(stickerCode, maxTime, size)).map(SquareMusicListProto::getMusicList);
        }
    }

    @Override
    public MusicEntity getMusicEntityById(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 116861, new Class[]{String.class}, MusicEntity.class)) {
            return (MusicEntity) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 116861, new Class[]{String.class}, MusicEntity.class);
        } else {
            // A null or empty id returns null without touching the database; any other id goes to
            // the DAO, and the query runs on the calling thread.
            return TextUtils.isEmpty(id) ? null : database.musicDao().queryMusicEntityById(id);
        }
    }

    @Override
    public GetMusicProto getMusic(GetMusicProto proto) {
        if (PatchProxy.isSupport(new Object[]{proto}, this, changeQuickRedirect, false, 116862, new Class[]{GetMusicProto.class}, GetMusicProto.class)) {
            return (GetMusicProto) PatchProxy.accessDispatch(new Object[]{proto}, this, changeQuickRedirect, false, 116862, new Class[]{GetMusicProto.class}, GetMusicProto.class);
        } else {
            // Blocks the caller until the request finishes, then returns whatever
            // executeSynchronous gives back.
            return protoExecutor.executeSynchronous(proto);
        }
    }
}
