/*
 * Declares the comment request, which takes a page index and a station id, and the view callbacks
 * for the loaded comment entries or an error.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.CommentBean;

import java.util.List;

public interface CommentContract {

    interface Presenter extends MvpModel {

        void loadComments(int pageIndex, int stationId);
    }

    interface View extends LoadingView {

        void showError(int code, String message);

        void showComments(List<CommentBean.DataBean> datas);
    }
}
