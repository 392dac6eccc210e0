package app.pinyin;

/**
 * 拼音引擎，用于给定中文文本，获取拼音。
 */
public interface PinyinEngine {

  /**
   * 获得单个汉字的拼音
   *
   * @param c 字符
   * @return 拼音
   */
  String getPinyin(char c);

  /**
   * 给定中文字符串，获取其中汉字对应的拼音
   *
   * @param str       汉字
   * @param separator 分隔符
   * @return 拼音字符串
   */
  String getPinyinWithSeparator(String str, String separator);

  /**
   * 获得单个汉字的首字母
   *
   * @param c 字符
   * @return 首字母
   */
  char getFirstLetter(char c);

  /**
   * 给定中文字符串，获取其中汉字对应的首字母
   *
   * @param str       汉字
   * @param separator 分隔符
   * @return 首字母字符串
   */
  String getFirstLetters(String str, String separator);
}
