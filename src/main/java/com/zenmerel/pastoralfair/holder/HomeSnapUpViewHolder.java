/*
 * Binds the home page's flash-sale section: a countdown built from dataModel's timer value,
 * followed by a horizontal list of HomeSnapUpAdapter cards whose taps open the goods page in
 * ShopWebActivity. The countdown is set up only on a first bind. On API 21 and above, TimerUtils
 * creates a new TextView that is added to the lv_parent layout, while older versions drive the
 * CountdownTextView already in the layout.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.readystatesoftware.chuck.internal.support.DividerItemDecoration;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.timetool.TimerUtils;
import com.zenmerel.pastoralfair.widget.CountdownTextView;

/**
 * 首页限时抢购
 */

public class HomeSnapUpViewHolder extends HomeAbstractViewHolder {
    private RecyclerView mRecyclerView;
    private LinearLayout parent;
    private CountdownTextView textView;


    public HomeSnapUpViewHolder(View itemView) {
        super(itemView);
        parent = (LinearLayout) itemView.findViewById(R.id.lv_parent);
        textView = (CountdownTextView) itemView.findViewById(R.id.tv_countdown_timer);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.snap_up_recycler_view);
    }

    @Override
    public void bindHolder(DiscountsListBean dataModel, Context context, boolean isRefresh) {
        //创建recylerview
        HomeSnapUpAdapter adapter = new HomeSnapUpAdapter(context, dataModel.getData());

        // A refresh skips this block, so no second timer view is added to parent and the running
        // countdown is not restarted.
        if (!isRefresh) {
            Log.e("TAG", "bindHolder: "+dataModel.getTimer());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TextView dateTv = TimerUtils.getTimer(0, context, dataModel.getTimer(), "HH时mm分ss秒", R.drawable.timer_shape)
                        .setTimerPadding(10, 10, 10, 10)
                        .setTimerTextColor(Color.WHITE)
                        .setTimerTextSize(40)
                        .setTimerGapColor(Color.DKGRAY)
                        .getmDateTv();
                parent.addView(dateTv);
                setmLayoutParams(dateTv);
            } else {
                // The timer value is divided by 1000 before init, e.g. 90000 becomes 90.
                textView.init("%s", dataModel.getTimer() / 1000L);
                textView.start(0);
            }
        }

        // A horizontal layout lets the cards scroll sideways within the section.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL_LIST));
        mRecyclerView.setAdapter(adapter);
        // The list does not take part in nested scrolling with the surrounding home page.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ShopWebActivity.class);
                String id = dataModel.getData().get(position).getGoods_id();
                String user_id = SPUtils.getInstance().getString("userId");
                intent.putExtra("title_visibility",View.GONE);
                // Same URL shape as the other home sections: GOODS_DESC, the goods id, then
                // "&user_id=" and the stored user id.
                intent.putExtra("url",Constant.GOODS_DESC + id+"&user_id="+user_id);
                context.startActivity(intent);
            }
        });


    }


    /**
     * Centers the timer text and gives it 20 px margins on each side. The cast holds because
     * dateTv was just added to the LinearLayout parent, which gives it LinearLayout.LayoutParams.
     */
    private void setmLayoutParams(TextView dateTv) {
        dateTv.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dateTv.getLayoutParams();
        dateTv.setLayoutParams(layoutParams);
        // The margins are set on the same params object that was just assigned back to dateTv.
        layoutParams.setMargins(20, 20, 20, 20);
    }


}
