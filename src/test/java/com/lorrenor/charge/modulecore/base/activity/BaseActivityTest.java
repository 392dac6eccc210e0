package com.lorrenor.charge.modulecore.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class TestPresenter extends BasePresenter<MvpModel, LoadingView> {
        TestPresenter(LoadingView view) {
            super(view);
        }

        @Override
        public void start() {
        }

        LoadingView getView() {
            return view;
        }
    }

    public static class TestActivity extends BaseActivity<TestPresenter, LoadingView> {
        Button sureBtn;
        final List<String> hooks = new ArrayList<>();

        @Override
        public int getLayoutId(Bundle savedInstanceState) {
            return R.layout.content_button_dialog;
        }

        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter(this);
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            hooks.add("initView:" + sureBtn.getText());
        }

        @Override
        public void initData() {
            hooks.add("initData:" + (presenter != null));
        }
    }

    /** What butterknife's processor would generate for TestActivity. */
    public static class TestActivity_ViewBinding implements Unbinder {
        public TestActivity_ViewBinding(TestActivity target, View source) {
            target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        }

        @Override
        public void unbind() {
        }
    }

    @Test
    public void screenGetsLayoutBoundViewsAndPresenterBeforeItsHooks() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertSame(activity, activity.presenter.getView());
        assertEquals(List.of("initView:确定", "initData:true"), activity.hooks);
    }
}
