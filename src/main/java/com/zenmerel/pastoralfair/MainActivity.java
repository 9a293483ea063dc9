/*
 * Hosts the buyer's four tab pages in one container and switches between them from a bottom bar of
 * four LinearLayout tabs. onCreate looks up fragments the FragmentManager already holds by tag, so
 * after re-creation the existing instances are reused rather than added twice, then opens the home
 * tab. checkFragment builds one transaction per switch: it hides every known fragment, clears all
 * four tab selections, then shows or adds the chosen page and marks its tab. The cart page is
 * instead removed and rebuilt on each visit, and a sticky EventBus event with number 33 also opens
 * it; two back presses within two seconds exit the app.
 */
package com.zenmerel.pastoralfair;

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

import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.fragment.buyer.CartWebFragment;
import com.zenmerel.pastoralfair.fragment.buyer.GoodsSortsFragment;
import com.zenmerel.pastoralfair.fragment.buyer.HomeFragment;
import com.zenmerel.pastoralfair.fragment.buyer.UserInfoFragment;
import com.zenmerel.pastoralfair.utils.FinishActivityManager;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Page keys passed to checkFragment; each one maps to one tab view, one fragment field and one
     * fragment tag.
     */
    private static final int HOME = 0;
    private static final int GOODS_SORTS = 1;
    private static final int CART = 2;
    private static final int USER_INFO = 3;

    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Each stays null until its page is first shown or is restored by tag in onCreate;
     * hideFragments skips the null ones.
     */
    private Fragment homeFragment;
    private Fragment goodsSortsFragment;
    private Fragment cartFragment;
    private Fragment userInfoFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
     * the first press always prompt.
     */
    long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        // Registers the sticky subscription in changeState, so a sticky EventInfo posted before
        // this point is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        // These tags match the ones used in checkFragment's add calls, which is what lets restored
        // fragments be found again.
        homeFragment = manager.findFragmentByTag("home");
        goodsSortsFragment = manager.findFragmentByTag("goods_sorts");
        cartFragment = manager.findFragmentByTag("cart");
        userInfoFragment = manager.findFragmentByTag("user_info");
        checkFragment(HOME);
    }

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                checkFragment(HOME);
                break;
            case R.id.ll_two:
                checkFragment(GOODS_SORTS);
                break;
            case R.id.ll_three:
                checkFragment(CART);
                break;
            case R.id.ll_four:
                checkFragment(USER_INFO);
                break;
        }
    }

    private void checkFragment(int pageKey) {
        transaction = manager.beginTransaction();
        // Hiding all four first and then showing one leaves exactly the chosen page visible.
        hideFragments(transaction);
        llOne.setSelected(false);
        llTwo.setSelected(false);
        llThree.setSelected(false);
        llFour.setSelected(false);
        switch (pageKey) {
            case HOME:
                llOne.setSelected(true);
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_fragment_container, homeFragment, "home");
                }
                break;
            case GOODS_SORTS:
                llTwo.setSelected(true);
                if (goodsSortsFragment != null) {
                    transaction.show(goodsSortsFragment);
                } else {
                    goodsSortsFragment = new GoodsSortsFragment();
                    transaction.add(R.id.main_fragment_container, goodsSortsFragment, "goods_sorts");
                }
                break;
            case CART:
                llThree.setSelected(true);
                // Unlike the other pages, the cart is never reused: an old instance is removed and
                // a fresh CartWebFragment is added on every visit, so its content is built anew
                // each time.
                if (cartFragment != null) {
                    transaction.remove(cartFragment);
                }
                cartFragment = new CartWebFragment();
                transaction.add(R.id.main_fragment_container, cartFragment, "cart");
                break;
            case USER_INFO:
                llFour.setSelected(true);
                if (userInfoFragment != null) {
                    // Only an already existing user page gets this sticky event with number 99
                    // before being shown again; a newly added one gets none from here.
                    EventBus.getDefault().postSticky(new EventInfo(99));
                    transaction.show(userInfoFragment);
                } else {
                    userInfoFragment = new UserInfoFragment();
                    transaction.add(R.id.main_fragment_container, userInfoFragment, "user_info");
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, such as when changeState runs from an event; such a change may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeState(EventInfo eventInfo) {
        // Any other number is ignored; since the subscription is sticky, a number-33 event posted
        // before onCreate registered still switches to the cart.
        if (eventInfo.getNum() == 33) {
            checkFragment(CART);
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (goodsSortsFragment != null) {
            transaction.hide(goodsSortsFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (userInfoFragment != null) {
            transaction.hide(userInfoFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press at t=10000 with exitTime 0 gives a gap above 2000, so the
            // toast shows and exitTime becomes 10000; a second press at t=11500 gives 1500 and
            // exits through FinishActivityManager.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                // Returning false without calling super.onKeyDown keeps the default back handling
                // from closing the activity on this first press.
                return false;
            } else {
                FinishActivityManager.getManager().exitApp();
            }
        }
        // Reached after exitApp and for every key other than back.
        return super.onKeyDown(keyCode, event);
    }
}
