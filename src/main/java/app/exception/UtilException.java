/*
 * An unchecked exception whose constructors either pass a message and cause straight through or
 * build the message first, from a Hutool {} template or from the full stack trace of a cause.
 */
package app.exception;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.text.CharSequenceUtil;

/**
 * 工具类异常
 */
public class UtilException extends RuntimeException {
  private static final long serialVersionUID = 2711633732613506552L;

  public UtilException(String message) {
    super(message);
  }

  public UtilException(String message, Throwable cause) {
    super(message, cause);
  }

  public UtilException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  /**
   * Java picks the (String, Throwable) constructor over this varargs one when the second argument
   * is a Throwable, so only non-Throwable arguments reach the formatter.
   */
  public UtilException(String templateFormat, Object... objects) {
    super(CharSequenceUtil.format(templateFormat, objects));
  }

  public UtilException(Throwable throwable) {
    super(ExceptionUtil.stacktraceToString(throwable), throwable);
  }

  public UtilException(Throwable throwable, String templateFormat, Object... objects) {
    super(CharSequenceUtil.format(templateFormat, objects), throwable);
  }
}
