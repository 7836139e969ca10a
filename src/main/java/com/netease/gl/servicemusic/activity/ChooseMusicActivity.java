/*
 * Full-screen activity that hosts a ChooseMusicContainer, loads music tabs for the last game
 * square into it, and closes once a MusicChooseEvent arrives. onCreate registers with the event
 * bus and starts the tab load through VideoMusicViewModel, whose LiveData hands the tab list to
 * onMusicTabsChanged. onDestroy unregisters and releases the shared MediaPlayerManager. onResume
 * and onPause keep the container's resume flag and the shared player in step with the activity.
 * Each method first offers the call to PatchProxy and skips its whole body, including the super
 * call, when the proxy reports it as supported.
 */
package com.netease.gl.servicemusic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.event.MusicChooseEvent;
import com.netease.gl.servicemusic.utils.MediaPlayerManager;
import com.netease.gl.servicemusic.view.ChooseMusicContainer;
import com.netease.gl.servicemusic.view.IMusicContainer;
import com.netease.gl.servicemusic.viewmodel.VideoMusicViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseMusicActivity extends GLActivity implements IMusicContainer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate from the layout; the resume and pause callbacks null-check it, while
     * onMusicTabsChanged and getSelectedMusic rely on it already being set.
     */
    private ChooseMusicContainer mChooseMusicContainer;

@Override
public void onCreate(Bundle savedInstanceState) {
    if(!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 116694, new Class[]{Bundle.class}, void.class).isSupported) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_music);

        // Registration here is paired with unregistration in onDestroy, and it lets onEvent
        // receive MusicChooseEvent.
        EventbusUtil.register(this);
        // Status bar color and the open-from-bottom transition only affect appearance, so any
        // exception from them is swallowed and creation continues.
        try {
            GLActivity.setSystemBarColor(this, R.color.gl_colorPrimary);
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        } catch (Exception e) {
        }
        mChooseMusicContainer = findViewById(R.id.choose_music_container);
        mChooseMusicContainer.setVisibility(View.VISIBLE);
        mChooseMusicContainer.setAnim(false);

        // Runs after the container is assigned, because tab results are forwarded to it.
        initMusicTab();
    }

}

    private void initMusicTab() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116695, new Class[0], void.class).isSupported) {
            // The square ID from the feed SDK's cache selects which tabs loadMusicTab fetches.
            String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();

            VideoMusicViewModel videoMusicViewModel = getViewModel(VideoMusicViewModel.class);
            // The observer is bound to this activity's lifecycle, so tab updates stop reaching the
            // container once the activity is destroyed.
            videoMusicViewModel.tabListLd().observe(this, musicTabs -> onMusicTabsChanged(musicTabs));
            videoMusicViewModel.loadMusicTab(squareId);
        }
    }

    private void onMusicTabsChanged(List musicTabs) {
        if(!PatchProxy.proxy(new Object[]{musicTabs}, this, changeQuickRedirect, false, 116703, new Class[]{List.class}, void.class).isSupported) {
            // Hands the tab list and this activity's fragment manager to the container's pager
            // setup.
            mChooseMusicContainer.initViewPageIfNeed(getSupportFragmentManager(), musicTabs);
        }
    }

    /**
     * Resolves colorRes and the primary color through SkinUtils and passes them to StatusbarHelper
     * as start and end colors; onCreate calls GLActivity.setSystemBarColor explicitly rather than
     * this method.
     */
    public static void setSystemBarColor(Activity activity, @ColorRes int colorRes) {
        if(!PatchProxy.proxy(new Object[]{activity,colorRes}, null, changeQuickRedirect, true, 116701, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            int startColor = SkinUtils.getColor(activity, colorRes);
            int endColor = SkinUtils.getColor(activity, R.color.gl_colorPrimary);
            StatusbarHelper.setStatusBarColor(activity, startColor, endColor);
        }
    }

@Override
public void finish() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116700, new Class[0], void.class).isSupported) {
        // super.finish runs before the exit transition is set, and any failure while setting the
        // transition is ignored.
        super.finish();
        try {
            this.overridePendingTransition(0, R.anim.activity_exit_from_top);
        } catch (Exception e) {
        }
    }
}

/**
 * Starts the activity with a plain Intent and no extras, so the tabs shown depend only on the
 * cached square ID.
 */
public static void start(Context context) {
    if(!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 116693, new Class[]{Context.class}, void.class).isSupported) {
        Intent intent = new Intent(context, ChooseMusicActivity.class);
        context.startActivity(intent);
    }

}

    @Override
    public void onDestroy() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116698, new Class[0], void.class).isSupported) {
            super.onDestroy();
            EventbusUtil.unregister(this);

            // The shared MediaPlayerManager instance is released after the event bus registration
            // is removed.
            MediaPlayerManager.getInstance().release();
        }
    }

    /**
     * Delivered on the main thread; any MusicChooseEvent closes the chooser, whatever music it
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicChooseEvent musicChooseEvent) {
        if(!PatchProxy.proxy(new Object[]{musicChooseEvent}, this, changeQuickRedirect, false, 116699, new Class[]{MusicChooseEvent.class}, void.class).isSupported) {
            finish();
        }
    }

    @Override
    public void onResume() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116697, new Class[0], void.class).isSupported) {
            super.onResume();
            if(mChooseMusicContainer != null){
                mChooseMusicContainer.setIsActivityResume(true);
            }
            // Resumes the shared player each time the activity returns to the foreground, paired
            // with the pause in onPause.
            MediaPlayerManager.getInstance().start();
        }

    }

    @Override
    public void onPause() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116696, new Class[0], void.class).isSupported) {
            super.onPause();
            if(mChooseMusicContainer != null){
                mChooseMusicContainer.setIsActivityResume(false);
            }

            MediaPlayerManager.getInstance().pause();
        }

    }

    @Override
    @Nullable
    public MusicEntity getSelectedMusic() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 116702, new Class[]{}, MusicEntity.class);
        if(proxyResult.isSupported){
            return (MusicEntity) proxyResult.result;
        }else {
            // Delegates to the container, so the answer is whichever entity the container
            // currently holds and may be null, as annotated.
            return mChooseMusicContainer.getCurrentEntity();
        }
    }

}
