// Stand-in for the UMeng share SDK Config: the debug switch the app sets.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
