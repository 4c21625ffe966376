package com.zqc.opencc.android.lib;

import android.content.Context;
import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Stand-in for OpenCC for Android's ChineseConverter (a JNI library, not served): converts between
 * simplified and traditional Chinese with opencc4j's OpenCC dictionaries.
 */
public final class ChineseConverter {

    private ChineseConverter() {
    }

    public static String convert(String text, ConversionType type, Context context) {
        return type == ConversionType.S2T ? ZhConverterUtil.toTraditional(text) : ZhConverterUtil.toSimple(text);
    }
}
