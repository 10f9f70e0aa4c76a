/*
 * Drives AppActivity through a fresh Console session per test and checks what the extensions
 * logged under the Game and ExtBilling tags. Tests that clear the log first see only the lines
 * from their own commands.
 */
package com.talvalin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.talvalin.Console.log;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    final Console console = new Console();

    @Before
    public void start() {
        console.start();
    }

    @Test
    public void startConfiguresTheAdZone() {
        // The log is not cleared, so the expected line is the availability callback that start
        // posted and then ran when it settled.
        assertEquals("onAdColonyAdAvailability: true YOUR_ADCOLONY_ZONE_ID\n", log("Game"));
    }

    @Test
    public void bothVideosReward() {
        // Clearing drops that startup availability line, leaving only the two reward lines.
        ShadowLog.clear();
        console.run("ExtAdColony.showVideoV4VC", "ExtAdColony.showVideoInterstitial");
        assertEquals("onAdColonyAdV4VCReward: coins 10\nonAdColonyAdV4VCReward: coins 10\n", log("Game"));
    }

    @Test
    public void pausedVideoRewardsNothingUntilResume() {
        ShadowLog.clear();
        console.run("pause", "ExtAdColony.showVideoV4VC", "resume", "ExtAdColony.showVideoV4VC");
        // Only one reward line is expected: the video shown between pause and resume must log
        // nothing under Game.
        assertEquals("onAdColonyAdV4VCReward: coins 10\n", log("Game"));
    }

    @Test
    public void billingSetsUpLeavesLoginResultsAndIsDisposed() {
        console.run("ExtSocial.fbLogin", "result cancel", "destroy");
        // The setup line comes from start, since nothing is cleared. The login result, request
        // code 6401, is declined by the billing helper, and destroy must reach onDestroy.
        assertEquals("Billing setup ok: no purchases\nnot handled by billing: 6401\nBilling disposed\n", log("ExtBilling"));
    }
}
