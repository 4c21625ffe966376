package com.zqc.opencc.android.lib;

/** Stand-in for OpenCC for Android's conversion types: the two the app uses. */
public enum ConversionType {
    S2T, T2S
}
