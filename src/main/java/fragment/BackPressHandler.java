package fragment;

/**
 * 响应点击Back键的事件的接口
 */
public interface BackPressHandler {

    /**
     * 点击Back键的事件
     *
     * @return true表示被Fragment自身处理, false表示未被处理
     */
    boolean handleBackPressed();
}
