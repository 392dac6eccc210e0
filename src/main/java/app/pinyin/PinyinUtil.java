package app.pinyin;

import pinyin.PinyinEngineFactory;

/**
 * 拼音工具类
 */
public class PinyinUtil {
  /**
   * 汉字表示的正则
   */
  private static final String CHINESE_REGEX = "[\\u4e00-\\u9fa5]";

  /**
   * 获取拼音引擎
   *
   * @return 拼音引擎
   */
  public static PinyinEngine getEngine() {
    // Every helper in this class goes through this engine, so changing what the factory returns
    // changes all of them at once.
    return PinyinEngineFactory.getSingletonEngine();
  }

  /**
   * 获得单个汉字的首字母
   *
   * @param c 字符
   * @return 首字母
   */
  public static char getFirstLetter(char c) {
    return getEngine().getFirstLetter(c);
  }

  /**
   * 给定中文字符串，获取其中汉字对应的首字母
   *
   * @param str       汉字
   * @param separator 分隔符
   * @return 首字母字符串
   */
  public static String getFirstLetters(String str, String separator) {
    return getEngine().getFirstLetters(str, separator);
  }

  /**
   * 获得单个汉字的拼音
   *
   * @param c 字符
   * @return 拼音
   */
  public static String getPinyin(char c) {
    return getEngine().getPinyin(c);
  }

  /**
   * 给定中文字符串，获取其中汉字对应的拼音，以空格分隔
   *
   * @param str 汉字
   * @return 拼音字符串
   */
  public static String getPinyin(String str) {
    // Always uses a single space as the separator. Callers that need a different one call
    // getPinyinWithSeparator directly.
    return getPinyinWithSeparator(str, " ");
  }

  /**
   * 给定中文字符串，获取其中汉字对应的拼音
   *
   * @param str       汉字
   * @param separator 分隔符
   * @return 拼音字符串
   */
  public static String getPinyinWithSeparator(String str, String separator) {
    // The result format depends entirely on the engine. This class adds no handling of null or
    // non-Chinese input.
    return getEngine().getPinyinWithSeparator(str, separator);
  }

  /**
   * 是否为中文字符
   *
   * @param c 被检查的字符
   * @return 是否为中文字符
   */
  public static boolean isChineseChar(char c) {
    // 汉字和〇是中文字符
    return (0x3007 == c || String.valueOf(c).matches(CHINESE_REGEX));
  }

}
