/*
 * Checks pinyin conversion on one three-character word: syllables separated by spaces, initials
 * joined by the given separator, and a single character's initial.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinUtilTest {

    @Test
    public void chineseTextGivesPinyinAndInitials() {
        assertEquals("chong dian zhan", PinyinUtil.getPinyin("充电站"));
        assertEquals("c-d-z", PinyinUtil.getFirstLetters("充电站", "-"));
        assertEquals('z', PinyinUtil.getFirstLetter('站'));
    }
}
