/*
 * Converts Chinese text to pinyin with the pinyin4j library. toChar gives the first letter of each
 * character, toPinyin gives the full syllables, and toFirstChar gives the first letter of the
 * first character only. Each method builds a lowercase, toneless output format, sends character
 * codes above 128 to PinyinHelper, and appends other characters unchanged.
 */
package com.mirilin.footprint.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringUtilsTest {

    /**
     * 汉字转为拼音
     */
    public static String toChar(String chinese) {
        String pinyinStr = "";
        // chinese must not be null, and an empty string yields an empty result.
        char[] charArray = chinese.toCharArray();
        // Lowercase output without tone marks. toPinyin and toFirstChar use the same settings, and
        // all three keep a character that has no pinyin, such as full-width punctuation, as it is.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < charArray.length; i++) {
            // Characters with codes up to 128 are appended without a lookup.
            if (charArray[i] > 128) {
                try {
                    // A character with several readings returns several strings, and only the
                    // first one is used.
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(charArray[i], defaultFormat);
                    // Takes the first letter of that reading, so "中国" gives "zg".
                    pinyinStr += pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : charArray[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinStr += charArray[i];
            }
        }
        return pinyinStr;
    }

    public static String toPinyin(String chinese) {
        String pinyinStr = "";
        char[] charArray = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] > 128) {
                try {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(charArray[i], defaultFormat);
                    // Syllables are joined with no separator, so "中国" gives "zhongguo".
                    pinyinStr += pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(charArray[i]);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinStr += charArray[i];
            }
        }
        return pinyinStr;
    }
    /**
     * Reads only charArray[0], so an empty string throws ArrayIndexOutOfBoundsException. The
     * result is a single character, such as "z" for "中国".
     */
    public static String toFirstChar(String chinese) {
        String pinyinStr = "";
        char[] charArray = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        if (charArray[0] > 128) {
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(charArray[0], defaultFormat);
                pinyinStr += pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : charArray[0];
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        } else {
            pinyinStr += charArray[0];
        }
        return pinyinStr;
    }

}
