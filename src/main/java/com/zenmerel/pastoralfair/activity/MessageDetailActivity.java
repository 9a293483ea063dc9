/*
 * Shows one message's title, time and content, taken from the MessageBean.BeanData that
 * MessageActivity puts in the "data" extra. The back button only finishes this screen.
 */
package com.zenmerel.pastoralfair.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.MessageBean;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_message_detail_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_detail_time)
    TextView tvMessageTime;
    @BindView(R.id.tv_message_detail_content)
    TextView tvMessageContent;

    private MessageBean.BeanData beanData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Read before initView, which fills the title, content and time views from this object.
        beanData = (MessageBean.BeanData)getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("消息详情");

        tvMessageTitle.setText(beanData.getTitle());
        tvMessageContent.setText(beanData.getContent());
        tvMessageTime.setText(beanData.getSend_time());
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                // Finishing returns to the message list, which stays as it was when this screen
                // opened.
                finish();
                break;
        }
    }


}
