/*
 * Adapts MyGameRoleFragment to sit inside another activity: it hides its own toolbar, turns off
 * system-window fitting, and passes its list to the host when the host is a FloatGameRoleActivity.
 * Three user actions (opening role info, picking a game, updating a Battle.net role) are deferred
 * the same way. Each posts an ActivityComeUpFullEvent at once, then starts a 310 ms RxJava timer.
 * The timer's observer calls the superclass version only if the fragment is still attached and its
 * activity is not finishing. Every method first asks PatchProxy whether a redirect handles the
 * call, and returns early if it does.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.event.app.ActivityComeUpFullEvent;
import com.netease.gl.serviceaccount.role.activity.FloatGameRoleActivity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

/**
 * 执行父类逻辑前先通过EventBus通知界面展开，延迟310毫秒后再交给父类处理
 */
public class ContactGameRoleFragment extends MyGameRoleFragment {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; each anonymous observer
     * below declares its own hook of the same name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initListener() {
        // When the returned result reports isSupported, the redirected code has already handled
        // the call and the body below is skipped; the same check opens every method in these
        // files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent's listener setup runs first; only after it does this fragment drop
        // system-window fitting on the main layout and hide the toolbar.
        super.initListener();
        this.mBinding.layoutMain.setFitsSystemWindows(false);
        this.mBinding.toolbar.setVisibility(View.GONE);
        // Only a FloatGameRoleActivity host receives the recycler view; in any other activity the
        // attach step is skipped and no cast is attempted.
        if (getActivity() instanceof FloatGameRoleActivity) {
            ((FloatGameRoleActivity) getActivity()).attachRecyclerView(this.mBinding.recyclerView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 98112, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // The parent handles every result first; only request code 119 with RESULT_OK then closes
        // the whole host activity, so a cancelled result or any other code leaves it open.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public void onClickToGameRoleInfo(ChatRoleEntity chatRoleEntity) {
        if (PatchProxy.proxy(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 98110, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event goes out before the timer starts, so its subscribers react 310 ms before the
        // parent action runs.
        EventbusUtil.post(new ActivityComeUpFullEvent());
        // Observable.timer emits one Long (0) after 310 ms and then completes. The Disposable
        // returned here is not stored, so the guard in onNext is what keeps a late tick from
        // acting on a gone fragment.
        Observable.timer(310L, TimeUnit.MILLISECONDS).subscribeWith(new DisposableObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98122, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Disposing on completion or error releases the subscription once the single tick
                // has been delivered or has failed.
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 98121, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                dispose();
            }

            public void onNext(Long tick) {
                if (PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 98120, new Class[]{Long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // During the 310 ms wait the fragment may have been detached or its activity may
                // have started finishing; in either case the click is dropped without calling the
                // parent.
                if (ContactGameRoleFragment.this.isDetached() || ContactGameRoleFragment.this.isActivityFinishing()) {
                    return;
                }
                // The qualified super call runs MyGameRoleFragment's implementation, not this
                // override, so the event and delay are not repeated.
                ContactGameRoleFragment.super.onClickToGameRoleInfo(chatRoleEntity);
            }

            @Override
            public void onNext(Object value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 98123, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The raw DisposableObserver receives Object; this bridge casts to Long and
                // forwards to the typed onNext, which holds the real logic.
                onNext((Long) value);
            }
        });
    }

    @Override
    public void selectGame(final String appKey, final String from) {
        if (PatchProxy.proxy(new Object[]{appKey, from}, this, changeQuickRedirect, false, 98111, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same deferral as onClickToGameRoleInfo: the event is posted now, and the parent
        // selectGame receives the same appKey and from after 310 ms. Both parameters are final so
        // the observer can capture them.
        EventbusUtil.post(new ActivityComeUpFullEvent());
        Observable.timer(310L, TimeUnit.MILLISECONDS).subscribeWith(new DisposableObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98126, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 98125, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                dispose();
            }

            public void onNext(Long tick) {
                if (PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 98124, new Class[]{Long.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ContactGameRoleFragment.this.isDetached() || ContactGameRoleFragment.this.isActivityFinishing()) {
                    return;
                }
                ContactGameRoleFragment.super.selectGame(appKey, from);
            }

            @Override
            public void onNext(Object value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 98127, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onNext((Long) value);
            }
        });
    }

    @Override
    public void updateBattleNetRole(final RoleEntity roleEntity) {
        if (PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 98109, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same deferral again; roleEntity is final so the observer can hand it to the parent after
        // the delay.
        EventbusUtil.post(new ActivityComeUpFullEvent());
        Observable.timer(310L, TimeUnit.MILLISECONDS).subscribeWith(new DisposableObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98118, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 98117, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                dispose();
            }

            public void onNext(Long tick) {
                // Here the PatchProxy check and the attached/finishing guard share one condition;
                // the outcome matches the two-step form in the other observers.
                if (PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 98116, new Class[]{Long.class}, Void.TYPE).isSupported || ContactGameRoleFragment.this.isDetached() || ContactGameRoleFragment.this.isActivityFinishing()) {
                    return;
                }
                ContactGameRoleFragment.super.updateBattleNetRole(roleEntity);
            }

            @Override
            public void onNext(Object value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 98119, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onNext((Long) value);
            }
        });
    }
}
