/*
 * Sets up an order screen. onCreate reads orderId and orderMoney from the intent extras when there
 * are any. initView then looks up the views by id: the address row, name, phone, freight and total
 * price texts, the commit button, the order list and the ticket switch.
 */
package com.zenmerel.pastoralfair.activity.buyer;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;

public class OrderInfoActivity extends BaseActivity {

    private ExpandableListView exListView;
    private TextView mTvCommit;
    /**
     * Both stay null when the intent carries no extras.
     */
    private String orderId;
    private String orderMoney;
    private TextView mTvAddress;
    private TextView mTvName;
    private TextView mTvTelPhone;
    private TextView mTvYunfei;
    private TextView mTvTotalPrice;
    private RelativeLayout mRlSelectAddress;
    private Switch mTicketSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            orderId = bundle.getString("orderId");
            orderMoney = bundle.getString("orderMoney");
        }

        initView();
    }

    private void initView() {
        mRlSelectAddress = (RelativeLayout) findViewById(R.id.rv_order_select_address);

        mTvAddress = (TextView)findViewById(R.id.tv_order_address);
        mTvName = (TextView)findViewById(R.id.tv_order_name);
        mTvTelPhone = (TextView)findViewById(R.id.tv_order_tel_phone);
        mTvYunfei = (TextView)findViewById(R.id.tv_order_yunfei_price);
        mTvTotalPrice = (TextView)findViewById(R.id.tv_order_total_price);
        mTvCommit = (TextView)findViewById(R.id.tv_order_commit);
        exListView = (ExpandableListView)findViewById(R.id.exList_order_list);
        mTicketSwitch = (Switch)findViewById(R.id.switch_order_ticket);

    }

    /**
     * Only tv_order_commit has a case, and it takes no action; any other view id falls through.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_commit:
                break;
        }
    }
}
