/*
 * Shows the payment result screen, titled 支付结果. Tapping the lv_pay_ok view clears the order id and
 * amount held in the static PayResult fields, posts a sticky EventInfo carrying 99 on the default
 * EventBus, and closes the screen.
 */
package com.zenmerel.pastoralfair.activity.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */

public class PayResultActivity extends BaseActivity {
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        
        ((TextView) findViewById(R.id.tv_middle_title)).setText("支付结果");
    
        findViewById(R.id.lv_pay_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayResult.wxpayTempOrderid = "";
                PayResult.wxpayTempMenoy = "";
                // Because the event is sticky, a subscriber that registers after this post still
                // receives it.
                EventBus.getDefault().postSticky(new EventInfo(99));
                finish();
            }
        });
    }
}
