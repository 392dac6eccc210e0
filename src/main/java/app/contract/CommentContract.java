/*
 * Declares a view and presenter pair in which the presenter is asked for a page of MyCommentBean
 * items. The view receives either the list or an error code and message.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.MyCommentBean;

import java.util.List;

public interface CommentContract {
    interface CommentView extends LoadingView {
        void showComments(List<MyCommentBean> data);

        void showCommentError(int errCode, String errMsg);
    }

    interface CommentPresenter extends MvpModel {
        void requestComments(int page);
    }
}
