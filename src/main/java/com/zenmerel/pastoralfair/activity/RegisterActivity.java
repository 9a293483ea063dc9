/*
 * Shows the registration screen with buyer and seller tabs, each hosting its own fragment in
 * register_container. onCreate first looks up fragments by the tags buyer and seller, so fragments
 * the FragmentManager restored after recreation are reused, not added twice. It then selects the
 * buyer tab. Each tab tap calls clickPosition for the tab styling and creatFragment to hide both
 * fragments and show or create the chosen one; both take the same position, 0 for buyer and 1 for
 * seller.
 */
package com.zenmerel.pastoralfair.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.fragment.register.BuyersRegisterFragment;
import com.zenmerel.pastoralfair.fragment.register.SellerRegisterFragment;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {


    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.btn_buyer)
    TextView btnBuyer;
    @BindView(R.id.view_line_buyer)
    View lineBuyer;
    @BindView(R.id.btn_selller)
    TextView btnSelller;
    @BindView(R.id.view_line_seller)
    View lineSeller;


    /**
     * Support FragmentManager from onCreate. The two fragment fields stay null until created or
     * found by tag.
     */
    private FragmentManager fragmentManager;
    private BuyersRegisterFragment buyerFragment;
    private SellerRegisterFragment sellerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("注册");
        //获取Fragment管理者
        fragmentManager = getSupportFragmentManager();
        // Null when not previously added, which makes creatFragment create the fragment the first
        // time it is shown.
        buyerFragment = (BuyersRegisterFragment) fragmentManager.findFragmentByTag("buyer");
        sellerFragment = (SellerRegisterFragment) fragmentManager.findFragmentByTag("seller");
        clickPosition(0);
        creatFragment(0);

    }

    /**
     * Hides whichever fragments exist, then adds the chosen one with its loadType argument and tag
     * on first use, or shows it afterward. Example: starting on buyer, tapping seller hides buyer,
     * creates the seller fragment with loadType 1 and adds it under the tag seller. Tapping buyer
     * again hides both and shows buyer. A position other than 0 or 1 only hides.
     */
    private void creatFragment(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (position) {
            case 0:
                if (buyerFragment == null) {
                    buyerFragment = new BuyersRegisterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("loadType", 0);
                    buyerFragment.setArguments(bundle);
                    ft.add(R.id.register_container, buyerFragment, "buyer");
                } else {
                    ft.show(buyerFragment);
                }
                break;
            case 1:
                if (sellerFragment == null) {
                    sellerFragment = new SellerRegisterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("loadType", 1);
                    sellerFragment.setArguments(bundle);
                    ft.add(R.id.register_container, sellerFragment, "seller");
                } else {
                    ft.show(sellerFragment);
                }
                break;
        }
        // Unlike commit, this does not throw if the activity state is already saved, but such a
        // change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏
     *
     * @param ft
     */
    private void hideFragments(FragmentTransaction ft) {
        if (buyerFragment != null) {
            ft.hide(buyerFragment);
        }
        if (sellerFragment != null) {
            ft.hide(sellerFragment);
        }

    }

    /**
     * Only styles the tabs. The active one is green with its underline visible; the other uses
     * all_textcolor with its underline INVISIBLE, so the underline keeps its layout space.
     */
    private void clickPosition(int position) {
        switch (position) {
            case 0:
                btnBuyer.setTextColor(getResources().getColor(R.color.green));
                btnSelller.setTextColor(getResources().getColor(R.color.all_textcolor));
                lineBuyer.setVisibility(View.VISIBLE);
                lineSeller.setVisibility(View.INVISIBLE);
                break;
            case 1:
                btnBuyer.setTextColor(getResources().getColor(R.color.all_textcolor));
                btnSelller.setTextColor(getResources().getColor(R.color.green));
                lineBuyer.setVisibility(View.INVISIBLE);
                lineSeller.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_buyer, R.id.btn_selller})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buyer:
                clickPosition(0);
                creatFragment(0);
                break;
            case R.id.btn_selller:
                clickPosition(1);
                creatFragment(1);
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment references when the activity is destroyed.
        buyerFragment = null;
        sellerFragment = null;
    }
}
