/*
 * Routes a Back press through a fragment hierarchy. The activity-level and fragment-level entry
 * points both delegate to dispatchBackToManager, which first offers the event to the manager's
 * fragments and otherwise pops the manager's back stack. canHandleBack decides for each fragment.
 * A true result means the event was consumed.
 */
package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class BackHandlerHelper {

    /**
     * 分发Back事件给子Fragment
     * <p>
     * 参见 {@link #dispatchBackToManager(FragmentManager)}
     *
     * @param fragment 父Fragment
     * @return 子Fragment能够响应BackPress事件则返回true, 否则false
     */
    public static boolean dispatchBackToChildren(Fragment fragment) {
        return dispatchBackToManager(fragment.getChildFragmentManager());
    }

    /**
     * 分发Back事件给Activity中的Fragment
     * <p>
     * 参见 {@link #dispatchBackToManager(FragmentManager)}
     *
     * @param activity 父Activity
     * @return Activity中的Fragment能够响应BackPress事件则返回true, 否则false
     */
    public static boolean dispatchBackToActivity(FragmentActivity activity) {
        return dispatchBackToManager(activity.getSupportFragmentManager());
    }

    /**
     * 分发Back事件给FragmentManager中所有可见的子Fragment，
     * 都未处理时弹出回退栈，返回事件是否被消费
     *
     * @param manager 父FragmentManager
     * @return 子Fragment能够响应BackPress事件则返回true, 否则false
     */
    public static boolean dispatchBackToManager(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        if (fragments == null) {
            return false;
        }

        // Iterates from the last fragment to the first, so the most recently added one is asked
        // first; the first fragment that handles the event ends the search.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (canHandleBack(fragments.get(i))) {
                return true;
            }
        }
        // 检查backStack
        if (manager.getBackStackEntryCount() > 0) {
            // 消费事件
            manager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * 该Fragment是否可以响应BackPress事件
     *
     * @param fragment Fragment实例
     * @return 可以响应返回true
     */
    public static boolean canHandleBack(Fragment fragment) {
        // The && chain short-circuits, so handleBackPressed runs only for a non-null, visible,
        // user-visible BackPressHandler.
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof BackPressHandler
                && ((BackPressHandler) fragment).handleBackPressed();
    }
}
