/*
 * Converts text to pinyin through one shared ICU transliterator, then removes spaces. The final
 * Lower step lowercases the whole output, not just the converted characters; null input gives an
 * empty string.
 */
package com.obrevo.walk.util.mapsutlis;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写、无声调、无空格），非汉字原样保留
 */
public class CharacterParser {

    private static CharacterParser instance;
    /**
     * The chain is applied in order: Han to Latin, accents stripped to ASCII, then lowercase. For
     * example, "北京" becomes "bei jing", and getSelling then returns "beijing".
     */
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return mTransliterator.transliterate(chs).replace(" ", "");
    }
}
