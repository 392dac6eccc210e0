/*
 * Requests one page of the current user's comments and passes the records to the view.
 * requestComments builds a params map from the cached phone number, a fixed page size and the
 * caller's page index, then calls getCommentList with getAvatar as the first argument. The reply
 * goes to onCommentListResult and failures to onCommentListError.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.CommentContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.MyCommentBean;
import com.lorrenor.charge.user.ui.mine.model.MyCommentListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价列表数据处理
 */
public class MyCommentListPresenter extends BasePresenter<CommentContract.CommentPresenter,
        CommentContract.CommentView>
        implements CommentContract.CommentPresenter {
    private UserDataStore userManager = UserCache.getInstance();

    public MyCommentListPresenter(CommentContract.CommentView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    /**
     * 评价列表 结果处理
     */
    private void onCommentListResult(MyCommentListModel result) throws Exception {
        // The indicator is dismissed before the code is checked, so success, server error and
        // empty data all clear it.
        view.dismissLoading();
        int code = result.getCode();
        if (code == 200) {
            MyCommentListModel.CommentListDataBean commentListDataBean = result.getData();
            // When data is null on a 200 reply, the view gets no callback beyond the dismissed
            // indicator.
            if (commentListDataBean != null) {
                List<MyCommentBean> commentBeans = commentListDataBean.getRecords();
                view.showComments(commentBeans);
            }
        } else {
            view.showCommentError(code, result.getMessage());
        }
    }

    /**
     * 评价列表 错误信息
     */
    private void onCommentListError(Throwable throwable) throws Exception {
        view.dismissLoading();
        // Wraps any throwable so the view receives a code and message just as it does for a
        // non-200 reply.
        ApiException error = ApiException.from(throwable);
        view.showCommentError(error.getCode(), error.getMessage());
    }

    /**
     * 评论列表请求
     */
    @Override
    public void requestComments(int index) {
        Map<String, Object> params = new HashMap<>();
        // The phone number is sent under the key "data" and the page size is fixed at 10. For
        // example, index 2 asks for page 2 of 10 records, in whatever numbering the server uses.
        params.put("data", userManager.getUserPhone());
        params.put("size", 10);
        params.put("index", index);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getCommentList(userManager.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> onCommentListResult(result),
                        throwable -> onCommentListError(throwable)));
    }

}
