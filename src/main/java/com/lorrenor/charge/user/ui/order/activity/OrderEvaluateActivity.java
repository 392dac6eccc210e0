/*
 * Lets a user rate a finished order with a star score, a required text comment and up to four
 * photos, then submits it through OrderEvaluatePresenter. Picked image Uris are shown in a
 * four-column grid and handed to the presenter for compression. Each compressed File comes back
 * through onImageCompressed and is collected for upload. On submit, the score is read back from
 * the score label, and the presenter either uploads the files first or submits directly with an
 * empty image value. Its callbacks then close the page or report errors. initData needs initView
 * to have run first, because it attaches listeners to the adapter built there.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.ListSpacingDecoration;
import com.lorrenor.charge.user.ui.home.activity.HomeAMapActivity;
import com.lorrenor.charge.user.ui.order.adapter.ImagePickAdapter;
import com.lorrenor.charge.user.ui.order.presenter.OrderEvaluatePresenter;
import com.lorrenor.charge.user.ui.widget.RatingBarView;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ImageUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.zhihu.matisse.Matisse;

import event.RefreshEvent;

import fragment.PicItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.OrderEvaluateContract;

import kotlin.Unit;

/**
 * 订单评价页面
 */
public class OrderEvaluateActivity extends ChargeBaseActivity<OrderEvaluatePresenter, OrderEvaluateContract.View>
        implements OrderEvaluateContract.View, TitleBarListener {
    @BindView(R.id.ratingbar)
    RatingBarView barView;
    @BindView(R.id.score_text)
    TextView scoreView;
    @BindView(R.id.content_view)
    EditText contentView;
    @BindView(R.id.sub_btn)
    Button subBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.pic_num_text)
    TextView picNumText;
    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 分数容器
     */
    private String[] scoreHolder = new String[1];
    /**
     * 图片适配器
     */
    private ImagePickAdapter photoAdapter;
    /**
     * Matched in onActivityResult to recognize results from the image picker opened in onAddClick.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    // 已选择的图片
    private List<Uri> selectedUris = new ArrayList<>();
    /**
     * Filled by onImageCompressed rather than by the picker result, so it only holds images the
     * presenter has finished compressing.
     */
    private List<File> selectedFiles = new ArrayList<>();

    @Override
    public void onCompressError(String error) {
        // Only logs the error; the Uri stays in selectedUris and on screen, but no File is added
        // for it.
        FileLogger.info("图片压缩失败", error);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_evaluate_layout;
    }

    @Override
    public void onEvaluateSuccess() {
        ToastUtils.showCenterLongToast(context, "评论成功");
        // Posts RefreshEvent(0) so RxBus subscribers can reload, then finishes this page.
        RxBus.getInstance().post(new RefreshEvent(0));
        ActivityStack.getInstance().finishClass(OrderEvaluateActivity.class);
    }

    @Override
    public void onUploadFailed(int code, String message) {
        // Only code 401 reaches the auth dialog; other codes show the message.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void onEvaluateFailed(int code, String errorMsg) {
        // Same 401 routing as onUploadFailed, applied to a failure of the submit step itself.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, errorMsg);
        } else {
            ToastUtils.showCenterLongToast(context, errorMsg);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // 标题设置
        titleBar.setTitle("订单评价");
        ViewUtils.installEmojiFilter(contentView);
        // Starts disabled; the text watcher in initData enables it once the comment has content,
        // and a disabled button emits no clicks to the subscription below.
        subBtn.setEnabled(false);
        barView.setStar(5);
        // The label is also the score source at submit time, so its initial text must match the
        // five stars set above and parse as a number.
        scoreView.setText("5.0");
        picNumText.setText("（" + 0 + "/" + 4 + "）");
        ViewUtils.setEditHint(context, contentView, R.string.evaluate_str);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new ListSpacingDecoration(6));
        photoAdapter = new ImagePickAdapter(context, Glide.with(activity), selectedUris);
        recyclerView.setAdapter(photoAdapter);

        titleBar.setOnTitleBarListener(this);
        // throttleFirst passes the first tap and ignores further taps for two seconds, so one
        // press cannot start two uploads.
        RxView.clicks(subBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Without an order id the tap does nothing, and no loading indicator is
                        // shown.
                        if (TextUtils.isEmpty(orderId)) {
                            // 订单ID为空
                            return;
                        }

                        // Parses "5.0" by default, or a value such as "4.5" written by the rating
                        // listener.
                        double score = Double.parseDouble(scoreView.getText().toString());
                        showLoading(false, "上传中...");
                        // With no compressed files the comment goes straight to submitEvaluate
                        // with an empty image string; otherwise uploadImages receives the files
                        // along with the other arguments.
                        if (selectedFiles == null || selectedFiles.size() <= 0) {
                            presenter.submitEvaluate(orderId, score,
                                    contentView.getText().toString().trim(), "");
                        } else {
                            presenter.uploadImages(context, selectedFiles, orderId, score,
                                    contentView.getText().toString().trim());
                        }
                    }
                });
    }

    @Override
    public OrderEvaluatePresenter createPresenter() {
        return new OrderEvaluatePresenter(this);
    }

    @Override
    public void onImageCompressed(File file) {
        // The counter shows the number of selected Uris, not the number of files, so it matches
        // what the grid displays.
        selectedFiles.add(file);
        if (selectedFiles == null || selectedFiles.size() == 0) {
            picNumText.setText("（" + 0 + "/" + 4 + "）");
        } else {
            picNumText.setText("（" + selectedUris.size() + "/" + 4 + "）");
        }
    }

    @Override
    public void initData() {
        // 获取订单ID
        Bundle bundle = getIntent().getExtras();

        // Leaves orderId null when the extra is missing or empty, which makes the submit handler
        // return early.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("order_id"))) {
            orderId = bundle.getString("order_id");
        }

        barView.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                // String.valueOf on the float yields labels such as "3.0" or "4.5", which
                // Double.parseDouble reads back at submit.
                scoreHolder[0] = String.valueOf(rating);
                scoreView.setText(scoreHolder[0]);
            }
        });

        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At least one non-whitespace character enables submission; whitespace alone
                // disables it again, and the background is swapped to match.
                if (s.toString().trim().length() >= 1) {
                    subBtn.setEnabled(true);
                    subBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.main_background));
                } else {
                    subBtn.setEnabled(false);
                    subBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));
                }
            }
        });

        photoAdapter.setOnItemClickListener(new PicItemClickListener() {
            @Override
            public void onAddClick(int position) {
                // Limits the picker to the free slots: with one image chosen, at most three more
                // can be picked.
                ImageUtils.pickImages(activity, REQUEST_CODE_CHOOSE, 4 - selectedUris.size());
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes index position from each list separately; a position past the end of a
                // list leaves that list unchanged.
                for (int i = 0; i < selectedUris.size(); i++) {
                    if (position == i) {
                        selectedUris.remove(i);
                        break;
                    }
                }

                for (int i = 0; i < selectedFiles.size(); i++) {
                    if (position == i) {
                        selectedFiles.remove(i);
                        break;
                    }
                }

                // setImages followed by notifyDataSetChanged redraws the grid and the counter
                // reflects the shortened Uri list.
                photoAdapter.setImages(selectedUris);
                picNumText.setText("（" + selectedUris.size() + "/" + 4 + "）");
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Four or more new picks replace the current selection instead of adding to it. With
            // two chosen and four picked, the list ends with those four; with one chosen and two
            // picked, it holds three.
            if (uris.size() >= 4) {
                selectedUris.clear();
            }

            selectedUris.addAll(uris);
            photoAdapter.notifyDataSetChanged();
            // Counter comes from the adapter's own count, after the grid has been notified of the
            // change.
            picNumText.setText("（" + photoAdapter.getImageCount() + "/" + 4 + "）");
            // 图片压缩处理
            presenter.compressImages(context, null, uris);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and releases the selection lists and the score holder after the base class has
        // done its own teardown.
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        if (selectedUris != null) {
            selectedUris.clear();
        }
        selectedFiles = null;
        selectedUris = null;
        scoreHolder = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes both the home map page and this page through ActivityStack; returning true
        // stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().finishClass(HomeAMapActivity.class);
            ActivityStack.getInstance().finishClass(OrderEvaluateActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        // Same close path as the back key.
        ActivityStack.getInstance().finishClass(HomeAMapActivity.class);
        ActivityStack.getInstance().finishClass(OrderEvaluateActivity.class);
    }

    @Override
    public void onRightClick(View v) {
    }
}
