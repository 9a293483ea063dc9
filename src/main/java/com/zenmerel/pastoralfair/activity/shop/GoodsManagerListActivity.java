/*
 * Shows a goods management menu in which two rows each open ShopWebActivity on a web page for the
 * current shop, and the back button closes the screen. The shop id is read once in initView and
 * appended to the address constant for the row that was tapped.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;

public class GoodsManagerListActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.rel_goodsmanage_onsale)
    RelativeLayout relOnsale;
    @BindView(R.id.rel_goodsmanage_notsale)
    RelativeLayout relNotsale;
    /**
     * Read once in initView under the key "userShopId" and concatenated directly onto both page
     * addresses.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsmanager_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        shopId = SPUtils.getInstance().getString("userShopId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("商品管理");
    }

    @OnClick({R.id.rel_goodsmanage_onsale, R.id.rel_goodsmanage_notsale, R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_goodsmanage_onsale:
                Intent intent = new Intent(GoodsManagerListActivity.this, ShopWebActivity.class);
                // The page address is the GOODSHANGJIA constant with the shop id appended; the
                // other row uses GOODSXIAJIA the same way.
                intent.putExtra("url", Constant.GOODSHANGJIA + shopId);
                // The title goes under the key "tittle", spelled as written, so the receiving
                // screen has to use that exact key.
                intent.putExtra("tittle", "在售商品");
                startActivity(intent);
                break;
            case R.id.rel_goodsmanage_notsale:
                Intent intentdown = new Intent(GoodsManagerListActivity.this, ShopWebActivity.class);
                intentdown.putExtra("url",  Constant.GOODSXIAJIA + shopId);
                intentdown.putExtra("tittle", "下架商品");
                startActivity(intentdown);
                break;
            case R.id.title_left_one_btn:
                // Back simply closes the menu; this screen returns no result.
                finish();
                break;
            default:
                break;
        }
    }
}
