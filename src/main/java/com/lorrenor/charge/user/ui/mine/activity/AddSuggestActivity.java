/*
 * Runs the feedback screen, where the user types text and attaches up to four pictures. The submit
 * button is enabled only while the text has at least 10 characters. Pictures come from the Matisse
 * picker, their Uris go into selectedUris, which is passed to the grid adapter, and their files go
 * to presenter.saveAll. Each file the presenter reports through onFileReady is appended to
 * selectedFiles and updates the counter. Deleting removes the same position from both lists.
 * Submitting shows a thank-you toast and closes the screen.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.ListSpacingDecoration;
import com.lorrenor.charge.user.ui.mine.adapter.PictureGridAdapter;
import com.lorrenor.charge.user.ui.mine.presenter.AddSuggestPresenter;
import com.lorrenor.charge.user.utils.ImageUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import fragment.PicItemClickListener;
import app.contract.FileSaveContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加意见反馈的界面
 */
public class AddSuggestActivity extends ChargeBaseActivity<AddSuggestPresenter, FileSaveContract.FileSaveView> implements FileSaveContract.FileSaveView, TextWatcher, TitleBarListener {

    /**
     * Used when opening the picker and checked in onActivityResult to recognise its result.
     */
    private static final int REQUEST_CODE_CHOOSE = 22;

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.feed_content_view)
    EditText feedContentEdit;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.pic_num)
    TextView picNumText;
    @BindView(R.id.sub_btn)
    Button subBtn;

    private PictureGridAdapter picAdapter;
    /**
     * The same list object is given to the adapter and to setPictures, so changes here appear in
     * the grid after a notify call.
     */
    private List<Uri> selectedUris = new ArrayList<>();
    /**
     * Removal by position in onDeleteClick treats this list as being in the same order as
     * selectedUris.
     */
    private List<File> selectedFiles = new ArrayList<>();

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_suggest_add;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("意见反馈");
        ViewUtils.setEditHint(context, feedContentEdit, R.string.feed_back_string);
        titleBar.setOnTitleBarListener(AddSuggestActivity.this);
        feedContentEdit.addTextChangedListener(this);
        initRecyclerView();
    }

    @Override
    public AddSuggestPresenter createPresenter() {
        return new AddSuggestPresenter(AddSuggestActivity.this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nine characters keep the button disabled and grey; ten or more enable it with the main
        // background.
        if (s.toString().length() >= 10) {
            subBtn.setEnabled(true);
            subBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.main_background));
        } else {
            subBtn.setEnabled(false);
            subBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onFileReady(File file) {
        // Recreates the list if it is null before appending.
        if (selectedFiles == null) {
            selectedFiles = new ArrayList<>();
        }
        selectedFiles.add(file);
        // Three saved files display as " 3/4".
        picNumText.setText(" " + selectedFiles.size() + "/4");
    }

    @Override
    public void showSavedPath(String path) {
    }

    public void dismissLoading2() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Four or more picked images replace the current selection; fewer are appended, so two
            // existing plus two new gives four.
            if (uris.size() >= 4) {
                selectedUris.clear();
            }
            selectedUris.addAll(uris);
            picAdapter.notifyDataSetChanged();

            // The picked paths are turned into File objects so the presenter can save them.
            List<String> filePaths = Matisse.obtainPathResult(data);
            List<File> files = new ArrayList<>();
            for (String path : filePaths) {
                files.add(new File(path));
            }

            presenter.saveAll(context, files);
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Closes this screen through the shared activity stack.
        ActivityStack.getInstance().finishClass(AddSuggestActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick(R.id.sub_btn)
    public void submitCar() {
        ToastUtils.showCenterLongToast(AddSuggestActivity.this, "感谢您的反馈");
        ActivityStack.getInstance().finishClass(AddSuggestActivity.class);

    }

    /**
     * 初始化图片列表
     */
    private void initRecyclerView() {
        // Four columns match the four-picture limit.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new ListSpacingDecoration(6));

        picAdapter = new PictureGridAdapter(context, selectedUris);
        recyclerView.setAdapter(picAdapter);


        picAdapter.setOnItemClickListener(new PicItemClickListener() {
            // With one picture already chosen, the picker is limited to three more.
            @Override
            public void onAddClick(int position) {
                // 最多 4 张，只能选剩余的数量
                ImageUtils.pickImages(activity, REQUEST_CODE_CHOOSE, 4 - selectedUris.size());
            }

            @Override
            public void onDeleteClick(int position) {
                // Both lists must hold an entry at this position, or the removal throws.
                selectedUris.remove(position);
                selectedFiles.remove(position);
                picNumText.setText("(" + selectedFiles.size() + "/4)");
                // Passes the same list back to the adapter before refreshing it.
                picAdapter.setPictures(selectedUris);
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onEventReceived(Object event) {
        // Passes events straight to the base activity's handling.
        super.onEventReceived(event);
    }
}
