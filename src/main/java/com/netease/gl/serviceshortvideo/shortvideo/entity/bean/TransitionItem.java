package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.BaseTransition;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.ClockRotateTransition;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.ElasticMoveTransition;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.Transition;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.ZoomTransition;

/**
 * The transition chosen between two clips of the video editor: its kind, its place in the clip
 * row (odd positions sit between clips), the paths of the clips on each side, and the filter made
 * for it (generateTransition). Drafts store the kind by its ordinal.
 */
public class TransitionItem {

    public enum Type {
        DEFAULT, ZOOM_IN, ZOOM_OUT, CLOCK_WISE_ROTATE, ANTI_CLOCK_WISE_ROTATE, MOVE_LEFT, MOVE_RIGHT, MOVE_UP, MOVE_DOWN
    }

    /** How long a transition plays, in ms; it ends where VideoCache/TransitionFragment adjust it to. */
    public static final long DURATION = 1000L;

    private Type type = Type.DEFAULT;
    private int position;
    private String preSource;
    private String nextSource;
    private Transition transition;

    public TransitionItem(int position, String preSource, String nextSource) {
        this.position = position;
        this.preSource = preSource;
        this.nextSource = nextSource;
    }

    public TransitionItem(Type type, int position, String preSource, String nextSource) {
        this(position, preSource, nextSource);
        this.type = type;
    }

    /** The kind stored in a draft (its ordinal); an unknown number gives DEFAULT. */
    public static Type getTypeFromInt(int value) {
        Type[] types = Type.values();
        return value >= 0 && value < types.length ? types[value] : Type.DEFAULT;
    }

    /** Makes the filter for this kind over the next clip's frame; DEFAULT has none. */
    public void generateTransition(Bitmap bitmap) {
        BaseTransition made;
        switch (type) {
            case ZOOM_IN:
                made = new ZoomTransition(ZoomTransition.ZOOM_IN, DURATION);
                break;
            case ZOOM_OUT:
                made = new ZoomTransition(ZoomTransition.ZOOM_OUT, DURATION);
                break;
            case CLOCK_WISE_ROTATE:
                made = new ClockRotateTransition(ClockRotateTransition.CLOCK_WISE, DURATION);
                break;
            case ANTI_CLOCK_WISE_ROTATE:
                made = new ClockRotateTransition(ClockRotateTransition.ANTI_CLOCK_WISE, DURATION);
                break;
            case MOVE_LEFT:
                made = new ElasticMoveTransition(ElasticMoveTransition.DIRECTION_LEFT, DURATION);
                break;
            case MOVE_RIGHT:
                made = new ElasticMoveTransition(ElasticMoveTransition.DIRECTION_RIGHT, DURATION);
                break;
            case MOVE_UP:
                made = new ElasticMoveTransition(ElasticMoveTransition.DIRECTION_UP, DURATION);
                break;
            case MOVE_DOWN:
                made = new ElasticMoveTransition(ElasticMoveTransition.DIRECTION_DOWN, DURATION);
                break;
            default:
                made = null;
                break;
        }
        if (made != null && bitmap != null) {
            made.setBitmap(bitmap);
        }
        transition = made;
    }

    /** Same kind, place and clips; the filter is shared. */
    public TransitionItem copy() {
        TransitionItem item = new TransitionItem(type, position, preSource, nextSource);
        item.transition = transition;
        return item;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public String getPreSource() {
        return preSource;
    }

    public void setPreSource(String preSource) {
        this.preSource = preSource;
    }

    public String getNextSource() {
        return nextSource;
    }

    public void setNextSource(String nextSource) {
        this.nextSource = nextSource;
    }

    public Transition getTransition() {
        return transition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransitionItem)) {
            return false;
        }
        TransitionItem other = (TransitionItem) o;
        return type == other.type && position == other.position
                && TextUtils.equals(preSource, other.preSource) && TextUtils.equals(nextSource, other.nextSource);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + position;
        result = 31 * result + (preSource == null ? 0 : preSource.hashCode());
        result = 31 * result + (nextSource == null ? 0 : nextSource.hashCode());
        return result;
    }
}
