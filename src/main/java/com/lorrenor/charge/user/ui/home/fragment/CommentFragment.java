/*
 * Shows a station's comments as a paged list with pull-to-refresh and load-more, and opens a
 * full-screen picture viewer for a comment's images. initData reads the station id, wires the
 * refresh listeners and, when online, asks the presenter for the first page. The presenter answers
 * through showComments or showError. The page field is shared across these paths: the listeners
 * set it before each request, showComments uses it to decide between replacing and appending, and
 * showError steps it back after a failed load-more. A back press goes to the picture viewer first.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.modulecore.widget.dialog.SavePictureDialog;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.CommentBean;
import com.lorrenor.charge.user.ui.home.adapter.CommentAdapter;
import com.lorrenor.charge.user.ui.home.presenter.CommentFragmentPresenter;
import com.lorrenor.charge.user.ui.widget.imwximg.CustomDotIndexProvider;
import com.lorrenor.charge.user.ui.widget.imwximg.CustomLoadingUIProvider;
import com.lorrenor.charge.user.ui.widget.imwximg.GlideSimpleLoader;
import com.lorrenor.charge.user.ui.widget.imwximg.MessagePicturesLayout;
import com.lorrenor.charge.user.ui.widget.imwximg.Utils;
import com.lorrenor.charge.user.utils.ImageUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract.CommentContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fragment.BackPressHandler;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.List;

public class CommentFragment extends BaseLocationFragment<CommentFragmentPresenter, CommentContract.View> implements CommentContract.View, BackPressHandler, MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_img)
    ImageView emptyImg;

    /**
     * One-based number of the page last requested, stepped back when a load-more fails. showComments reads it to choose between
     * replacing and appending, so it must be set before loadComments is called.
     */
    private int page = 1;
    private CustomLinearLayoutManager layoutManager;
    private CommentAdapter adapter;
    /**
     * Station whose comments are requested; it stays 0 when the fragment has no arguments, because
     * initData reads it only from a non-null Bundle.
     */
    private int stationId;

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.f_detail_comm;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // The empty-state views start hidden; showComments or showError later decide whether they
        // appear.
        ViewUtils2.hideViews(emptyImg, emptyText);
        layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Hands this fragment, as the MessagePicturesLayout.Callback it implements, to the adapter
        // so that picture taps can reach onPictureClick.
        adapter.setCallback(this);
        // The viewer is built once here, and this fragment is its long-press listener, which leads
        // to the save dialog in onPictureLongPress; handleBackPressed and onPictureClick rely on
        // this having run.
        imageWatcher = ImageWatcherHelper.with(activity, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.getStatusBarHeight(context))
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(this)
                .setIndexProvider(new CustomDotIndexProvider())
                .setLoadingUIProvider(new CustomLoadingUIProvider());
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.reply_message_view:
                    TextView textView = (TextView) view1;
                    // LinkMovementMethod makes clickable spans in the reply text respond to
                    // touches; it is applied when that child view is clicked, not when the item is
                    // bound.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
            }
        });
    }

    @Override
    public CommentFragmentPresenter createPresenter() {
        return new CommentFragmentPresenter(this);
    }

    @Override
    public void initData() {
        // The station id is read before any listener or request uses it, so the first load and
        // both refresh paths query the same station.
        Bundle arguments = getArguments();
        if (arguments != null) {
            stationId = arguments.getInt("station_id");
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (checkNetworkAndRefresh(refreshLayout)) {
                    // The page number is raised before the request so that showComments sees page
                    // > 1 and appends; if the request fails, showError lowers it again (a failed
                    // page 2 falls back to 1, and the next load-more asks for page 2 again).
                    page++;
                    presenter.loadComments(page, stationId);
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (checkNetworkAndRefresh(refreshLayout)) {
                    // A refresh clears any no-more-data state left by an earlier empty page and
                    // restarts at page 1, so showComments replaces the list instead of appending.
                    layout.resetNoMoreData();
                    page = 1;
                    presenter.loadComments(page, stationId);
                }
            }
        });

        // When offline on first open, the network-error state is shown and no request is made; the
        // refresh listener set above still allows a later retry.
        if (!NetworkUtils.isConnected(context)) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.net_err_img, R.string.net_error_text);
            return;
        } else {
            showLoading(true, "拼命加载中...");
        }
        presenter.loadComments(page, stationId);
    }

    @Override
    public void initListener() {

    }
    @Override
    public void onRetry() {

    }

    @Override
    public void onResult(Object data) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        finishRefreshing(refreshLayout);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public boolean handleBackPressed() {
        // Returns true only when the picture viewer consumes the back press; otherwise false
        // leaves the press to the host.
        if (imageWatcher.handleBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Built in initView and set to null in onDestroy, so it may only be used between those two
     * calls.
     */
    private ImageWatcherHelper imageWatcher;

    // 展示一组图片
    @Override
    public void onPictureClick(ImageView thisImageView, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        imageWatcher.show(thisImageView, imageGroupList, urlList);
    }

    @Override
    public void onPictureLongPress(ImageView thisImageView, Uri uri, int position) {
        SavePictureDialog.getInstance().show(activity, "", "", new DialogCallback() {
            @Override
            public void onConfirm() {
                // The bitmap is loaded on a new background thread; saving and the toast then run
                // on the UI thread through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = ImageUtils.loadBitmap(uri.toString());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String imgName = System.currentTimeMillis() + ".png";
                                // A null bitmap counts as a failure without calling saveBitmap;
                                // the file name is a millisecond timestamp followed by ".png".
                                boolean isSaveSuccess =
                                        bitmap != null && ImageUtils.saveBitmap(context, bitmap, imgName);
                                ToastUtils.showCenterLongToast(activity, isSaveSuccess ? "保存成功" : "保存失败");
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void showError(int position, String msg) {
        // Only a page above 1 is stepped back, so a failed first load leaves page at 1;
        // showEmptyState receives the adapter's current list along with the error.
        if (page > 1) {
            page--;
        }
        showEmptyState(adapter.getData(), position, msg, emptyImg, emptyText);
    }

    @Override
    public void showComments(List<CommentBean.DataBean> datas) {
        if (page == 1) {
            // Page 1 replaces the list even with a null or empty batch, so a refresh that returns
            // nothing clears the old comments.
            adapter.setNewData(datas);
        }
        if (datas == null || datas.size() <= 0) {
            // An empty batch adds nothing. The no-more-data state is set only while the layout reports
            // isLoading.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (page > 1) {
            // Later pages append only non-empty batches.
            adapter.addData(datas);
        }
        // The empty state depends on the adapter's total, not on this batch: an empty third page
        // after 20 loaded comments keeps the list visible.
        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageWatcher = null;
    }
}
