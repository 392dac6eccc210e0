/*
 * Drives the countdown shown on an SMS-code button: while ticking, the button is grey, can't be
 * clicked and shows the seconds left; on finish, its label, clickability and main background come
 * back.
 */
package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.lorrenor.charge.user.R;

public class SmsCountDownTimer extends CountDownTimer {
    private Context context;
    private Button button;

    /**
     * Leaves context and button null, so onTick and onFinish need the four-argument constructor.
     */
    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public SmsCountDownTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background));
        button.setClickable(false);
        // Integer division drops the fraction, so 59500 ms left shows as "(59)".
        button.setText("(" + millisUntilFinished / 1000 +")秒后\n重新发送");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");

        button.setClickable(true);
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.main_background));
    }
}
