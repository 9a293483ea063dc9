/*
 * Shows messages from a MessageBean list, each row with title, description, send time and a tag
 * shown for unread entries; the rows and their data come through ListBaseAdapter.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.MessageBean;

public class MessageListAdapter extends ListBaseAdapter<MessageBean.BeanData> {
    public MessageListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.adapter_message;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView readTag = holder.getView(R.id.iv_read_tag);
        TextView messageTitle = holder.getView(R.id.tv_message_title);
        TextView messageContent = holder.getView(R.id.tv_message_content);
        TextView messageTime = holder.getView(R.id.tv_message_time);
        final MessageBean.BeanData message = getDataList().get(position);
        // Only a status of exactly "0" shows the tag; "1", any other text or null hide it, and
        // both branches set visibility so a recycled row does not keep the previous item's state.
        if (!"0".equals(message.getStatus())){
            readTag.setVisibility(View.GONE);
        }else {
            readTag.setVisibility(View.VISIBLE);
        }
        messageTitle.setText(message.getTitle());
        messageContent.setText(message.getDescription());
        messageTime.setText(message.getSend_time());
    }
}
