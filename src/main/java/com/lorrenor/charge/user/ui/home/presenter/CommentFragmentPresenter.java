/*
 * Loads one page of comments for a station and reports the result to the comment view.
 * loadComments builds the request parameters, calls getStationComments and registers the
 * subscription with addDisposable. The result then goes to a success handler or an error handler,
 * and both hide the loading indicator before reporting.
 */
package com.lorrenor.charge.user.ui.home.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.CommentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.CommentContract;

public class CommentFragmentPresenter extends BasePresenter<CommentContract.Presenter, CommentContract.View>
        implements CommentContract.Presenter {
    public CommentFragmentPresenter(CommentContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadComments(int pageIndex, int stationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 10, so callers choose only pageIndex and stationId.
        map.put("pageSize", 10);
        map.put("stationId", stationId);
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getStationComments(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (bean) -> {handleCommentSuccess(bean);},
                        (t)->{handleCommentError(t);}
                ));
    }

    private void handleCommentSuccess(CommentBean bean) throws Exception {
        view.hideLoading();
        int code = bean.getCode();
        // Only code 200 counts as success; any other code is shown with the server's message and
        // no list is passed on.
        if(code == 200){
            List<CommentBean.DataBean> list = bean.getData();
            view.showComments(list);
        }else {
            view.showError(code, bean.getMessage());
        }
    }

    private void handleCommentError(Throwable error) throws Exception {
        view.hideLoading();
        // ApiException.handle turns the raw Throwable into a code and message, so thrown failures
        // reach showError in the same shape as server-side failures.
        ApiException exception = ApiException.handle(error);
        view.showError(exception.getCode(), exception.getMessage());
    }
}
