// Stand-in for the Umeng share SDK (not served): the share/sign-in settings.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        // Stored and never read in this stub; Umeng uses it to decide whether getting user info
        // asks for authorization first.
        needAuthOnGetUserInfo = need;
    }
}
