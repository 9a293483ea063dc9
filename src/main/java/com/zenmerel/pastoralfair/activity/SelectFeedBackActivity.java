/*
 * Shows six fixed feedback-type buttons and returns the picked type's label to the calling screen.
 * A tap stores the label in the "typeName" extra, sets result code 343 and closes, so the caller
 * reads it in onActivityResult. The back arrow closes without setting a result.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;

public class SelectFeedBackActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.btn_feedback_type1)
    TextView btnFeedbackType1;
    @BindView(R.id.btn_feedback_type2)
    TextView btnFeedbackType2;
    @BindView(R.id.btn_feedback_type3)
    TextView btnFeedbackType3;
    @BindView(R.id.btn_feedback_type4)
    TextView btnFeedbackType4;
    @BindView(R.id.btn_feedback_type5)
    TextView btnFeedbackType5;
    @BindView(R.id.btn_feedback_type6)
    TextView btnFeedbackType6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        // The title is set here in code rather than read from the layout.
        tvMiddleTitle.setText("选择反馈类型");
    }

    @OnClick({R.id.btn_feedback_type1, R.id.btn_feedback_type2, R.id.btn_feedback_type3, R.id.btn_feedback_type4,
            R.id.btn_feedback_type5, R.id.btn_feedback_type6})
    public void onViewClicked(View view) {
        // Each button maps to a fixed label under the single key "typeName", so the caller only
        // needs to read that one extra.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_feedback_type1:
                intent.putExtra("typeName", "发货");
                break;
            case R.id.btn_feedback_type2:
                intent.putExtra("typeName", "退款退货");
                break;
            case R.id.btn_feedback_type3:
                intent.putExtra("typeName", "商品");
                break;
            case R.id.btn_feedback_type4:
                intent.putExtra("typeName", "APP功能体验");
                break;
            case R.id.btn_feedback_type5:
                intent.putExtra("typeName", "活动");
                break;
            case R.id.btn_feedback_type6:
                intent.putExtra("typeName", "其他");
                break;
            default:
                intent.putExtra("typeName", "其他");
                break;
        }
        // The caller has to check for result code 343, not RESULT_OK, to tell that a type was
        // chosen.
        setResult(343, intent);
        finish();
    }


    /**
     * Finishing without setResult sends the caller the default cancelled result, so it can tell a
     * back press from a choice.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
