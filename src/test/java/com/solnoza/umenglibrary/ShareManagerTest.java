/*
 * Drives ShareManager from the outside in three tests. The first clicks the home search button and
 * reads the analytics event back from the MobclickAgent log lines. The second checks that each
 * third-party user info request ends in onError for its own platform. The third checks that each
 * share reaches the matching platform's onResult, and that content built with nothing set throws
 * before any callback fires. Callbacks append labels to the shared heard list, and the assertions
 * compare its printed form.
 */
package com.solnoza.umenglibrary;

import android.app.Activity;

import com.ellano.videowallpaper.MainActivity;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.TestServer;
import com.solnoza.umenglibrary.listener.UserInfoListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Analytics events and third-party user info through ShareManager, and the share helper's platform and content rules. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    /**
     * Collects callback labels in call order; JUnit makes a new instance for each test method, so
     * every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void homeSearchButtonLogsItsEvent() throws Exception {
        // The returned server is not used; the call only makes sure TestServer is running before
        // MainActivity starts.
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_search).performClick();
        ShadowLooper.idleMainLooper(); // lets Butter Knife take clicks again
        List<String> events = new ArrayList<>();
        // Analytics events appear as log lines under the MobclickAgent tag, and only lines
        // beginning "event: " are kept, so other log output from the agent cannot change the list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("event: ")) events.add(item.msg);
        }
        // The list must hold exactly one event, the home event with the search key, so a missing
        // or doubled click log fails.
        assertEquals("[event: home {首页搜索=点击次数}]", events.toString());
    }

    @Test
    public void userInfoRequestsReportSignInUnavailableForTheirPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoListener listener = new UserInfoListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, Map<String, String> userInfo) {
                heard.add("complete " + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                heard.add("error " + platform);
            }
        };
        ShareManager.getInstance().fetchQqUserInfo(activity, listener);
        ShareManager.getInstance().fetchWeixinUserInfo(activity, listener);
        ShareManager.getInstance().fetchSinaUserInfo(activity, listener);
        // Each fetch calls back once, synchronously and in call order, with onError for its own
        // platform; onComplete never fires.
        assertEquals("[error QQ, error WEIXIN, error SINA]", heard.toString());
    }

    @Test
    public void shareGoesToTheAskedPlatformAndNeedsSomeContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UMShareListener listener = new UMShareListener() {
            public void onStart(SHARE_MEDIA platform) {
            }

            public void onResult(SHARE_MEDIA platform) {
                heard.add("shared " + platform);
            }

            public void onError(SHARE_MEDIA platform, Throwable t) {
                heard.add("failed " + platform);
            }

            public void onCancel(SHARE_MEDIA platform) {
            }
        };
        // Empty text still counts as content: withText("") is enough for all four shares below to
        // succeed.
        ShareContent text = new ShareContent.Builder(activity).withText("").build();
        ShareManager share = ShareManager.getInstance();
        share.shareToQq(activity, text, listener);
        share.shareToWeixin(activity, text, listener);
        share.shareToWeixinCircle(activity, text, listener);
        share.shareToSina(activity, text, listener);
        // Each share reports onResult synchronously, with its own platform, in the order of the
        // calls.
        assertEquals("[shared QQ, shared WEIXIN, shared WEIXIN_CIRCLE, shared SINA]", heard.toString());
        try {
            // A builder with nothing set gives content that makes shareToWeixin throw
            // NullPointerException before any listener call; the size check of 4 confirms that
            // nothing was added.
            share.shareToWeixin(activity, new ShareContent.Builder(activity).build(), listener);
            fail("empty content shared");
        } catch (NullPointerException expected) {
            assertEquals(4, heard.size());
        }
    }
}
