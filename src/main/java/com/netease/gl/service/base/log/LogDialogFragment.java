/*
 * A disk-log dialog fragment that reports its own page visibility to PageManager and owns a set of
 * RxJava subscriptions. The page info is built once and cached. onResume and onPause start and
 * stop the page only while the user-visible hint is set. setUserVisibleHint starts it when shown
 * and stops it only on a change from visible to hidden. onDestroy removes the page by id and
 * disposes every added subscription.
 */
package com.netease.gl.service.base.log;

import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LogDialogFragment extends DiskLogDialogFragment implements PageItem
{
    public PageViewInfo pageViewInfo;
    private boolean visibleToUser = false;

    @Override
    public PageViewInfo getSinglePageInfo()
    {
        // Built on first use from the overridable buildPageInfo and generateId hooks, then reused
        // by every later start and stop call.
        if (pageViewInfo == null)
        {
            pageViewInfo = buildPageInfo();
            pageViewInfo.name = PageUtils.getName(this);
            pageViewInfo.activityId = PageUtils.getActivityId(this);
            pageViewInfo.id = generateId();
            pageViewInfo.type = Util.d("");
        }
        return pageViewInfo;
    }


    @Override
    public PageViewInfo buildPageInfo()
    {
        return PageUtils.getDefaultPageInfo();
    }

    @Override
    public String generateId()
    {
        return PageUtils.getId(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (visibleToUser)
        {
            PageManager.stop(getSinglePageInfo());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (visibleToUser)
        {
            PageManager.start(getSinglePageInfo());
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        PageManager.destroy(generateId());
        mCompositeDisposable.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            PageManager.start(getSinglePageInfo());
        } else
        {
            // Compared before visibleToUser is updated below, so stop fires only when the fragment
            // was visible before this call.
            if (visibleToUser)
            {
                PageManager.stop(getSinglePageInfo());
            }
        }
        visibleToUser = isVisibleToUser;
    }


    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addDispose(Disposable disposable)
    {
        // Null disposables are ignored; after onDestroy, the composite disposes anything added to
        // it right away.
        if (disposable == null)
        {
            return;
        }
        mCompositeDisposable.add(disposable);
    }
}
