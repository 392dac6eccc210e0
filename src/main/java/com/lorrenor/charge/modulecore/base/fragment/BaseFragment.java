/*
 * Ties a fragment's views, presenter, loading dialog and bus subscription to its view lifecycle:
 * onCreateView sets them up and onDestroyView releases them. The loaded flag belongs to the
 * fragment instance and is never reset, so the one-time load does not repeat when the view is
 * recreated while the fragment is kept. getSubject exposes lifecycle events for rxlifecycle.
 */
package com.lorrenor.charge.modulecore.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrenor.charge.modulecore.base.FragmentContract;
import com.lorrenor.charge.modulecore.base.FragmentLifecycleView;
import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.SafeHandler;
import com.lorrenor.charge.modulecore.widget.LoadingDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Fragment基类: inflates getLayoutId(), binds the views, creates the presenter, then runs
 * initView(View, Bundle), initViews(), initData() and initListener(). The first time the page
 * shows it runs onLazyLoad() and loadData(); every time, onResume2(). Bus events go to onMessage.
 */
public abstract class BaseFragment<P extends BasePresenter, V extends LoadingView> extends RxFragment
        implements FragmentLifecycleView, FragmentContract<P>, LoadingView {

    /**
     * A BehaviorSubject replays the latest lifecycle event to each new subscriber.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public Activity activity;
    public Context context;
    protected P presenter;
    /**
     * The handler is created along with the fragment, and all its pending work is removed in
     * onDestroyView.
     */
    public SafeHandler handler = new SafeHandler();
    private View rootView;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private boolean loaded;

    public abstract int getLayoutId();

    @Override
    public int getFragmentLayoutId() {
        return getLayoutId();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getFragmentLayoutId(), container, false);
        // Binding happens before the hooks run, so bound view fields are already set when initView
        // and the later hooks use them.
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        context = getContext();
        presenter = createPresenter();
        initView(rootView, savedInstanceState);
        initView();
        initData();
        initListener();
        // Receives every bus object on the main thread. RxFragment's bindUntilEvent disposes the
        // subscription at DESTROY_VIEW, so a recreated view subscribes again and the old
        // subscription stops.
        RxBus.getInstance().ofType(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(event -> {
                    // An exception from a handler is logged and swallowed, so one bad event does
                    // not end the subscription. The empty error consumer keeps a stream error from
                    // reaching RxJava's default error handler.
                    try {
                        onEvent(event);
                    } catch (Exception e) {
                        Log.e("BaseFragment", "onMessage failed", e);
                    }
                }, e -> { });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In this class, only onResume calls onViewVisible, so every resume counts as the page
        // being shown.
        onViewVisible();
    }

    @Override
    public void onViewVisible() {
        // loaded is set before the hooks run, so a re-entrant call does not load twice. On the
        // first call onLazyLoad and then loadData run; onResume2 runs on every call.
        if (!loaded) {
            loaded = true;
            onLazyLoad();
            loadData();
        }
        onResume2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed first so it does not outlive the view. The unbinder is nulled so
        // a second call skips it. The presenter gets onDestroy before detachView and is then
        // dropped. A null token removes every pending callback and message from the handler.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
            presenter = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    @NonNull
    public final Subject<FragmentEvent> getSubject() {
        // The method is final, so subclasses cannot swap the subject that lifecycle consumers
        // read.
        return lifecycleSubject;
    }

    public View findView(int id) {
        // rootView is set only in onCreateView; a call before that throws NullPointerException.
        return rootView.findViewById(id);
    }

    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public void initListener() {
    }

    public void onLazyLoad() {
    }

    public void loadData() {
    }

    public void onResume2() {
    }

    @Override
    public void onEvent(Object object) {
        onMessage(object);
    }

    public void onMessage(Object msg) {
    }

    @Override
    public void onSuccess(int requestCode, String result) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFinish() {
    }

    public void onNetworkError() {
        // By default, a network error only closes the loading dialog.
        dismissLoading();
    }

    public void onLoadError(int code, String message) {
    }

    public void onResult(Object data) {
    }

    public void onComplete() {
    }

    public void onRetry() {
    }

    @Override
    public void showLoading(boolean visible, String message) {
        // Any open dialog is closed first, so only one loading dialog exists at a time. The
        // visible flag controls cancelability rather than visibility: true lets the user cancel
        // with back or a touch outside. context must already be set by onCreateView.
        dismissLoading();
        loadingDialog = new LoadingDialog.Builder(context)
                .setMessage(message)
                .setCancelable(visible)
                .setCanceledOnTouchOutside(visible)
                .build();
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // The dialog is dismissed only if it is showing. The reference is kept, so a later call
        // checks isShowing again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
