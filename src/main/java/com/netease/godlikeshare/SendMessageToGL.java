/*
 * Groups the share request and response types under one holder that cannot be instantiated. Req
 * wraps a PostShareReqMessage plus a scene and writes both into the outgoing Bundle; reading a
 * bundle back rebuilds the concrete message from its type code. Resp adds nothing to its parent's
 * fields and is what GodLikeOpenApi.handleIntent builds for command type 1.
 */
package com.netease.godlikeshare;

import android.os.Bundle;

public class SendMessageToGL {
    private static final String TAG = "SendMessageToGL";
    /**
     * Scene key written by Req.setBundle and read back by Req.getDataFromBundle.
     */
    private static final String SCENE_FIELD = "_godlikeapi_post_share_scene";
    private SendMessageToGL(){

    }
    public static class Resp extends BaseResp{

        @Override
        public int getType() {
            // Same value 1 as the command type that handleIntent matches before building a Resp.
            return 1;
        }
        @Override
        public void setBundle(Bundle bundle){
            super.setBundle(bundle);
        }
        @Override
        public void getDataFromBundle(Bundle bundle){
            super.getDataFromBundle(bundle);
        }
        @Override
        public boolean isLegal(){
            return true;
        }
    }
    public static class Req extends BaseReq{
        public static final int GLSceneSession = 1;
        public static final int GLSceneTimeline = 0;
        /**
         * Defaults to 0 (timeline); getDataFromBundle also falls back to 0 when the key is absent.
         */
        public int scene = GLSceneTimeline;
        public PostShareReqMessage message;

        @Override
        public int getType() {
            return 1;
        }

        /**
         * Message fields are written after the parent's, then the scene; a null message throws
         * inside the try, leaving only the parent's fields in the bundle. sendRequest calls
         * isLegal first, which rejects a null message, so that path never reaches here with one.
         */
        @Override
        public void setBundle(Bundle bundle) {
            try{
                super.setBundle(bundle);
                if(bundle != null){
                    message.setBundle(bundle);
                    bundle.putInt(SCENE_FIELD,scene);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void getDataFromBundle(Bundle bundle) {
            try{
                super.getDataFromBundle(bundle);
                if(bundle != null){
                    scene = bundle.getInt(SCENE_FIELD,GLSceneTimeline);
                    message = getMessageFromBundle(bundle);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Reads _godlikeapi_message_type; a missing key gives -1 and, like any code outside 1 to
         * 5, returns null.
         */
        public PostShareReqMessage getMessageFromBundle(Bundle bundle){
            PostShareReqMessage result = null;
            try{
                if(bundle != null){
                    int type = bundle.getInt("_godlikeapi_message_type",-1);
                    switch (type){
                        case PostShareReqMessage.SHARE_MUSIC_TYPE:
                            result = new GLMusicMessage();
                            result.getDataFromBundle(bundle);
                            break;
                        case PostShareReqMessage.SHARE_PICTURE_TYPE:
                            result = new GLPictureMessage();
                            result.getDataFromBundle(bundle);
                            break;
                        case  PostShareReqMessage.SHARE_TEXT_TYPE:
                            result = new GLTextMessage();
                            result.getDataFromBundle(bundle);
                            break;
                        case PostShareReqMessage.SHARE_VIDEO_TYPE:
                            result = new GLVideoMessage();
                            result.getDataFromBundle(bundle);
                            break;
                        case PostShareReqMessage.SHARE_WEBPAGE_TYPE:
                            result = new GLWebpageMessage();
                            result.getDataFromBundle(bundle);
                            break;
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return result;
        }
        /**
         * The session scene allows at most one picture: a GLPictureMessage whose getImageSize is 2
         * fails here without reaching the message's own checks. Every other case defers to
         * message.isLegal.
         */
        @Override
        public boolean isLegal(){
            boolean result = false;
            try{
                if(message == null){
                    GLLogUtil.e(TAG,"The message is empty");
                }else if(scene == GLSceneSession && (message instanceof GLPictureMessage)){
                    if(((GLPictureMessage)message).getImageSize() > 1){
                        GLLogUtil.e(TAG,"Only one image can be sent in GLSceneSession");
                    }else{
                        result = message.isLegal();
                    }
                }else{
                    result = message.isLegal();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }
    }

}
