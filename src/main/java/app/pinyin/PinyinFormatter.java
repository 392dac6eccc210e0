/*
 * Cuts the pinyin from a PinyinEngine down to initials: a single character's pinyin is reduced to
 * its first letter, and a string's pinyin is split into units whose first letters are joined
 * again.
 */
package app.pinyin;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.text.CharSequenceUtil;

import java.util.List;

/**
 * 文字拼音格式工具类，增加对首字母的获取
 */
public final class PinyinFormatter {

    /**
     * 获取单个汉字拼音首字母
     *
     * @param engine 拼音引擎
     * @param c      字符
     */
    public static char getPinyinInitial(PinyinEngine engine, char c) {
        final String pinyin = engine.getPinyin(c);
        // An empty pinyin string makes charAt throw StringIndexOutOfBoundsException.
        return pinyin.charAt(0);
    }

    /**
     * 获取字符串中各拼音单元的首字母
     *
     * @param engine    拼音引擎
     * @param str       字符串（可以是汉字也可以是英文字母等）
     * @param separator 首字母之间的分隔符，为空时拆分使用"#"
     * @return 以separator分隔的首字母
     */
    public static String formatPinyin(PinyinEngine engine, String str, String separator) {
        // An empty separator still needs a delimiter for splitting, so "#" is used there, while
        // the join below uses the caller's separator: if the engine returns zhong#guo, an empty
        // separator gives zg.
        final String splitSeparator = CharSequenceUtil.isEmpty(separator) ? "#" : separator;

        final String result = engine.getPinyinWithSeparator(str, splitSeparator);

        // 读取每单元的第一个字符（一组数据之间的间隔是splitSeparator）
        final List<String> split = CharSequenceUtil.split(result, splitSeparator);
        return CollUtil.join(split, separator,
                s -> String.valueOf(s.length() > 0 ? s.charAt(0) : ""));
    }
}
