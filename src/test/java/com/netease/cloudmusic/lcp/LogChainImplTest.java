package com.netease.cloudmusic.lcp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start-up chain: ending a module ends that module only, so others carry on into the next stage. */
@RunWith(RobolectricTestRunner.class)
public class LogChainImplTest {

    @Test
    public void endingModuleLeavesModuleWhoseNameContainsIt() {
        LogChainImpl chain = new LogChainImpl(new DefaultChainChecker(2, "page", 10000L, null), 0L);
        chain.addStage("init", "stage");
        chain.addModule("LoadBiz", System.currentTimeMillis());
        chain.addModule("Load", System.currentTimeMillis());

        chain.endModule("Load", System.currentTimeMillis());
        chain.endStage(System.currentTimeMillis());

        // Still open when the stage closed, so it goes on as a split module.
        assertTrue(chain.moduleExists("[split]LoadBiz"));
    }
}
