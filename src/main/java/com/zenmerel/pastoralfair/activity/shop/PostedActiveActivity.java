/*
 * Hosts three activity-type fragments in one container and switches between them with a three-tab
 * TabLayout. Each fragment is created and added only the first time its tab is chosen; after that
 * it is hidden and shown rather than replaced, so it keeps its state. The same tags are used when
 * adding fragments and when recovering them after the activity is recreated.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.zenmerel.pastoralfair.fragment.posted.FourActiveFragment;
import com.zenmerel.pastoralfair.fragment.posted.OneActiveFragment;
import com.zenmerel.pastoralfair.fragment.posted.ThreeActiveFragment;

public class PostedActiveActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.posted_active_tablayout)
    TabLayout tabLayout;

    /**
     * Each stays null until its tab is first shown or until it is recovered by tag.
     */
    private OneActiveFragment oneFragment;
    private ThreeActiveFragment threeFragment;
    private FourActiveFragment fourFragment;
    private FragmentTransaction transaction;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posted_active);
        ButterKnife.bind(this);

        initView();
        manager = getSupportFragmentManager();
        // 重建时取回恢复的fragment，不再叠加新的
        oneFragment = (OneActiveFragment) manager.findFragmentByTag("OneActiveFragment");
        threeFragment = (ThreeActiveFragment) manager.findFragmentByTag("ThreeActiveFragment");
        fourFragment = (FourActiveFragment) manager.findFragmentByTag("FourActiveFragment");
        transaction = manager.beginTransaction();
        initTab();
        // Called directly because initTab selects tab 0 before the listener is attached, so no
        // selection callback fires for it.
        startFragment(0);

    }

    private void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("发布活动");
    }


    private void startFragment(int index) {
        // A new transaction each time, since a committed transaction cannot be reused.
        transaction = manager.beginTransaction();
        // Every existing fragment is hidden first, so after the commit only the chosen one is
        // visible.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (oneFragment != null) {
                    transaction.show(oneFragment);
                } else {
                    oneFragment = new OneActiveFragment();
                    transaction.add(R.id.posted_active_container, oneFragment, "OneActiveFragment");
                }
                break;
            case 1:
                if (threeFragment != null) {
                    transaction.show(threeFragment);
                } else {
                    threeFragment = new ThreeActiveFragment();
                    transaction.add(R.id.posted_active_container, threeFragment, "ThreeActiveFragment");
                }
                break;
            case 2:
                if (fourFragment != null) {
                    transaction.show(fourFragment);
                } else {
                    fourFragment = new FourActiveFragment();
                    transaction.add(R.id.posted_active_container, fourFragment, "FourActiveFragment");
                }
                break;
        }
        // Unlike commit, this does not throw if the activity state was already saved, but such a
        // change may be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }
        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }

    }


    private void initTab() {
        // Tab positions 0, 1 and 2 map to the One, Three and Four fragments through startFragment.
        tabLayout.addTab(tabLayout.newTab().setText("限时抢购"), 0, true);
        tabLayout.addTab(tabLayout.newTab().setText("打折优惠"), 1);
        tabLayout.addTab(tabLayout.newTab().setText("优惠券"), 2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        startFragment(0);
                        break;
                    case 1:
                        startFragment(1);
                        break;
                    case 2:
                        startFragment(2);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
