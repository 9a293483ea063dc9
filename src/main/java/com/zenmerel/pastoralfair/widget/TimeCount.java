package com.zenmerel.pastoralfair.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts the get-code button down after a code was sent; it can be tapped again when done.
 */
public class TimeCount extends CountDownTimer {
    private final TextView button;

    public TimeCount(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setClickable(true);
    }
}
