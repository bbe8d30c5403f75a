/*
 * Activity for Sina Weibo share callbacks; all behavior comes from WBShareCallBackActivity.
 */
package com.solnoza.umenglibrary;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
