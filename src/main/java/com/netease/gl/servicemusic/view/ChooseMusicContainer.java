/*
 * Implements a music picker panel that inflates a tab strip and a ViewPager of music lists, slides
 * in with enter and out with exit, and reports both through IAction. While attached it listens on
 * EventBus. A MusicEntityEvent updates currentEntity. When that event repeats the current entity
 * and the entity is downloaded, the panel plays it through the MediaPlayerManager singleton,
 * records it in history and sends a tracking event. A MusicChooseEvent closes the panel, and exit
 * marks the current entity with status 5, rebroadcasts it and stops playback. initViewPageIfNeed
 * must run before a repeated MusicEntityEvent arrives, because the tracking step reads the adapter
 * it creates.
 */
package com.netease.gl.servicemusic.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.event.MusicChooseEvent;
import com.netease.gl.servicemusic.event.MusicEntityEvent;
import com.netease.gl.servicemusic.utils.MediaPlayerManager;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseMusicContainer extends LinearLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private IAction action;
    private View close;
    /**
     * Holds the last entity received through MusicEntityEvent. It starts null, and every such
     * event replaces it, so each new event is compared against the previous one.
     */
    private MusicEntity currentEntity;
    private ImageView cutoutFillImageView;
    private Animation exitAnimation;
    private boolean mAnim;
    /**
     * Set once initViewPageIfNeed has built the adapter, so that adapter is created only once.
     */
    private boolean mInited;
    /**
     * Starts true. When false, a chosen track is prepared but not started.
     */
    private boolean mIsActivityResume;
    private final MediaPlayer mediaPlayer;
    private MusicListPagerAdapter mMusicListPagerAdapter;
    private View noMusic;
    private Animation openAnimation;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Called synchronously from enter and exit, right after the animation is requested rather than
     * when it finishes.
     */
    public interface IAction {
        void onEnter();

        void onExit();
    }

    public ChooseMusicContainer(Context context) {
        this(context, null);
    }

    /**
     * Stamps the caller's entity with the current time in milliseconds before storing it. Any
     * repository failure is swallowed so the playback path that called it carries on.
     */
    private void insertMusicEntityToHistory(MusicEntity musicEntity) {
        if (!PatchProxy.proxy(new Object[]{musicEntity}, this, changeQuickRedirect, false, 116966, new Class[]{MusicEntity.class}, Void.TYPE).isSupported) {
            if (musicEntity != null) {
                try {
                    musicEntity.insertSqlTime = System.currentTimeMillis();
                    RepoHelper.getMusicRepo().insertMusicEntity(musicEntity);
                } catch (Exception unused) {
                }
            }
        }
    }

    private void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116958, new Class[0], Void.TYPE).isSupported) {
            this.close.setOnClickListener(this);
            this.noMusic.setOnClickListener(this);
        }
    }

    /**
     * A positive cutout height sizes the filler image to exactly that height and shows it; for
     * example, an 80 px cutout gives an 80 px filler. Zero or less hides the filler. If the filler
     * has no layout params yet, its visibility is left as it was. Exceptions are printed.
     */
    private void setupSpaceForDisplayCutout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116957, new Class[0], Void.TYPE).isSupported) {
            try {
                int displayCutoutHeightWithOfficial = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(getContext(), this);
                if (displayCutoutHeightWithOfficial > 0) {
                    ViewGroup.LayoutParams layoutParams = this.cutoutFillImageView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = displayCutoutHeightWithOfficial;
                        this.cutoutFillImageView.setLayoutParams(layoutParams);
                        this.cutoutFillImageView.setVisibility(VISIBLE);
                        return;
                    }
                    return;
                }
                this.cutoutFillImageView.setVisibility(GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a gradient tab indicator 25 dp wide and 3 dp tall, converted to pixels for this
     * context. It is installed only when the tab layout was found.
     */
    private void setupTabLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116956, new Class[0], Void.TYPE).isSupported) {
            GradientIndicatorHelper build = new GradientIndicatorHelper.Builder().setIndicatorSize(DisplayUtil.dip2px(getContext(), 25.0f), DisplayUtil.dip2px(getContext(), 3.0f)).build(getContext());
            CustomTabLayout customTabLayout = this.tabLayout;
            if (customTabLayout != null) {
                customTabLayout.setIndicatorDrawer(build);
                return;
            }
            return;
        }
    }

    /**
     * Cancels any running animation and then plays the open animation. That animation and its
     * listener are created once and reused. The panel stays GONE until the animation starts, when
     * the listener makes it visible. Unlike exit, enter ignores mAnim.
     */
    public void enter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116960, new Class[0], Void.TYPE).isSupported) {
            clearAnimation();
            if (this.openAnimation == null) {
                this.openAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.open_from_bottom);
                this.openAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onAnimationEnd(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 116972, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            ChooseMusicContainer.this.setVisibility(VISIBLE);
                        }
                    }
                });
            }
            startAnimation(this.openAnimation);
            IAction iAction = this.action;
            if (iAction != null) {
                iAction.onEnter();
            }
        }
    }

    public void exit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116961, new Class[0], Void.TYPE).isSupported) {
            clearAnimation();
            // Status 5 is set on the entity object itself, so every holder of that instance sees
            // the change.
            MusicEntity musicEntity = this.currentEntity;
            if (musicEntity != null) {
                musicEntity.setStatus(5);
                // This view is itself subscribed to MusicEntityEvent, so while attached its
                // onEvent can also receive this rebroadcast and prepare and start a downloaded
                // current entity. The stop call below comes after this post.
                EventbusUtil.post(new MusicEntityEvent(this.currentEntity));
            }
            // Loaded once. Its end callback is the only place in this class that sets the panel
            // GONE.
            if (this.exitAnimation == null) {
                this.exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_from_top);
                this.exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onAnimationEnd(Animation animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 116973, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            ChooseMusicContainer.this.setVisibility(GONE);
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
            // mAnim gates only the exit animation. With it false, the callback that sets GONE does
            // not run, so visibility is left unchanged.
            if (this.mAnim) {
                startAnimation(this.exitAnimation);
            }
            // Rewinds the shared player even when no entity is current.
            MediaPlayerManager.getInstance().stop();
            IAction iAction = this.action;
            if (iAction != null) {
                iAction.onExit();
            }
        }
    }

    public MusicEntity getCurrentEntity() {
        return this.currentEntity;
    }

    /**
     * Runs once; later calls are ignored even with a different list, because mInited stays true.
     * list must be non-null. With two or more tabs the pager opens on index 1; with a single tab
     * it stays on index 0.
     */
    public void initViewPageIfNeed(FragmentManager fragmentManager, List<MusicTabInfo> list) {
        if (!PatchProxy.proxy(new Object[]{fragmentManager, list}, this, changeQuickRedirect, false, 116959, new Class[]{FragmentManager.class, List.class}, Void.TYPE).isSupported) {
            if (!this.mInited) {
                this.mMusicListPagerAdapter = new MusicListPagerAdapter(fragmentManager, list);
                this.viewPager.setAdapter(this.mMusicListPagerAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
                if (list.size() >= 2) {
                    this.viewPager.setCurrentItem(1);
                }
                this.mInited = true;
                return;
            }
            return;
        }
    }

    /**
     * EventBus registration is tied to attachment, so events arrive only while the view is in a
     * window. onDetachedFromWindow undoes it.
     */
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116962, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            EventbusUtil.register(this);
            return;
        }
    }

    /**
     * Click tracking runs before the patch check, so it happens even when a patch handles the
     * click. Both buttons close the panel and then post a MusicChooseEvent; the close button uses
     * the two-argument form with false. Because this view subscribes to MusicChooseEvent, that
     * post can run exit a second time through onEvent while the view is attached.
     */
    public void onClick(View view) {
        ViewClickTracker.track(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 116967, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view == this.close) {
                exit();
                EventbusUtil.post(new MusicChooseEvent(null, false));
            } else if (view == this.noMusic) {
                exit();
                EventbusUtil.post(new MusicChooseEvent(null));
            }
        }
    }

    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116963, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            EventbusUtil.unregister(this);
            return;
        }
    }

    /**
     * Any MusicChooseEvent closes the panel, whatever its contents and wherever it was posted
     * from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicChooseEvent musicChooseEvent) {
        if (!PatchProxy.proxy(new Object[]{musicChooseEvent}, this, changeQuickRedirect, false, 116964, new Class[]{MusicChooseEvent.class}, Void.TYPE).isSupported) {
            exit();
        }
    }

    /**
     * Playback happens only when an event repeats the current entity. The first event for an
     * entity just stores it. A later event for the same entity, once downloaded, stops the shared
     * player, loads the file, sets status 4, starts playback only if the activity is resumed, and
     * adds the entity to history. For example, with currentEntity null, an event for A only
     * records A; a second event for a downloaded A plays it. musicEntityEvent.data must be
     * non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEntityEvent musicEntityEvent) {
        int currentItem;
        if (!PatchProxy.proxy(new Object[]{musicEntityEvent}, this, changeQuickRedirect, false, 116965, new Class[]{MusicEntityEvent.class}, Void.TYPE).isSupported) {
            MusicEntity musicEntity = musicEntityEvent.data;
            MusicEntity current = this.currentEntity;
            // False when there is no current entity, so the first event never counts as a repeat.
            boolean isSame = (current == null || !current.isSame(musicEntity)) ? false : true;
            boolean isDownloaded = musicEntity.isDownloaded();
            MusicEntity currentForLog = this.currentEntity;
            String prefix = Util.d("");
            String tag = Util.d("");
            if (currentForLog != null) {
                LogUtil.d(tag, prefix + this.currentEntity.id);
            } else {
                LogUtil.d(tag, prefix);
            }
            LogUtil.d(tag, Util.d("") + musicEntity.id);
            LogUtil.d(tag, "" + isSame + isDownloaded);
            if (isSame && isDownloaded) {
                MediaPlayerManager.getInstance().stop();
                MediaPlayerManager.getInstance().prepare(musicEntity);
                musicEntity.setStatus(4);
                if (this.mIsActivityResume) {
                    MediaPlayerManager.getInstance().start();
                } else {
                    LogUtil.d(Util.d(""), Util.d(""));
                }
                insertMusicEntityToHistory(musicEntity);
            }
            // Stored after the comparison so that the next event is compared against this one,
            // whether or not it played.
            this.currentEntity = musicEntity;
            ViewPager pager = this.viewPager;
            if (pager != null) {
                currentItem = pager.getCurrentItem();
            } else {
                // -1 stands for a missing pager and suppresses the tracking below.
                currentItem = -1;
            }
            // Uses mMusicListPagerAdapter from initViewPageIfNeed and sends the current tab's
            // title and the entity name as event attributes.
            if (isSame && currentItem >= 0) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), this.mMusicListPagerAdapter.getPageTitle(currentItem).toString(), Util.d(""), this.currentEntity.name);
                return;
            }
            return;
        }
    }

    public void setActionListener(IAction iAction) {
        this.action = iAction;
    }

    public void setAnim(boolean anim) {
        this.mAnim = anim;
    }

    /**
     * Read only when a repeated, downloaded entity is about to start. When false, the entity is
     * prepared but left silent.
     */
    public void setIsActivityResume(boolean isActivityResume) {
        this.mIsActivityResume = isActivityResume;
    }

    public ChooseMusicContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Starts resumed and animated. setWillNotDraw(false) clears the flag a ViewGroup sets by
     * default, so this view's own drawing runs. Inflating with attachToRoot true returns this
     * container itself, so initView searches this view. The panel starts GONE and becomes visible
     * only when enter's animation starts.
     */
    public ChooseMusicContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mIsActivityResume = true;
        this.mAnim = true;
        this.mInited = false;
        setWillNotDraw(false);
        setBackgroundColor(ContextCompat.getColor(context, R.color.bgColorPrimary));
        View inflate = LayoutInflater.from(context).inflate(R.layout.widget_choose_music_container, this, true);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCompletion(MediaPlayer mediaPlayer) {
                if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 116969, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                mediaPlayer.start();
            }
        });
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void destroy() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116970, new Class[0], Void.TYPE).isSupported && ChooseMusicContainer.this.mediaPlayer != null) {
                        ChooseMusicContainer.this.mediaPlayer.setOnCompletionListener(null);
                    }
                }
            });
        }
        initView(inflate);
        initListener();
        setVisibility(GONE);
    }

    /**
     * Looks up the child views by id and installs the tab indicator.
     */
    private void initView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 116955, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.close = view.findViewById(R.id.rl_music_close);
            this.noMusic = view.findViewById(R.id.rl_music_delete_selected_music);
            this.tabLayout = (CustomTabLayout) view.findViewById(R.id.tab_layout);
            this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            this.cutoutFillImageView = (ImageView) findViewById(R.id.iv_cutout_fill);
            setupTabLayout();
            // Posted rather than run now, so the cutout check executes on a later main-loop turn,
            // after the view has been attached.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116971, new Class[0], Void.TYPE).isSupported) {
                        ChooseMusicContainer.this.setupSpaceForDisplayCutout();
                    }
                }
            });
            return;
        }
    }
}
