package com.netease.gl.router.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.netease.gl.router.GlRouterAdapterChain;
import com.netease.gl.router.GlRouterHandlerChain;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.RouterAction;
import com.netease.gl.router.adapter.msg.MsgCCLiveAdapter;
import com.netease.gl.router.adapter.msg.MsgFeedAdapter;
import com.netease.gl.router.adapter.msg.MsgGameCenterAdapter;
import com.netease.gl.router.adapter.msg.MsgH5Adapter;
import com.netease.gl.router.adapter.msg.MsgOpinionPkAdapter;
import com.netease.gl.router.adapter.msg.MsgParams;
import com.netease.gl.router.adapter.msg.MsgTopicAdapter;
import com.netease.gl.router.adapter.msg.MsgUserPageAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GlRouterChainTest {

    /** A handler of one route type that records the routes it is given. */
    static class RecordingHandler extends AbsRouterHandler {
        final int type;
        final List<String> handled = new ArrayList<>();

        RecordingHandler(int type) {
            this.type = type;
        }

        @Override
        int actionType() {
            return type;
        }

        @Override
        public void handle(Context context, GlRouterParams params) {
            handled.add(params.getValue());
        }
    }

    private static GlRouterAdapterChain<MsgParams> msgChain() {
        GlRouterAdapterChain<MsgParams> chain = new GlRouterAdapterChain<>();
        chain.addAdapter(new MsgCCLiveAdapter());
        chain.addAdapter(new MsgFeedAdapter());
        chain.addAdapter(new MsgGameCenterAdapter());
        chain.addAdapter(new MsgH5Adapter());
        chain.addAdapter(new MsgOpinionPkAdapter());
        chain.addAdapter(new MsgTopicAdapter());
        chain.addAdapter(new MsgUserPageAdapter());
        return chain;
    }

    @Test
    public void messageLinkResolvesToTheRouteOfItsScreenAndReachesItsHandler() {
        GlRouterParams route = msgChain().parse(new MsgParams(5, "feed-1"));
        assertEquals(RouterAction.FEED, route.getType());
        assertEquals("feed-1", route.getValue());

        RecordingHandler feed = new RecordingHandler(RouterAction.FEED);
        RecordingHandler user = new RecordingHandler(RouterAction.USER_PAGE);
        GlRouterHandlerChain handlers = new GlRouterHandlerChain();
        handlers.addHandler(user);
        handlers.addHandler(feed);
        handlers.handle(null, route);
        handlers.handle(null, msgChain().parse(new MsgParams(7, "uid-9")));

        assertEquals(List.of("feed-1"), feed.handled);
        assertEquals(List.of("uid-9"), user.handled);
    }

    @Test
    public void eachMessageJumpTypeGivesItsOwnRouteType() {
        GlRouterAdapterChain<MsgParams> chain = msgChain();
        int[][] jumpToRoute = {{11, RouterAction.CC_LIVE}, {12, RouterAction.GAME_CENTER}, {4, RouterAction.H5},
                {10, RouterAction.OPINION_PK}, {6, RouterAction.TOPIC}, {7, RouterAction.USER_PAGE}};
        for (int[] pair : jumpToRoute) {
            assertEquals(pair[1], chain.parse(new MsgParams(pair[0], "v")).getType());
        }
    }

    @Test
    public void unknownJumpTypeHasNoRoute() {
        assertNull(msgChain().parse(new MsgParams(99, "v")));
    }

    @Test
    public void routeWithoutHandlerOrWithFailingHandlerIsDropped() {
        GlRouterHandlerChain handlers = new GlRouterHandlerChain();
        RecordingHandler feed = new RecordingHandler(RouterAction.FEED);
        handlers.addHandler(new AbsRouterHandler() {
            @Override
            int actionType() {
                return RouterAction.H5;
            }

            @Override
            public void handle(Context context, GlRouterParams params) {
                throw new IllegalStateException("no page");
            }
        });
        handlers.addHandler(feed);
        handlers.handle(null, new GlRouterParams(RouterAction.H5, "x"));
        handlers.handle(null, new GlRouterParams(RouterAction.USER_PAGE, "y"));
        assertEquals(0, feed.handled.size());
    }
}
