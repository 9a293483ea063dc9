/*
 * Hosts the buyer home screen: a row of five tabs, each backed by its own child fragment shown
 * inside R.id.home_fragment_content. Children are looked up by tag in the activity's fragment
 * manager, so any that survived a recreation are reused. A missing child is created only when its
 * tab is first shown. Each tab switch hides every known child and then shows or adds the selected
 * one in a single transaction. The search field opens SearchActivity.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.SearchActivity;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.ToastUtils;

public class HomeFragment extends Fragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.id_tablayout)
    TabLayout mTabLayout;


    /**
     * Holds the most recent transaction; it is begun and committed inside showFragment and is not
     * used elsewhere.
     */
    private FragmentTransaction transaction;
    /**
     * Each field stays null until its child is found by tag or first added; hideFragments and
     * showFragment treat null as not yet added.
     */
    private Fragment recommentFragment, allGoodsFragment, snapUpFragment, discountFragment;
    private FragmentManager manager;
    private Fragment quanFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        ivBack.setVisibility(View.GONE);
        ivNews.setVisibility(View.GONE);
        // The activity's fragment manager is used, so the children are added to the activity's
        // fragment manager, which also restores them when the activity is recreated.
        manager = getActivity().getSupportFragmentManager();
        // These tags must match the ones given to add in showFragment, or a recreated screen would
        // add a second copy of a child over the restored one.
        recommentFragment = manager.findFragmentByTag("recommend");
        allGoodsFragment = manager.findFragmentByTag("all_goods");
        snapUpFragment = manager.findFragmentByTag("snap_up");
        discountFragment = manager.findFragmentByTag("discount");
        quanFragment = manager.findFragmentByTag("quan");
        initTab();
        // Shows the first child directly, because the tab listener is registered only after the
        // first tab is already selected, so no selection event fires for it.
        showFragment(0);
        return view;
    }

    /**
     * Hides each existing child but keeps it, so switching back to a tab keeps its state instead
     * of rebuilding it.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (recommentFragment != null) {
            transaction.hide(recommentFragment);
        }
        if (allGoodsFragment != null) {
            transaction.hide(allGoodsFragment);
        }
        if (snapUpFragment != null) {
            transaction.hide(snapUpFragment);
        }
        if (discountFragment != null) {
            transaction.hide(discountFragment);
        }
        if (quanFragment != null) {
            transaction.hide(quanFragment);
        }

    }

    private void showFragment(int position) {
        transaction = manager.beginTransaction();
        hideFragments(transaction);
        // Matches the position against the same Constant tab values that initTab uses as
        // positions; a position matching none of them leaves every child hidden.
        switch (position) {
            case Constant.TAB_RECOMMEND:
                if (recommentFragment != null) {
                    transaction.show(recommentFragment);
                } else {
                    // Created the first time its tab is shown, and added with the tag that
                    // onCreateView looks up.
                    recommentFragment = new OneFragment();
                    transaction.add(R.id.home_fragment_content, recommentFragment, "recommend");
                }
                break;
            case Constant.TAB_ALL_COMMODITY:
                if (allGoodsFragment != null) {
                    transaction.show(allGoodsFragment);
                } else {
                    allGoodsFragment = new AllGoodsFragment();
                    transaction.add(R.id.home_fragment_content, allGoodsFragment, "all_goods");
                }
                break;
            case Constant.TAB_TIME_LIMIT_SNAP_UP:
                if (snapUpFragment != null) {
                    transaction.show(snapUpFragment);
                } else {
                    snapUpFragment = new LimitedTimeSalesFragment();
                    transaction.add(R.id.home_fragment_content, snapUpFragment, "snap_up");
                }
                break;
            case Constant.TAB_ON_SALE_PROMOTION:
                if (discountFragment != null) {
                    transaction.show(discountFragment);
                } else {
                    discountFragment = new OnSaleFragment();
                    transaction.add(R.id.home_fragment_content, discountFragment, "discount");
                }
                break;
            case Constant.TAB_ON_SALE_TICKET:
                if (quanFragment != null) {
                    transaction.show(quanFragment);
                } else {
                    quanFragment = new OnSaleTicketFragment();
                    transaction.add(R.id.home_fragment_content, quanFragment, "quan");
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets a switch go through even after the activity has saved its
        // state, at the cost that such a change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }


    private void initTab() {
        mTabLayout.addTab(mTabLayout.newTab().setText("推荐"), Constant.TAB_RECOMMEND, true);//位置 必须是从小到大排 ,默认选择该position tab
        mTabLayout.addTab(mTabLayout.newTab().setText("全部商品"), Constant.TAB_ALL_COMMODITY);
        mTabLayout.addTab(mTabLayout.newTab().setText("限时抢购"), Constant.TAB_TIME_LIMIT_SNAP_UP);
        mTabLayout.addTab(mTabLayout.newTab().setText("打折促销"), Constant.TAB_ON_SALE_PROMOTION);
        mTabLayout.addTab(mTabLayout.newTab().setText("优惠券"), Constant.TAB_ON_SALE_TICKET);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection changes switch children; reselecting the current tab does
                // nothing.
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

    @OnClick({R.id.et_search, R.id.iv_news})
    public void onViewClicked(View view) {
        // Tapping the search field opens SearchActivity, the same as on the category screen.
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_news:
                ToastUtils.showShort("消息");
                break;
        }
    }
}
