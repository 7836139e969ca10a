package com.netease.gl.libmediabase.nos;

/**
 * The size rules by which an image URL on NOS is turned into a thumbnail URL (see NosConvertUtils).
 */
public class NosURLStrategy {

    public enum SizeType {
        /** The URL is left as it is. */
        Nop,
        /** Scaled to cover the view's size. */
        AutoView,
        /** Cropped to the view's size. */
        AutoViewCorp,
        /** Cropped to the view's size, from the top. */
        AutoViewCorpTop,
        /** Cropped to the view's size, from a fifth of the height. */
        AutoViewCorpTop1of5,
        /** Cropped from the top to the size given with the request, else the view's. */
        RequestSizeCorpTop,
        /** The crop rectangle given with the request, else three quarters of a quarter or half screen. */
        AutoWidthCropX_Y_Width_Height,
        /** The view's width, bounded by a quarter and a half of the screen. */
        AutoWidthNoCrop,
        ScreenWidth1Of2NoCrop,
        ScreenWidth1Of4NoCrop,
        ScreenWidthDoubleInternalNoCrop,
        Avatar,
        AvatarTiny
    }
}
