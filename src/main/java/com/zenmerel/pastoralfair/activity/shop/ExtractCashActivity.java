/*
 * Runs the shop's cash withdrawal screen, with two tabs, withdraw and details, each backed by a
 * fragment placed in fv_content. A fragment is created the first time its tab is shown, and after
 * that it is only hidden and shown, so it keeps its state across tab switches. On recreation the
 * fragments the FragmentManager restored are looked up by tag before the first showFragment call,
 * so that new copies are not added on top of them.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.fragment.shop.ExtractCashDetailedFragment;
import com.zenmerel.pastoralfair.fragment.shop.ExtractCashFragment;

/**
 * 店铺提现
 */
public class ExtractCashActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.id_tab_tixian)
    TabLayout mTabLayout;

    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Null until found by tag or first shown; the tag strings in onCreate and showFragment must
     * match for the lookup to work.
     */
    private Fragment tixianFragment;
    private Fragment mingxiFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_cash);
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        // 重建时取回恢复的fragment，不再叠加新的
        tixianFragment = manager.findFragmentByTag("ExtractCashFragment");
        mingxiFragment = manager.findFragmentByTag("ExtractCashDetailedFragment");
        initView();

        // The first tab is selected in initView before the listener is attached, so no callback
        // fires for it and this call is what shows the first fragment.
        showFragment(0);
    }

    private void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("提现");

        // Selected here while no listener exists yet.
        mTabLayout.addTab(mTabLayout.newTab().setText("提现"), 0, true);
        mTabLayout.addTab(mTabLayout.newTab().setText("明细"), 1);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 and 1 follow the order the tabs were added; any other position would
                // hide both fragments and show none.
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // 隐藏fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip a fragment that has not been created yet.
        if (tixianFragment != null) {
            transaction.hide(tixianFragment);
        }
        if (mingxiFragment != null) {
            transaction.hide(mingxiFragment);
        }
    }

    // 根据顶部tablayout的位置显示对应的fragment
    private void showFragment(int position) {
        // A new transaction is begun on each call and committed at the end of this method.
        transaction = manager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                // Lazy creation: add with a tag the first time, and only show afterwards.
                if (tixianFragment == null) {
                    tixianFragment = new ExtractCashFragment();
                    transaction.add(R.id.fv_content, tixianFragment, "ExtractCashFragment");
                } else {
                    transaction.show(tixianFragment);
                }
                break;
            case 1:
                if (mingxiFragment == null) {
                    mingxiFragment = new ExtractCashDetailedFragment();
                    transaction.add(R.id.fv_content, mingxiFragment, "ExtractCashDetailedFragment");
                } else {
                    transaction.show(mingxiFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction rather than applying it at once.
        transaction.commit();
    }


    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }
}
