/*
 * Clickable text span that either dials a phone number or opens a link. If the stored string
 * contains a phone number, the span requests READ_PHONE_STATE and CALL_PHONE through RxPermissions
 * and passes the grant result to dialPhone. If the string contains a URL instead, the span starts
 * AgentWebActivity with the string under the "smsUrl" extra. The span is drawn in
 * text_comment_numcolor with no underline.
 */
package fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PhoneClickableSpan extends ClickableSpan {

    /**
     * 电话号码或链接
     */
    private String phoneNumber;

    private Activity activity;

    private Context context;

    public PhoneClickableSpan(Context context, Activity activity, String phoneNumber) {
        this.activity = activity;
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    /**
     * 拨打电话
     *
     * @param isGranted 是否已授予拨号权限
     */
    private void dialPhone(Boolean isGranted) throws Exception {
        if (isGranted) {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
            // placing the call directly.
            Intent intent = new Intent();
            intent.setData(Uri.parse("tel:" + phoneNumber));
            intent.setAction(Intent.ACTION_DIAL);
            activity.startActivity(intent);


        } else {
            BaseActivity.showMessage(activity,"拨号权限未开启，您无法正常使用拨号！");
        }

    }

    @Override
    public void onClick(View widget) {
        // The phone check comes first, so a string matching both checks is dialed rather than
        // opened; a string matching neither check does nothing on click.
        if (ViewUtils.containsPhoneNumber(phoneNumber)) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
                    .subscribe(isGranted -> {
                      dialPhone(isGranted);
                    });
        } else if (ViewUtils.containsUrl(phoneNumber)) {
            Bundle bundle = new Bundle();
            bundle.putString("smsUrl", phoneNumber);
            ActivityNavigator.startActivity(context, AgentWebActivity.class, bundle);

        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, R.color.text_comment_numcolor));
        ds.setUnderlineText(false);
        ds.setAntiAlias(true);
    }
}
