/*
 * Base presenter that holds a model and a view, and ties itself to the view's lifecycle when the
 * view is a LifecycleOwner. The constructors check their arguments and store them, then register
 * the presenter with the view's lifecycle. If the model implements LifecycleObserver, it is
 * registered too. Rx subscriptions are collected lazily and cleared on teardown. Messages sent to
 * the handler reach the onMessageReceived hook.
 */
package com.lorrenor.charge.modulecore.base.presenter;

import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.utils.SafeHandler;
import com.google.common.base.Preconditions;

/**
 * MvpPresenter 子类的基类
 * <p>
 * 持有 Model 与 View，View 为 LifecycleOwner 时注册为其生命周期观察者，并在 ON_DESTROY 时注销
 */
public abstract class BasePresenter<M extends MvpModel, V extends LoadingView>
        implements MvpPresenter<V>, LifecycleObserver {
    protected final String tag = getClass().getSimpleName();
    /**
     * Each message goes through SafeHandler's own handling first, then to onMessageReceived, which
     * subclasses override.
     */
    public SafeHandler handler = new SafeHandler() {
        @Override
        public void handleMessage2(Message msg) {
            super.handleMessage2(msg);
            onMessageReceived(msg);
        }
    };
    protected M model;
    protected V view;
    protected io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * 构造方法
     *
     * @param model [需要同步布局生命周期]
     * @param view  [需要同步布局生命周期]
     */
    public BasePresenter(M model, V view) {
        Preconditions.checkNotNull(model, "%s cannot be null",
                MvpModel.class.getName());
        Preconditions.checkNotNull(view, "%s cannot be null",
                LoadingView.class.getName());
        this.model = model;
        this.view = view;
        // Must run after both fields are set, because attachLifecycle reads view and model.
        attachLifecycle();
    }

    /**
     * 构造方法
     *
     * @param view [需要同步布局生命周期]
     */
    public BasePresenter(V view) {
        Preconditions.checkNotNull(view, "%s cannot be null",
                LoadingView.class.getName());
        this.view = view;
        // The model stays null here, so only the presenter is registered, and onDestroy skips
        // model.onDestroy.
        attachLifecycle();
    }

    /**
     * 销毁实际操作方法
     */
    @Override
    public void onDestroy() {
        // Disposables are cleared before the field is nulled, so running subscriptions are
        // disposed rather than orphaned.
        clearDisposables();
        if (model != null) {
            model.onDestroy();
        }
        model = null;
        view = null;
        disposables = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        // This callback only unregisters the presenter and does not call onDestroy(), so model,
        // disposable and handler teardown need an explicit onDestroy() call.
        owner.getLifecycle().removeObserver(this);
    }

    private void attachLifecycle() {
        if (view != null && view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
            if (model != null && model instanceof LifecycleObserver)
                ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleObserver) model);
        }
    }

    @Override
    public void attachView2(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * The container is created on first use, and created again after onDestroy has nulled it.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (null == disposables) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void ensureViewAttached() {
        // Throws once view is null, for example after detachView or onDestroy.
        if (!isViewAttached()) throw new ViewNotAttachedException();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected void onMessageReceived(Message msg) {
    }

    public void clearDisposables() {
        if (disposables != null) {
            // clear() disposes every held subscription but leaves the container usable for later
            // additions.
            disposables.clear();
        }
    }

    @Override
    public abstract void start();

    public static class ViewNotAttachedException extends RuntimeException {
        public ViewNotAttachedException() {
            super("请求数据前请先调用 attachView(MvpView) 方法与View建立连接");
        }
    }
}
