/*
 * A Group whose elevation, translation, visibility and alpha are split from the real View
 * properties once construction ends: the overridden getters and setters then only read and write
 * cached fields. The no-arg applyLayoutFeatures and updatePreLayout are emptied, so ordinary
 * setter calls never reach the referenced views. Each ByUser method updates the cache, then the
 * real property, then calls the inherited applyLayoutFeatures(), which goes on to
 * MyConstraintGroup's container sync. That sync reads the overridden getters, so it pushes the
 * cached values.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ConstraintLayout中的Group，以下属性不会自动同步到所引用的view上：
 * elevation, translationX, translationY, visibility, alpha
 * 只有调用对应的ByUser方法时才会应用到所引用的view上
 * @see MyConstraintGroup
 */
public class NotSyncGroup extends MyConstraintGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    // No initialiser: it stays false while the superclass constructor runs.
    private boolean constructed;

    public NotSyncGroup(Context context) {
        this(context, null);
    }

    public NotSyncGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotSyncGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        constructed = true;
    }

    /**
     * Left empty, so the base pre-layout step does nothing for this group.
     */
    @Override
    public void updatePreLayout(ConstraintLayout container) {
    }
    
    /**
     * MyConstraintGroup's setters call this no-arg version, so making it empty turns their sync
     * into a no-op. The ByUser methods reach the real sync through super.applyLayoutFeatures(),
     * which bypasses this override.
     */
    @Override
    public void applyLayoutFeatures() {
    }

    /**
     * Field initialisers run after the superclass constructor. Any setElevation call made during
     * that constructor has already written the real property, since constructed was still false.
     * This initialiser therefore reads that same value back, and the cache starts in step with the
     * View.
     */
    private float elevation = super.getElevation();
    @Override
    public float getElevation() {
        return elevation;
    }
    
    @Override
    public void setElevation(float elevation) {
        // After construction only the cached value changes. The real View property and the
        // referenced views stay as they were.
        this.elevation = elevation;
        // During construction the value also goes to the real property, so values set by the
        // superclass constructor take effect on the View.
        if (!constructed) super.setElevation(elevation);
    }

    public void setElevationByUser(float elevation) {
        if (!PatchProxy.proxy(new Object[]{new Float(elevation)}, this, changeQuickRedirect, false, 69505, new Class[]{float.class}, Void.TYPE).isSupported) {
            // setElevation only fills the cache here. super.setElevation then writes the real
            // property, and the call below pushes it to the referenced views.
            setElevation(elevation);
            super.setElevation(elevation);
            super.applyLayoutFeatures();
        }
    }

    private float translationX = super.getTranslationX();
    @Override
    public float getTranslationX() {
        return translationX;
    }

    @Override
    public void setTranslationX(float translationX) {
        this.translationX = translationX;
        if (!constructed) super.setTranslationX(translationX);
    }

    public void setTranslationXByUser(float x) {
        if (!PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect, false, 69508, new Class[]{float.class}, Void.TYPE).isSupported) {
            // super.setTranslationX runs MyConstraintGroup's setter. That setter's own
            // applyLayoutFeatures() call lands on the empty override here, so the explicit super
            // call on the next line is what syncs the referenced views.
            setTranslationX(x);
            super.setTranslationX(x);
            super.applyLayoutFeatures();
        }
    }

    private float translationY = super.getTranslationY();
    @Override
    public float getTranslationY() {
        return translationY;
    }

    @Override
    public void setTranslationY(float translationY) {
        this.translationY = translationY;
        if (!constructed) super.setTranslationY(translationY);
    }

    public void setTranslationYByUser(float y) {
        if (!PatchProxy.proxy(new Object[]{new Float(y)}, this, changeQuickRedirect, false, 69507, new Class[]{float.class}, Void.TYPE).isSupported) {
            setTranslationY(y);
            super.setTranslationY(y);
            super.applyLayoutFeatures();
        }
    }

    private int visibility = super.getVisibility();
    @Override
    public int getVisibility() {
        return visibility;
    }

    @Override
    public void setVisibility(int visibility) {
        // This setter has no constructed check and never calls super, so outside
        // setVisibilityByUser a visibility change only updates the cache. getVisibility can then
        // differ from the View's actual flag.
        this.visibility = visibility;
    }

    public void setVisibilityByUser(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 69506, new Class[]{int.class}, Void.TYPE).isSupported) {
            setVisibility(visibility);
            super.setVisibility(visibility);
            super.applyLayoutFeatures();
        }
    }

    private float alpha = super.getAlpha();
    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (!constructed) super.setAlpha(alpha);
    }

    public void setAlphaByUser(float alpha) {
        if (!PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 69509, new Class[]{float.class}, Void.TYPE).isSupported) {
            // As with translation, super.setAlpha goes through MyConstraintGroup and hits the
            // empty no-arg sync, so the referenced views are updated by the next call.
            setAlpha(alpha);
            super.setAlpha(alpha);
            super.applyLayoutFeatures();
        }
    }
}
