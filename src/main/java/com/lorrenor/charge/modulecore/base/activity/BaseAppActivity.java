package com.lorrenor.charge.modulecore.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrenor.charge.modulecore.base.ActivityContract;
import com.lorrenor.charge.modulecore.base.ActivityLifecycleView;
import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.rxbus.RessultEvent;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.SafeHandler;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.utils.helper.StatusBarHelper;
import com.lorrenor.charge.modulecore.widget.LoadingDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Activity基类
 */
public abstract class BaseAppActivity<P extends BasePresenter, V extends LoadingView> extends RxAppCompatActivity
        implements
        ActivityLifecycleView, ActivityContract<P>, LoadingView
{

    /**
     * Created once per instance and never reassigned. getSubject() always returns this same
     * object.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private Unbinder unbinder;

    public Activity activity;

    public Context context;

    protected CompositeDisposable disposables;

    private LoadingDialog loadingDialog = null;

    private Disposable busDisposable;

    protected P presenter;

    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    private void subscribeBusEvents() {
        // Removing the earlier bus subscription first stops a repeated call from delivering each
        // bus event twice. Other disposables added so far are kept.
        if (busDisposable != null && disposables != null) {
            disposables.remove(busDisposable);
        }
        BaseAppActivity activity=this;
        busDisposable =
                RxBus.getInstance().ofType(Object.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(o -> {
                            try {
                                activity.dispatchBusEvent(o);
                            } catch (Exception ex) {
                                handleBusError(ex);
                            }
                        },
                                e -> {
                                    handleBusError(e);
                                });
        addDisposable(busDisposable);
    }


    /**
     * onEvent receives every bus event. RessultEvent is additionally routed to onSuccess or
     * onFailure after onEvent has run.
     */
    private void dispatchBusEvent(Object event) throws Exception {
        onEvent(event);
        if (event instanceof RessultEvent) {
            RessultEvent mEvent = (RessultEvent) event;
            handleResult(mEvent.bl, mEvent.mRequesCode, mEvent.result);
        }
    }

    private static void handleBusError(Throwable e) throws Exception {
        // 记录事件总线的错误
        Log.e("BaseAppActivity", "bus event error", e);
    }


    /**
     * 处理返回结果
     */
    private void handleResult(boolean flag, int requsetCode, String result) {
        if (flag) {
            onSuccess(requsetCode, result);
        } else {
            onFailure();
        }
    }

    public SafeHandler handler = new SafeHandler() {
        @Override
        public void handleMessage2(Message msg) {
            super.handleMessage2(msg);
            onHandleMessage(msg);
        }
    };

    @Override
    @NonNull
    public final Subject<ActivityEvent> getSubject() {
        return this.lifecycleSubject;
    }

    /**
     * 释放资源
     */
    protected void releaseResources() {
        clearDisposables();
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle outState) {
        // The layout must be set before ButterKnife binds views from it. The presenter exists
        // before initData and initView run, and the bus is subscribed last.
        super.onCreate(outState);
        setPortraitOrientation();
        setContentView(getLayoutId(outState));
        activity = this;
        context = this;
        unbinder = ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);
        this.presenter = (P) this.createPresenter();
        initData(outState);
        initView();
        subscribeBusEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishAllExceptActivity(this);
        releaseResources();
        // Unbinder.EMPTY is never unbound; only a real binding has unbind() called.
        if (unbinder != null && unbinder != Unbinder.EMPTY){
            unbinder.unbind();
        }
        unbinder = null;
        if (this.presenter != null) {
            // onDestroy runs before detachView. Clearing the field makes later calls skip this
            // block.
            this.presenter.onDestroy();
            this.presenter.detachView();
            this.presenter = null;
        }
        if (handler != null) {
            // Passing null removes every pending message and callback, so none run after
            // destruction. onHandleMessage is not reached through this handler afterwards.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public View getContentView() {
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);

    }

    /**
     * 由子类重写，处理 handler 收到的消息
     */
    protected void onHandleMessage(Message msg) {

    }

    /**
     * 设置状态栏颜色、透明度以及是否为亮色状态栏。
     */
    protected void setStatusBarColor(@ColorRes int statusColor, @IntRange(from = 0, to = 255) int statusAlhpa, boolean isLightStatusBar) {
        StatusBarHelper.setColor(this, androidx.core.content.ContextCompat.getColor(this, statusColor), statusAlhpa);
        StatusBarHelper.setLightMode(isLightStatusBar, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so attachView2 is called again after each stop and restart.
        if (this.presenter != null) {
            this.presenter.attachView2(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void setTranslucentStatusBar(Activity activity) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        // From API 21 the transparent color is set directly; older versions use the translucent
        // flag instead.
        if (currentapiVersion >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setPortraitOrientation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public void dismissLoading() {
        // Uses the activity field set in onCreate. No dismiss is attempted while the activity is
        // finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading(boolean visible, String message) {
        // An open dialog is dismissed before being replaced. visible controls only cancelability,
        // not whether the dialog shows.
        dismissLoading();
        loadingDialog = new LoadingDialog.Builder(context)
                .setMessage(message)
                .setCancelable(visible)
                .setCanceledOnTouchOutside(visible)
                .build();
        loadingDialog.show();
    }


    public void setLoadingMessage(String message) {
        if (loadingDialog != null && !TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Throws until showLoading has been called once. The reference is kept after
            // dismissal, so later calls return the old dialog.
            throw new RuntimeException("you yet show smileLoading Dialog ! ");
        }
        return loadingDialog;
    }

    public void addDisposable(Disposable disposable) {
        // The container is created lazily on the first add.
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

}
