/*
 * Plays a frame animation in two stages: while the requested index is below firstStageNum the
 * frame at that index is shown, and once an index reaches firstStageNum every later request is
 * ignored and the frames after firstStageNum are shown in a repeating loop. The frames are copied
 * from another AnimationDrawable, and the bounds are set to a fixed dp size. start() and stop()
 * clear the loop state, so a run after setup begins its loop at firstStageNum + 1.
 */
package com.netease.gl.glbase.ui.nuptboyzhb;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;

/**
 * 分两阶段播放的帧动画：第一阶段按原index播放，之后在第二阶段的帧中循环
 */
public class PullLoadingDrawable extends AnimationDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true the first time a requested index reaches firstStageNum, and stays true until
     * start() or stop() clears it.
     */
    private boolean hookIndex = false;
    /**第一阶段的帧数*/
    private int firstStageNum = 15;
    /**第二阶段的伪index，下一次选中的帧*/
    private int fakeIndex = firstStageNum + 1;


    @Override
    public boolean selectDrawable(int index) {
        // Robust patch hook: when a patch handles the call, its result is returned and the body
        // below is skipped. Every method in this class opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)},this, changeQuickRedirect,false,73947,new Class[]{Integer.TYPE},Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        //当拉到第一阶段最终时，hookIndex=true
        if (!hookIndex) {
            hookIndex = index >= firstStageNum;
        }
        if (hookIndex) {
            //fakeIndex播放到最后一帧之后，从第二阶段的开头重新循环
            if (fakeIndex >= getNumberOfFrames()) {
                fakeIndex = firstStageNum + 1;
            }
            // The requested index is ignored here. With firstStageNum 11 and 20 frames, calls
            // after start() select 12, 13 … 19, and then fakeIndex 20 wraps back to 12.
            return super.selectDrawable(fakeIndex++);
        } else {
            return super.selectDrawable(index);
        }
    }

    public void setAnimDrawable(Context context, AnimationDrawable animationDrawable, int firstStageNum) {
        if(PatchProxy.proxy(new Object[]{context,animationDrawable,new Integer(firstStageNum)},this, changeQuickRedirect,false,73945,new Class[]{Context.class, AnimationDrawable.class, Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        this.firstStageNum = firstStageNum;
        // Every frame gets the source's first-frame duration, whatever the durations of the later
        // frames are.
        int durationAll = animationDrawable.getDuration(0);
        int frameCount = animationDrawable.getNumberOfFrames();
        for (int i = 0; i < frameCount; i++) {
            this.addFrame(animationDrawable.getFrame(i), durationAll);
        }
        int height = DisplayUtil.dip2px(context, 50f);
        int width = DisplayUtil.dip2px(context, 120f);
        setBounds(0, 0, width, height);
    }
    /**
     * Same as setAnimDrawable except that the bounds are 116x63 dp.
     */
    public void setPullAnimDrawable(Context context, AnimationDrawable animationDrawable, int firstStageNum) {
        if(PatchProxy.proxy(new Object[]{context,animationDrawable,new Integer(firstStageNum)},this, changeQuickRedirect,false,73946,new Class[]{Context.class, AnimationDrawable.class, Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        this.firstStageNum = firstStageNum;
        int durationAll = animationDrawable.getDuration(0);
        int frameCount = animationDrawable.getNumberOfFrames();
        for (int i = 0; i < frameCount; i++) {
            this.addFrame(animationDrawable.getFrame(i), durationAll);
        }
        int height = DisplayUtil.dip2px(context, 63f);
        int width = DisplayUtil.dip2px(context, 116f);
        setBounds(0, 0, width, height);
    }

    @Override
    public void stop() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,73948,new Class[0],Void.TYPE).isSupported){
            return;
        }
        hookIndex = false;
        // The field initializer computed fakeIndex from the default 15, so this reset also picks
        // up a firstStageNum set later.
        fakeIndex = firstStageNum + 1;
        super.stop();
    }

    @Override
    public void start() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,73949,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Clearing the state before super.start() makes each run replay the first stage by
        // requested index instead of resuming the loop.
        hookIndex = false;
        fakeIndex = firstStageNum + 1;
        super.start();
    }
}
