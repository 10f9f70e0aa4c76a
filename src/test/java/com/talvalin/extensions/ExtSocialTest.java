/*
 * Checks the social extension end to end. Each test starts a fresh Console session, clears the
 * log, then runs Facebook and VK commands and compares the printed screens, the returned tokens
 * and the lines logged under the Game and ExtSocial tags. A login is answered with "result ok
 * key=value ..." or "result cancel", which goes to the screen the previous command opened.
 */
package com.talvalin.extensions;

import com.talvalin.Console;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static com.talvalin.Console.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExtSocialTest {
    static final String VK_OK = "result ok access_token=vktok1 user_id=1";
    final Console console = new Console();

    @Before
    public void start() {
        console.start();
        // Cleared after start, so lines logged during startup do not appear in log("Game").
        ShadowLog.clear();
    }

    @Test
    public void fbLoginBringsTheTokenThenAgainWithNoScreen() {
        assertEquals("screen: com.facebook.LOGIN permissions=[user_friends]\n", console.run("ExtSocial.fbLogin"));
        console.run("result ok access_token=fbtok1");
        // Once a token is kept, a second fbLogin opens no screen and reports the same token again.
        assertEquals("", console.run("ExtSocial.fbLogin"));
        assertEquals("onAccessTokenAcquired: fbtok1\nonAccessTokenAcquired: fbtok1\n", log("Game"));
    }

    @Test
    public void fbCancelOrNoTokenCancelsTheLogin() {
        // A cancel and an ok answer without an access_token extra must both end as
        // onLoginCancelled.
        console.run("ExtSocial.fbLogin", "result cancel", "ExtSocial.fbLogin", "result ok");
        assertEquals("", ExtSocial.getAccessToken());
        assertEquals("onLoginCancelled:\nonLoginCancelled:\n", log("Game"));
    }

    @Test
    public void fbInviteOpensTheDialogWithBothUrls() {
        assertEquals("screen: com.facebook.APP_INVITE preview_image_url=https://x/p.png applink_url=https://x/app\n",
                console.run("ExtSocial.fbInviteFriends https://x/app https://x/p.png"));
    }

    @Test
    public void accessTokenIsEmptyBeforeLoginThenTheNetworksOwn() {
        assertEquals("", ExtSocial.getAccessToken());
        console.run("ExtSocial.fbLogin", "result ok access_token=fbtok1");
        assertEquals("fbtok1", ExtSocial.getAccessToken());
        // getAccessToken follows the network logged in last, so vktok1 replaces fbtok1.
        console.run("ExtSocial.vkLogin", VK_OK);
        assertEquals("vktok1", ExtSocial.getAccessToken());
    }

    @Test
    public void vkLoginFetchesFriendsAndSelfThenWakesTheSession() {
        console.run("ExtSocial.vkLogin", "result cancel");
        assertEquals("", ExtSocial.getAccessToken());
        assertTrue(console.run("ExtSocial.vkLogin").startsWith("screen: com.vk.LOGIN scope=[notify, offline, friends"));
        console.run("result ok access_token=vktok1 user_id=1");
        String got = log("Game");
        // The regex matches the braces with '.'. It expects the cancel, then user 1's friends with
        // count 2, then the user's own data.
        assertTrue(got, got.matches("onLoginCancelled:\nonFriendsDataArrived: .\"response\":.\"count\":2,.*\nonSelfDataArrived: .*\"Ivan\".*\n"));
        assertEquals("", console.run("ExtSocial.vkLogin"));
        // With a session already open, vkLogin opens no screen but logs friends and self again, so
        // the expected log is the old one plus the old one minus its first, onLoginCancelled,
        // line.
        assertEquals(got + got.substring(got.indexOf("\n") + 1), log("Game"));
    }

    @Test
    public void vkJoinGroupIsTold() {
        console.run("ExtSocial.vkLogin", VK_OK, "ExtSocial.vkJoinGroup 42");
        assertTrue(log("Game").endsWith("\nonSDKEvent: groups.join:42\n"));
    }

    @Test
    public void vkGenericAnswersOrFails() {
        // The first call runs before login and must fail with error 5. The pair "oops" has no '='
        // and is skipped. The unknown method must fail with error 3.
        console.run("ExtSocial.vkGeneric users.get user_ids=2", "ExtSocial.vkLogin", VK_OK,
                "ExtSocial.vkGeneric users.get user_ids=2;oops;fields=city", "ExtSocial.vkGeneric no.such x=1");
        String got = log("Game");
        assertTrue(got, got.startsWith("onVKGenericFailed: users.get VKError 5: no access token\n"));
        assertTrue(got, got.endsWith("\nonVKGenericCompleted: users.get {\"response\":[{\"id\":2,\"city\":{\"id\":2,\"title\":\"Kazan\"}}]}\n"
                + "onVKGenericFailed: no.such VKError 3: Unknown method passed\n"));
    }

    @Test
    public void vkInviteIsSentAndCatalogueChecked() {
        console.run("ExtSocial.vkLogin", VK_OK, "ExtSocial.vkInvite 2");
        // Marks the app as installed from the VK catalogue package, so the check that follows must
        // log positive where an earlier check logged negative.
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.talvalin", "com.vkontakte.android");
        ExtSocial.checkIsVKCatalogue();
        // (?s) lets .* cross lines. Between the two checks, the invite's request must log a
        // numeric response.
        assertTrue(log("ExtSocial").matches("(?s).*: negative\n.*request responded!\n\\{\"response\":\\d+}\n.*: positive\n"));
    }

    @Test
    public void malformedPairsAndFailedJoinsAreDropped() {
        // Only the first '=' splits a pair, so b keeps 2=x, while "oops" is dropped.
        assertEquals(Map.of("a", "1", "b", "2=x", "c", "3"), ExtSocial.vkParamsFrom("a=1;oops;b=2=x;c=3"));
        // Without a login the join fails, and a failed join must log nothing for the game.
        console.run("ExtSocial.vkJoinGroup 42");
        assertEquals("", log("Game"));
    }
}
