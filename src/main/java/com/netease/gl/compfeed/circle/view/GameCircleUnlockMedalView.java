/*
 * Shows a card that offers to open a medal page and lets it take part in nested scrolling. The
 * constructors funnel into initViews, which inflates the data-bound layout as the only child and
 * wires two buttons. Both buttons log a click; closing, or a successful go-to-medal action, hides
 * the card, notifies the optional ViewVisibilityListener and queues deletion of the circle's
 * stored unlock-medal rows on the disk executor. Nested-scroll calls are forwarded to a
 * NestedScrollingChildHelper, while raw touch events are also fed to GlNestedScrollHelper. Most
 * methods first ask PatchProxy for a replacement under their numeric id and, when one is
 * supported, return its result without running their own body.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentGameCircleUnlockMedalViewBinding;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.helper.GlNestedScrollHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameCircleUnlockMedalView extends LinearLayout implements NestedScrollingChild2 {
    /**
     * Medal behind the card; its id goes into the click and exposure logs and into the medal-page
     * launch.
     */
    private NewUnlockMedalEntity mMedalEntity;

    /**
     * Shared hook passed to every PatchProxy.proxy call in this class; each method's own body runs
     * whenever the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private FragmentGameCircleUnlockMedalViewBinding mBinding;
    private LogFragment mLogFragment;
    private FragmentManager mFragmentManager;
    /**
     * Receives every touch event from the three touch overrides below and has a say in both
     * interception and consumption.
     */
    private GlNestedScrollHelper mScrollHelper;



    public GameCircleUnlockMedalView(Context context) {
        this(context,null);
    }

    public GameCircleUnlockMedalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors both end here, with null attrs and a default style of
     * 0, so initViews runs exactly once per instance.
     */
    public GameCircleUnlockMedalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }
    /**
     * Circle whose id selects the stored medal rows to delete and the medal page to open; the go
     * button falls back to a toast when it or its id is missing.
     */
    private AppConfigEntity mCircle;

    private void initViews(){
        // A supported proxy result replaces the whole setup, leaving the view with no child and no
        // click listeners.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17896, new Class[0], Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        mScrollHelper = new GlNestedScrollHelper(this);
        setNestedScrollingEnabled(true);
        // Inflated with attachToRoot false and then added by hand, so the binding root becomes
        // this LinearLayout's only child and the binding keeps a handle on it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_game_circle_unlock_medal_view,this,false);
        View view = mBinding.getRoot();
        addView(view);
        mBinding.ivClose.setOnClickListener(v -> {
            // Even when the patched path is taken, the click is still reported to ViewClickTracker
            // before returning, so click tracking does not depend on which path ran.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17921, new Class[]{View.class}, Void.TYPE);
            if(proxy.isSupported){
                ViewClickTracker.trackClick(v);
                return;
            }
            // hide runs synchronously on the UI thread while deleteMedalFromDB only queues work,
            // so the card disappears before the rows are actually removed.
            logCardClick(false);
            hide();
            deleteMedalFromDB();
            ViewClickTracker.trackClick(v);
        });
        mBinding.tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logCardClick(true);
                // Logged-out users are sent to login and the card stays visible with its rows
                // still stored, so the same button works again after logging in.
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mContext));
                } else if (mCircle != null && !TextUtils.isEmpty(mCircle.id)) {
                    // The medal id falls back to an empty string when no entity is set; the card
                    // is hidden and its rows deleted only after the activity start call returns.
                    CircleMedalActivity.start(mContext, mCircle.id, mMedalEntity != null ? mMedalEntity.getId() : "", false);
                    hide();
                    deleteMedalFromDB();
                } else {
                    // Circle or its id missing: the card stays visible, nothing is deleted and
                    // only a toast is shown.
                    ToastUtil.showToast(mContext, Util.d(""));
                }
                // Reached by all three branches, so every tap on the button is tracked whatever
                // its outcome.
                ViewClickTracker.trackClick(view);
            }
        });
    }

    /**
     * 删除勋章
     */
    private void deleteMedalFromDB(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // When RepoHelper has no user-info repository, nothing is deleted and the call returns
        // silently.
        if (uInfoRepo != null) {
            // Lookup and deletion both run on the repository's disk IO executor, off the UI
            // thread; the method returns before any row is removed.
            uInfoRepo.getExecutors().diskIO().execute(() -> {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17923, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Every row stored under the current circle id is deleted one entity at a time; an
                // empty list deletes nothing.
                ListUtils.foreach(uInfoRepo.getUnlockMedalBySquareId(mCircle.id), entity -> {
                    if (PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true,
                            17924, new Class[]{NewUnlockMedalEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    RepoHelper.getUInfoRepo().deleteUnlockMedal(entity);
                });
            });
        }
    }


    //设置顶部间距
    private void setWholeViewTopMargin(int margin){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(margin)}, this, changeQuickRedirect, false, 17898, new Class[]{Integer.TYPE}, Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        try {
            // Only margin-capable layout params are changed; with any other type, or none yet, the
            // call does nothing. The margin argument is in dp and is converted to pixels before
            // assignment.
            if(this.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams  params = (ViewGroup.MarginLayoutParams ) this.getLayoutParams();
                params.topMargin = DisplayUtil.dip2px(mContext,margin);
                // The params are set again so the parent re-measures with the new top margin.
                this.setLayoutParams(params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(ViewVisibilityListener listener) {
        this.mListener = listener;
    }

    /**
     * Only one listener is kept; each setListener call replaces the previous one.
     */
    private ViewVisibilityListener mListener;

    /**
     * Callback fired by hide after the card is set to GONE, so a host can react to the card
     * leaving the layout.
     */
    public interface ViewVisibilityListener{
        void onHide();
    }


    public void setLogFragment(LogFragment mLogFragment) {
        this.mLogFragment = mLogFragment;
    }
    private void logCardExposure(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17899, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Reports the circle id, circle name and medal id as one event; mCircle and mMedalEntity
        // must both be set before this runs.
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put(Util.d(""), mCircle.id);
        params.put(Util.d(""), mCircle.name);
        params.put(Util.d(""), mMedalEntity.getId());
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), params.build());
    }

    /**
     * isClickGoShow is true for the action button and false for the close icon, and it chooses
     * which of two values goes into the fourth field of the event.
     */
    private void logCardClick(boolean isClickGoShow){
        // The boolean is boxed as a Byte holding 1 or 0 for the proxy call, while the declared
        // parameter type stays Boolean.TYPE.
        if(PatchProxy.proxy(new Object[]{new Byte(isClickGoShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17900, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported){
            return;
        }
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put(Util.d(""), mCircle.id);
        params.put(Util.d(""), mCircle.name);
        params.put(Util.d(""), mMedalEntity.getId());
        params.put(Util.d(""),
                isClickGoShow
                    ? Util.d("")
                    : Util.d(""));
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), params.build());
    }

    /**
     * Sets the card GONE so it stops taking layout space, then calls the listener if one is set;
     * it does not touch the stored medal rows by itself.
     */
    public void hide() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17901, new Class[0], Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        this.setVisibility(GONE);
        if(mListener!=null){
            mListener.onHide();
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if(PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17902, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // Nested-scroll state lives in the NestedScrollingChildHelper; the overloads without a
        // type argument act on touch scrolling, the typed ones take the touch or non-touch type
        // explicitly.
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17903, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 17904, new Class[]{Integer.TYPE}, Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(axes),new Integer(type)}, this, changeQuickRedirect, false, 17911, new Class[]{Integer.TYPE,Integer.TYPE}, Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.startNestedScroll(axes,type);
    }


    @Override
    public void stopNestedScroll() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17905, new Class[0], Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        helper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17912, new Class[]{Integer.TYPE}, Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        helper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17906, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17913, new Class[]{Integer.TYPE}, Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(dxConsumed),new Integer(dyConsumed),new Integer(dxUnconsumed),new Integer(dyUnconsumed),offsetInWindow,new Integer(type)}, this, changeQuickRedirect, false, 17914, new Class[]{Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE,int[].class,Integer.TYPE}, Boolean.TYPE);
        // True when a nested-scrolling parent took some of the unconsumed distance; a non-null
        // offsetInWindow receives how far this view moved in its window.
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow,type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(2L) int[] offsetInWindow) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(dxConsumed),new Integer(dyConsumed),new Integer(dxUnconsumed),new Integer(dyUnconsumed),offsetInWindow}, this, changeQuickRedirect, false, 17907, new Class[]{Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE,int[].class}, Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(dx),new Integer(dy),consumed,offsetInWindow,new Integer(type)}, this, changeQuickRedirect, false, 17915, new Class[]{Integer.TYPE,Integer.TYPE,int[].class,int[].class,Integer.TYPE}, Boolean.TYPE);
        // A non-null consumed array receives how much of dx and dy the parent used before this
        // view scrolls itself.
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow,type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(2L) int[] consumed, @Nullable @Size(2L) int[] offsetInWindow) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(dx),new Integer(dy),consumed,offsetInWindow}, this, changeQuickRedirect, false, 17908, new Class[]{Integer.TYPE,Integer.TYPE,int[].class,int[].class}, Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Float(velocityX),new Float(velocityY),new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17909, new Class[]{Float.TYPE,Float.TYPE,Boolean.TYPE}, Boolean.TYPE);
        // Passes the fling velocity and whether this view consumed it to the parent, returning
        // whether the parent reacted.
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.dispatchNestedFling(velocityX,velocityY,consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Float(velocityX),new Float(velocityY)}, this, changeQuickRedirect, false, 17910, new Class[]{Float.TYPE,Float.TYPE}, Boolean.TYPE);
        return proxyResult.isSupported?(boolean)proxyResult.result:helper.dispatchNestedPreFling(velocityX,velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 17917, new Class[]{MotionEvent.class}, Boolean.TYPE);
        // Intercepts when either the LinearLayout or the scroll helper asks to, so a gesture the
        // helper claims is taken away from the child views.
        return proxyResult.isSupported?(boolean)proxyResult.result:super.onInterceptTouchEvent(ev)||mScrollHelper.onInterceptTouchEvent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17918, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }
        // The superclass call runs only for its side effects; the return value comes from the
        // scroll helper, so the gesture is consumed only when the helper says so.
        super.onTouchEvent(event);
        return mScrollHelper.onTouchEvent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17916, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }
        // Normal dispatch runs first and its result is returned unchanged; the scroll helper only
        // observes each event afterwards, including events a child consumed.
        boolean handled = super.dispatchTouchEvent(event);
        mScrollHelper.dispatchTouchEvent(event);
        return handled;
    }

    /**
     * Java runs this initializer right after the superclass constructor and before the constructor
     * body, so the helper already exists when initViews calls setNestedScrollingEnabled.
     */
    private NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
}
