/*
 * Adapts hutool's pinyin4j engine to the app's PinyinEngine interface. The separator form goes
 * straight to the inherited getPinyin, and initial letters are worked out by PinyinFormatter with
 * this engine passed in.
 */
package app.pinyin;

/**
 * The pinyin4j engine, found by PinyinEngineFactory through the ServiceLoader.
 */
public class Pinyin4jEngine extends cn.hutool.extra.pinyin.engine.pinyin4j.Pinyin4jEngine implements PinyinEngine {
    @Override
    public String getPinyinWithSeparator(String str, String separator) {
        return getPinyin(str, separator);
    }

    @Override
    public char getFirstLetter(char c) {
        return PinyinFormatter.getPinyinInitial(this, c);
    }

    @Override
    public String getFirstLetters(String str, String separator) {
        return PinyinFormatter.formatPinyin(this, str, separator);
    }
}
