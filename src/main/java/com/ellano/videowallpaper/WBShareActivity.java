/*
 * Weibo share callback screen; its behaviour comes entirely from Umeng's WBShareCallBackActivity.
 */
package com.ellano.videowallpaper;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
