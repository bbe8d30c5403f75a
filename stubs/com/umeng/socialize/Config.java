// Stand-in for the Umeng share SDK (not served): its global settings.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
