/*
 * Lists the user's own comments page by page, under a header filled from UserCache with a picture,
 * a masked number and a second text value. loadData asks MyCommentListPresenter for the current
 * page, and the presenter answers through showComments or showCommentError. Those replace or
 * append adapter data, mark the end of paging, roll the page counter back on failure and switch
 * the empty-state views. Pull-to-refresh is off, and load-more advances the page. Thumbnails in a
 * row open a full-screen ImageWatcher whose long-press offers to download and save the picture,
 * and back first gives that viewer the chance to consume the press.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import app.contract.CommentContract;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.modulecore.widget.dialog.SavePictureDialog;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.MyCommentBean;
import com.lorrenor.charge.user.ui.mine.adapter.MyCommentListAdapter;
import com.lorrenor.charge.user.ui.mine.presenter.MyCommentListPresenter;
import com.lorrenor.charge.user.ui.order.activity.OrderItemDetailActivity;
import com.lorrenor.charge.user.ui.widget.imwximg.CustomDotIndexProvider;
import com.lorrenor.charge.user.ui.widget.imwximg.CustomLoadingUIProvider;
import com.lorrenor.charge.user.ui.widget.imwximg.GlideSimpleLoader;
import com.lorrenor.charge.user.ui.widget.imwximg.MyCommentPicturesLayout;
import com.lorrenor.charge.user.ui.widget.imwximg.Utils;
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ImageUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评论列表
 */
public class MyCommentListActivity extends ChargeBaseActivity<MyCommentListPresenter, CommentContract.CommentView> implements CommentContract.CommentView, TitleBarListener,
        ImageWatcher.OnPictureLongPressListener, MyCommentPicturesLayout.Callback {


    @BindView(R.id.title_bar_view)
    TitleBar titleBar;


    @BindView(R.id.picture_view)
    CircleImageView pictureImgView;

    @BindView(R.id.name_text)
    TextView nameText;

    @BindView(R.id.mobile_text)
    TextView mobileText;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.empty_img)
    ImageView emptyImg;


    private MyCommentListAdapter adapter;

    /**
     * The full-screen picture viewer is built in setupRecyclerView; onBackPressed and showImages
     * use it.
     */
    private ImageWatcherHelper imageWatcher;

    /**
     * onLoadMore raises this before each request, showCommentError lowers it again, and
     * showComments replaces the list only when it equals 1.
     */
    private int page = 1; //分页从第一页开始
    private UserDataStore userInfo;


    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public MyCommentListPresenter createPresenter() {
        return new MyCommentListPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_comment;
    }

    @Override
    public void loadData() {
        // Without a network no request is sent, and the network-error image and text take the
        // place of the list.
        if (NetworkUtils.isNetworkConnected(context)) {
            // The loading state is ended through dismissLoading, which also finishes the refresh
            // layout.
            showLoading(true, "拼命加载中...");
            presenter.requestComments(page);

        } else {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, com.lorrenor.charge.user.R.drawable.net_err_img, R.string.net_error_text);
        }
    }

    @Override
    public void onBackPressed() {
        // When imageWatcher.handleBackPressed() returns true, the back press is consumed and the screen stays
        // open.
        if (imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("我的评论");

        userInfo = UserCache.getInstance();
        if (userInfo != null) {
            ViewUtils2.hideViews(emptyImg, emptyText);
            // The value from getCardNo is used as the picture URL. When it is empty, the
            // placeholder drawable is loaded as the picture itself.
            String imgUrl = userInfo.getCardNo();
            if (TextUtils.isEmpty(imgUrl)) {
                ImageLoadUtils.loadImageWithPlaceholder(Glide.with(activity), com.lorrenor.charge.user.R.drawable.round_white_background1, pictureImgView, com.lorrenor.charge.user.R.drawable.round_white_background1);
            } else {
                ImageLoadUtils.loadCircleImage(Glide.with(activity), imgUrl, pictureImgView, com.lorrenor.charge.user.R.drawable.round_white_background1);
            }

            String mobile = userInfo.getUserId();
            String plateNumber = userInfo.getCarType();

            // Keeps the first three and last four digits of an 11-digit run, so 13812345678
            // becomes 138****5678. A string with no such run is shown unchanged.
            String diskMobie = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            nameText.setText(plateNumber);
            mobileText.setText(diskMobie);

        }



        setupRecyclerView();

        titleBar.setOnTitleBarListener(this);
        // Only load-more is active on this layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

                // If the network check fails, the page is not advanced and nothing is requested.
                if (!checkNetworkAndFinishRefresh(MyCommentListActivity.this.refreshLayout)) {
                    return;
                }
                // The page is advanced before the request so showComments appends the result; a
                // failure undoes the advance in showCommentError.
                page++;
                presenter.requestComments(page);
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MyCommentListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // 初始化图片查看器
        imageWatcher = ImageWatcherHelper.with(activity, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.getStatusBarHeight(context))
                .setErrorImageRes(com.lorrenor.charge.user.R.mipmap.error_picture)
                .setOnPictureLongPressListener(this)
                .setIndexProvider(new CustomDotIndexProvider())
                .setLoadingUIProvider(new CustomLoadingUIProvider());

        // Thumbnail taps inside adapter rows are routed to showImages.
        adapter.setCallback(this::showImages);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.order_detail_icon) {
                    // Taps that ClickThrottle reports as too fast are ignored. Otherwise the row's
                    // bean is passed under the key "info" to the order detail screen.
                    if (!ClickThrottle.isFastClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", (Serializable) MyCommentListActivity.this.adapter.getData().get(position));
                        ActivityNavigator.startActivity(activity, OrderItemDetailActivity.class, bundle);
                    }
                } else if (id == com.lorrenor.charge.user.R.id.reply_message_view) {
                    // 让回复内容中的链接可以点击
                    ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
    }


    @Override
    public void showComments(List<MyCommentBean> datas) {
        if (datas != null && datas.size() > 0) {
            // Page 1 replaces the list so a first load starts clean; later pages append.
            if (page == 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty page during load-more ends paging. The page keeps its advanced
            // value, because only errors roll it back.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // The empty state depends on the whole list, not on this page. For example, an empty page
        // 3 after two full pages still shows the list.
        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, com.lorrenor.charge.user.R.drawable.not_data, com.lorrenor.charge.user.R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }

    }

    @Override
    public void showCommentError(int code, String msg) {
        // Rolls back the advance from onLoadMore so the next load-more asks for the same page
        // again. For example, a failed page 2 sets page back to 1, and the retry requests 2. Page
        // 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // A 401 code shows the re-login dialog instead of the empty state.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, msg);
        } else {
            showEmptyState(adapter.getData(), code, msg, emptyImg, emptyText);

        }
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(MyCommentListActivity.class);

    }

    @Override
    public void showImages(ImageView imageView, SparseArray<ImageView> thumbnails, List<Uri> uris) {
        // This guard covers a call that arrives before setupRecyclerView has created the viewer.
        if (imageWatcher != null) {
            imageWatcher.show(imageView, thumbnails, uris);
        }
    }

    @Override
    public void onPictureLongPress(ImageView imageView, Uri uri, int position) {
        final SavePictureDialog savePictureDialog = SavePictureDialog.getInstance();
        // Title and content are passed empty, and only onConfirm starts the save.
        savePictureDialog.show(activity, "", "", new DialogCallback() {
            @Override
            public void onConfirm() {
                // 启动异步任务
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 在子线程中执行下载操作
                        Bitmap bitmap = ImageUtils.loadBitmap(uri.toString());
                        // 切换到主线程更新UI
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap is fetched on the worker thread, but saving runs on
                                // the UI thread under a millisecond-timestamp file name.
                                String fileName = System.currentTimeMillis() + ".png";
                                boolean success = false;
                                // A failed download leaves success false, so the failure toast
                                // shows without any save attempt.
                                if (bitmap != null) {
                                    success = ImageUtils.saveBitmap(context, bitmap, fileName);
                                }
                                ToastUtils.showLongToast(MyCommentListActivity.this, success ? "保存成功" : "保存失败");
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
    public void dismissLoading() {
        super.dismissLoading();
        // Also finishes the layout's refresh and load-more state, so dismissing the loading
        // indicator stops the load-more spinner too.
        finishRefreshAndLoad(refreshLayout);
    }
}
