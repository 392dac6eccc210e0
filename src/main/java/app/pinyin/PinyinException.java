/*
 * An unchecked exception for the pinyin code, built in the same ways as UtilException: a plain
 * message with an optional cause, a Hutool {} template, or a cause whose stack trace becomes the
 * message.
 */
package app.pinyin;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.text.CharSequenceUtil;

/**
 * 拼音异常
 */
public class PinyinException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public PinyinException(String message) {
    super(message);
  }

  public PinyinException(String message, Throwable cause) {
    super(message, cause);
  }

  public PinyinException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public PinyinException(String template, Object... params) {
    super(CharSequenceUtil.format(template, params));
  }

  /**
   * The message is the cause's full stack trace as text, and the cause itself is also kept for
   * chaining.
   */
  public PinyinException(Throwable throwable) {
    super(ExceptionUtil.stacktraceToString(throwable), throwable);
  }

  public PinyinException(Throwable throwable, String template, Object... params) {
    super(CharSequenceUtil.format(template, params), throwable);
  }
}
