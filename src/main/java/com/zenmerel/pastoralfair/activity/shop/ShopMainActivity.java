/*
 * Hosts the four shop tabs. Each tap builds a fresh fragment and swaps it into
 * main_shop_container, so no tab keeps its state across switches. startFragment owns one
 * transaction per switch: it clears all tab highlights, hides known fragments, replaces the
 * container content, highlights the chosen tab and commits. Back must be pressed twice within 2000
 * ms to exit the whole app.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.fragment.shop.ShopGoodsManagerFragment;
import com.zenmerel.pastoralfair.fragment.shop.ShopHomeFragment;
import com.zenmerel.pastoralfair.fragment.shop.ShopInfoFragment;
import com.zenmerel.pastoralfair.fragment.shop.ShopOrderManagerFragment;
import com.zenmerel.pastoralfair.utils.FinishActivityManager;
import com.zenmerel.pastoralfair.utils.ToastUtils;

public class ShopMainActivity extends BaseActivity {

    @BindView(R.id.ll_one_shop)
    LinearLayout llOne;
    @BindView(R.id.ll_two_shop)
    LinearLayout llTwo;
    @BindView(R.id.ll_three_shop)
    LinearLayout llThree;
    @BindView(R.id.ll_four_shop)
    LinearLayout llFour;

    /**
     * Each field holds the latest instance built for its tab, and stays null until that tab is
     * first opened.
     */
    private Fragment oneFragment, twoFragment, threeFragment, fourFragment;
    private FragmentTransaction transaction;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // The first tab opens on creation, so one fragment is always shown at start.
        startFragment(1);
    }

    @OnClick({R.id.ll_one_shop, R.id.ll_two_shop, R.id.ll_three_shop, R.id.ll_four_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one_shop:
                startFragment(1);
                break;
            case R.id.ll_two_shop:
                startFragment(2);
                break;
            case R.id.ll_three_shop:
                startFragment(3);
                break;
            case R.id.ll_four_shop:
                startFragment(4);
                break;
        }
    }

    /**
     * Tabs are numbered 1 to 4. Any other value, e.g. 5, still clears every highlight, hides
     * existing fragments and commits, but puts nothing new in the container.
     */
    private void startFragment(int i) {
        transaction = manager.beginTransaction();
        llOne.setSelected(false);
        llTwo.setSelected(false);
        llThree.setSelected(false);
        llFour.setSelected(false);
        hideFragments(transaction);
        switch (i) {
            case 1:
                llOne.setSelected(true);
                oneFragment = new ShopHomeFragment();
                // Replace removes the fragments already in the container and adds the new one, so
                // the earlier hide calls do not leave old tabs attached.
                transaction.replace(R.id.main_shop_container, oneFragment);
                break;
            case 2:
                llTwo.setSelected(true);
                twoFragment = new ShopOrderManagerFragment();
                transaction.replace(R.id.main_shop_container, twoFragment);
                break;
            case 3:
                llThree.setSelected(true);
                threeFragment = new ShopGoodsManagerFragment();
                transaction.replace(R.id.main_shop_container, threeFragment);
                break;
            case 4:
                llFour.setSelected(true);
                fourFragment = new ShopInfoFragment();
                transaction.replace(R.id.main_shop_container, fourFragment);
                break;
            default:
                break;
        }
        // Allowing state loss lets a switch after the state has been saved commit instead of
        // throwing; such a switch may be missing when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a hide for each tab fragment created so far; null entries for tabs never opened are
     * skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }
        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }
    }



    //退出
    long exitTime=0;
    /**
     * exitTime starts at 0, so the first back press always shows the toast, stores the time and
     * returns false without calling super. Example: a second press 1500 ms later is within 2000 ms
     * and exits the app; one at 2500 ms shows the toast again and resets the timer. Other keys go
     * straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                return false;
            }
            FinishActivityManager.getManager().exitApp();
        }
        return super.onKeyDown(keyCode, event);
    }

}
