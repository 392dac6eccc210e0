/*
 * Shows the "mine" tab: a header with the avatar, the nickname, a masked phone number and the
 * coupon and score counts, above a two-group menu of entries. The profile is fetched through
 * presenter.loadFm on resume while logged in, on pull-to-refresh and after some bus events. The
 * answer comes back through showFm or showFmFailure. Most menu taps and header taps go through
 * startPageIfLoggedIn, which sends logged-out users to the login page. onMessage keeps the header,
 * the message badge and the members-only report entry in chargeItems up to date. initView must run
 * first, because it creates badgeView and sets userManager, which the other methods read.
 */
package com.lorrenor.charge.user.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AgreementUrls;

import androidx.annotation.NonNull;

import badge.BadgeHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.ShareInfo;
import com.lorrenor.charge.user.tcp.domain.bean.PayResult;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.login.activity.PayForLoginActivity;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.mine.activity.AddSuggestActivity;
import com.lorrenor.charge.user.ui.mine.activity.CompanyCarActivity;
import com.lorrenor.charge.user.ui.mine.activity.MessageCenterActivity;
import com.lorrenor.charge.user.ui.mine.activity.MyCollectActivity;
import com.lorrenor.charge.user.ui.mine.activity.MyCommentListActivity;
import com.lorrenor.charge.user.ui.mine.activity.NoFeelPayActivity;
import com.lorrenor.charge.user.ui.mine.activity.UserCouponActivity;
import com.lorrenor.charge.user.ui.mine.activity.car.MyCarActivity;
import com.lorrenor.charge.user.ui.mine.activity.invoice.InvoiceHistoryActivity;
import com.lorrenor.charge.user.ui.mine.adapter.MineSectionAdapter;
import com.lorrenor.charge.user.ui.mine.model.MineViewListItem;
import com.lorrenor.charge.user.ui.mine.presenter.MinePresenter;
import com.lorrenor.charge.user.ui.mine.setting.activity.EditInfoActivity;
import com.lorrenor.charge.user.ui.mine.setting.activity.SettingActivity;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.web.CustomerServiceActivity;
import com.lorrenor.charge.user.ui.widget.bageview.BadgeFactory;
import com.lorrenor.charge.user.ui.widget.bageview.BadgeView;
import com.lorrenor.charge.user.ui.widget.dialog.ShareBottomDialog;
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.contract.PersonalFmContract;

import event.ChangeEvent;
import event.EditInfoEvent;
import event.RefreshEvent;
import event.RxRefreshEvent;

import fragment.MineItemListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MineFragment extends BaseLocationFragment<MinePresenter, PersonalFmContract.PersonalFmView> implements PersonalFmContract.PersonalFmView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.photo_personal)
    CircleImageView photoPersonal; //头像
    @BindView(R.id.name_text)
    TextView nameText; //姓名
    @BindView(R.id.phone_text)
    TextView phoneText; //电话
    @BindView(R.id.coupon_text)
    TextView couponText; //优惠券数量
    @BindView(R.id.integral_text)
    TextView integralText; //积分数量
    @BindView(R.id.message_icon)
    ImageView messageView;
    @BindView(R.id.recycler_view)
    RecyclerView viewRecycler;

    /**
     * Holds the two menu groups handed to menuAdapter. onMessage passes this same list again after
     * changing chargeItems inside it.
     */
    private List<MineViewListItem> menuGroups = new ArrayList<>();
    /**
     * chargeItems is a field, unlike carItems, so onMessage can later add or remove the
     * report entry.
     */
    List<MineViewListItem.DataBean> chargeItems = new ArrayList<>();
    /**
     * Set only in initView. Until then it is null, so the methods that read it depend on initView
     * having run.
     */
    private UserCache userManager;
    MineSectionAdapter menuAdapter;
    /**
     * Created hidden in initView. It is bound to messageView only when the unread message count is
     * above zero.
     */
    private BadgeView badgeView;

    /**
     * Resets the header to the placeholder avatar, zero counts and empty texts. showFmFailure
     * calls it for every failure except code 401, so stale profile data is not left on screen.
     */
    private void clearUserInfo() {
        ImageLoadUtils.loadImageWithPlaceholder(Glide.with(context), R.drawable.round_white_background1, photoPersonal, R.drawable.round_white_background1);

        couponText.setText("0");
        integralText.setText("0");
        nameText.setText("");
        phoneText.setText("");
    }

    /**
     * Builds both menu groups and installs the click routing. It reads userManager.isMember(), so
     * initView assigns userManager before calling it.
     */
    private void initMenu() {
        viewRecycler.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        menuAdapter = new MineSectionAdapter(context);
        viewRecycler.setAdapter(menuAdapter);

        if (menuGroups == null) {
            menuGroups = new ArrayList<>();
        }

        List<MineViewListItem.DataBean> carItems = new ArrayList<>();
        carItems.add(new MineViewListItem.DataBean("我的车辆", R.drawable.car_list_icon));
        carItems.add(new MineViewListItem.DataBean("无感支付", R.drawable.no_feel_icon));
        carItems.add(new MineViewListItem.DataBean("企业车辆",  R.drawable.company_car_icon));

        chargeItems.add(new MineViewListItem.DataBean("我的收藏", R.drawable.collect_list_icon));
        chargeItems.add(new MineViewListItem.DataBean("我的评论", R.drawable.comment_icon));
        chargeItems.add(new MineViewListItem.DataBean("开票历史",  R.drawable.invoice_his_icon));
        chargeItems.add(new MineViewListItem.DataBean("代付", R.drawable.charge_price_icon));
        chargeItems.add(new MineViewListItem.DataBean("客服中心",  R.drawable.customer_icon));
        chargeItems.add(new MineViewListItem.DataBean("意见反馈",R.drawable.suggest_icon));
        chargeItems.add(new MineViewListItem.DataBean("设置", R.drawable.setting_icon));
        // The report entry exists only for members. The contains check, which depends on DataBean
        // equality, keeps at most one such entry, and onMessage toggles it later.
        if(userManager.isMember()){
            MineViewListItem.DataBean dataBean = new MineViewListItem.DataBean("报表查看",  R.drawable.personal_baobiao_icon);
            if(!chargeItems.contains(dataBean)){
                chargeItems.add(dataBean);
            }
        }

        // Index 0 adds the vehicle group and index 1 the charging group, so the loop order is the
        // display order of the sections.
        for (int i = 0; i < 2; i++) {
            MineViewListItem item = null;
            if (i == 0) {
                item = new MineViewListItem("车辆管理", carItems);
            } else if (i == 1) {
                item = new MineViewListItem("充电管理", chargeItems);
            } else {
                continue;
            }
            menuGroups.add(item);
        }
        menuAdapter.setItems(menuGroups);
        // Routing matches on the label text, so each string here must equal, character for
        // character, the label used when the entry was built. An entry whose label matches no
        // branch does nothing.
        menuAdapter.setOnItemClickListener(new MineItemListener() {
            @Override
            public void onDataSelected(MineViewListItem.DataBean data) {
                String name = data.getName();
                if (TextUtils.isEmpty(name)) {
                    return;
                }

                if (name.equals("我的车辆")) {
                    startPageIfLoggedIn(MyCarActivity.class);
                } else if (name.equals("无感支付")) {
                    startPageIfLoggedIn(NoFeelPayActivity.class);
                } else if (name.equals("企业车辆")) {
                    // The company car page first needs the camera permission. The login
                    // check happens only after the permission result.
                    new com.tbruyelle.rxpermissions2.RxPermissions(activity)
                            .requestEach(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                            .map(permission -> permission.granted)
                            .subscribe(aBoolean -> onPermissionResult(aBoolean));
                } else if (name.equals("我的收藏")) {
                    // This entry, like the others that call startPageIfLoggedIn, opens the login
                    // page instead when the user is not logged in.
                    startPageIfLoggedIn(MyCollectActivity.class);
                } else if (name.equals("我的评论")) {
                    startPageIfLoggedIn(MyCommentListActivity.class);
                } else if (name.equals("开票历史")) {
                    startPageIfLoggedIn(InvoiceHistoryActivity.class);
                } else if (name.equals("申请退款")) {
                    // no action for this entry
                }else if(name.equals("客服中心")){
                    startPageIfLoggedIn(CustomerServiceActivity.class);
                }else if(name.equals("意见反馈")){
                    startPageIfLoggedIn(AddSuggestActivity.class);
                } else if (name.equals("设置")) {
                    startPageIfLoggedIn(SettingActivity.class);
                } else if (name.equals("代付")) {
                    // Opens the pay-for-others login page without any login check.
                    ActivityNavigator.startActivity(context, PayForLoginActivity.class);
                } else if(name.equals("报表查看")){
                    // The report page opens in the web activity, with its address under the key
                    // "smsUrl". It has no login check either, because the entry is shown only to
                    // members.
                    Bundle bundle = new Bundle();
                    bundle.putString("smsUrl", AgreementUrls.REPORT_URL);
                    ActivityNavigator.startActivity(context, AgentWebActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Receives only the CAMERA result, because the storage result is filtered out upstream. When
     * the camera permission is granted, the usual login check follows. When it is denied, a tip
     * dialog asks the user to enable it.
     */
    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            startPageIfLoggedIn(CompanyCarActivity.class);
        } else {
            BaseActivity.showPermissionTip(activity, "请打开相机权限，否则您无法使用该功能");
        }
    }

    /**
     * Centralises the login gate: a logged-out user always lands on LoginActivity, and the
     * requested class is never started.
     */
    private void startPageIfLoggedIn(Class<?> cls) {
        if (!userManager.isLoggedIn()) {
            ActivityNavigator.startActivity(context, LoginActivity.class);
        } else {
            ActivityNavigator.startActivity(context, cls);
        }
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    private void showUserInfo(PersonalFmBean.DataBean data) {
        nameText.setText(data.getUserNickName());
        // getUserTel must not be null here, because replaceAll is called on it. For example,
        // 13812345678 becomes 138****5678. A value without eleven consecutive digits is left
        // unchanged.
        String phone = data.getUserTel();
        // mask the middle four digits of the phone number
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        phoneText.setText(phone);
        // Concatenating with "" turns the counts into strings before they are set on the text
        // views.
        couponText.setText(data.getUserCoupon() + "");
        integralText.setText(data.getUserScore() + "");

        ImageLoadUtils.loadCircleImage(Glide.with(context), data.getUserAvatar(), photoPersonal, R.drawable.round_white_background1);
    }

    @Override
    public void initView(View view, @NonNull Bundle savedInstanceState) {
        // The badge is created and hidden before the menu is built, so no badge appears until
        // onResume2 or an RxRefreshEvent binds it.
        setHasOptionsMenu(true);
        badgeView = BadgeFactory.create(getContext());
        badgeView.hide();
        userManager = UserCache.getInstance();

        initMenu();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When checkNetworkAndRefresh returns false, the listener returns early and no
                // request is sent.
                if (!checkNetworkAndRefresh(MineFragment.this.refreshLayout)) {
                    return;
                }
                presenter.loadFm();
            }
        });
    }

    public void onRefreshDone() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_mine_layout;
    }

    @Override
    public void showFm(PersonalFmBean.DataBean data) {
        // The refresh is finished first, so the spinner stops even when data is null.
        finishRefreshing(refreshLayout);
        if (data != null) {
            // Caching the data in userManager lets onMessage redraw the header on a PayResult
            // without a new request.
            userManager.setPersonalInfo(data);
            showUserInfo(data);
        }
    }

    @OnClick({R.id.coupon_text, R.id.coupon_linear})
    public void couponClick() {
        startPageIfLoggedIn(UserCouponActivity.class);
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @OnClick(R.id.photo_personal)
    public void imageClick() {
        startPageIfLoggedIn(EditInfoActivity.class);
    }

    @Override
    public void onResume2() {
        // The badge is rebound only when the count is positive. A count of zero leaves its current
        // state as it is.
        if (userManager.getMsgCenterCount() > 0) {
            badgeView.setTextColor(-1)
                    .setPadding(14, 14)
                    .setBackgroundColor(-65536)
                    .setTextSize(8)
                    .setGravity(8388661)
                    .setBadgeNumber(userManager.getMsgCenterCount())
                    .setBadgeStyle(1)
                    .setMargins(1, 1)
                    .bindTarget(messageView);
        }

        // Logged-out users skip the profile request, so the header keeps whatever it shows.
        if (!userManager.isLoggedIn()) {
            return;
        }

        presenter.loadFm();
    }

    @Override
    public void showFmFailure(int code, String message) {
        finishRefreshing(refreshLayout);
        // Code 401 is handed to the auth dialog and returns before clearUserInfo, so the header is
        // not cleared in that case.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, message);
            return;
        }
        clearUserInfo();
        if(code == 104){
            // The current activity is matched by its simple class name before the cast. A toast
            // appears only on MainActivity when its page index is not 0, and other activities get
            // none.
            Activity currentActivity = ActivityHolder.getInstance().getActivity();
            String simpleName = currentActivity.getClass().getSimpleName();
            if(simpleName.equals("MainActivity")){
                MainActivity mainActivity = (MainActivity) currentActivity;
                int currentPageIndex = mainActivity.getCurrentPageIndex();
                if(currentPageIndex==0){
                    return;
                }
                ToastUtils.showCenterLongToast(context,message);
            }
        }else{
            Activity currentActivity = ActivityHolder.getInstance().getActivity();
            String simpleName = currentActivity.getClass().getSimpleName();
            if(simpleName.equals("MainActivity")){
                MainActivity mainActivity = (MainActivity) currentActivity;
                int currentPageIndex = mainActivity.getCurrentPageIndex();
                if(currentPageIndex==0){
                    return;
                }
                ToastUtils.showCenterLongToast(context,message);
            }
        }

    }

    @OnClick(R.id.message_icon)
    public void onJoinMessage() {
        startPageIfLoggedIn(MessageCenterActivity.class);
    }

    @OnClick(R.id.share_icon)
    public void onShareClick() {
        // Without cached share info, the dialog still opens, with empty url, title and
        // description.
        ShareInfo shareInfo = userManager.getShareInfo();
        if (shareInfo != null) {
            new ShareBottomDialog(activity, context, shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDesc()).show();
        } else {
            new ShareBottomDialog(activity, context, "", "", "").show();
        }

    }

    /**
     * RxRefreshEvent, PayResult, EditInfoEvent, ChangeEvent of other types and unknown objects all
     * return early. Only ChangeEvent type 1 and RefreshEvent fall through to loadFm at the end.
     */
    @Override
    public void onMessage(Object obj) {
        if (obj instanceof ChangeEvent) {
            ChangeEvent changeEvent = (ChangeEvent) obj;
            // Type 1 re-reads membership, then adds or removes the report entry. Handing the same
            // menuGroups list to the adapter again redraws the menu. Execution then falls through
            // to loadFm.
            if (changeEvent.getType() == 1) {
                if(userManager!=null){
                    MineViewListItem.DataBean dataBean = new MineViewListItem.DataBean("报表查看",  R.drawable.personal_baobiao_icon);
                    if(userManager.isMember()){
                        if(!chargeItems.contains(dataBean)){
                            chargeItems.add(dataBean);
                        }
                    }else{
                        if(chargeItems.contains(dataBean)){
                            chargeItems.remove(dataBean);
                        }
                    }
                    menuAdapter.setItems(menuGroups);
                }
            } else {
                return;
            }
        } else if (obj instanceof EditInfoEvent) {
            EditInfoEvent editInfoEvent = (EditInfoEvent) obj;
            String key = editInfoEvent.getKey();
            // Only the "edt_pic" and "edt_name" keys update the header. Other keys are ignored,
            // and none of them triggers a reload.
            if (key.equals("edt_pic")) {
                ImageLoadUtils.loadCircleImage(Glide.with(context), editInfoEvent.getValue(), photoPersonal, R.drawable.round_white_background1);
            } else if (key.equals("edt_name")) {
                nameText.setText(editInfoEvent.getValue());
            }
            return;
        } else if (obj instanceof RxRefreshEvent) {
            RxRefreshEvent rxRefreshEvent = (RxRefreshEvent) obj;
            // Type 1 rebinds the in-app badge with the current count and sets the launcher icon
            // count. Any other type clears both the badge and the stored count.
            if (rxRefreshEvent.getType() == 1) {
                if(badgeView!=null){
                    int count = userManager.getMsgCenterCount();
                    badgeView.setTextColor(-1)
                            .setPadding(14, 14)
                            .setBackgroundColor(-65536)
                            .setTextSize(8)
                            .setGravity(8388661)
                            .setBadgeNumber(count)
                            .setBadgeStyle(1)
                            .setMargins(1, 1)
                            .bindTarget(messageView);

                    // Xiaomi launchers take the badge through the notification data
                    if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                        // For this one manufacturer, event data, when present, is passed to
                        // setXiaomiBadge together with the count. Otherwise, and on every other
                        // device, setBadgeCount is used.
                        if (rxRefreshEvent.getData() != null) {
                            BadgeHelper.setXiaomiBadge(context, rxRefreshEvent.getData(), count);
                        } else {
                            BadgeHelper.setBadgeCount(context, count);
                        }
                    } else {
                        BadgeHelper.setBadgeCount(context, count);
                    }
                }
                return;
            } else {
                BadgeHelper.clearBadge(context);
                userManager.setMsgCenterCount(0);
                badgeView.hide();
                return;
            }
        } else if (obj instanceof PayResult) {
            // Redraws the header from the cached profile stored by showFm, without going to the
            // network.
            PersonalFmBean.DataBean personalInfo = userManager.getPersonalInfo();
            showUserInfo(personalInfo);
            return;
        }else if(obj instanceof RefreshEvent) {

        } else {
            return;
        }
        // Requests the profile again, so the header reflects any change made on the server.
        presenter.loadFm();
    }
}
