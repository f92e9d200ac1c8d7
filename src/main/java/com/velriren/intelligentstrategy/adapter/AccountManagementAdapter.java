/*
 * Adapts a list of user accounts to rows showing the account kind and trader code, the broker, the
 * creation time and a connection status. getView either reuses a recycled row and takes its holder
 * from the tag, or inflates a new row and stores a new holder on it. It then fills the holder from
 * the item at that position.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmUserAccount;

public class AccountManagementAdapter extends ListAdapter<GmUserAccount> {
    public AccountManagementAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_account_management, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GmUserAccount data = getItem(position);
        // isTrade picks the prefix: true gives "[交易]" and false gives "[策略]", followed by two
        // spaces and the trader code.
        holder.account.setText((data.isTrade() ? "[交易]" : "[策略]")+"  "+data.getTraderCode());
        holder.time.setText(data.getCreateTime());
        holder.name.setText("经纪商："+data.getTradeBroker());
        // Status codes -1 through 5 each map to their own label; every other code, such as 6 or 7,
        // shows "已启动".
        holder.status.setText(
                data.getStatus()==-1?"已收盘":data.getStatus()==0?"未启动":
                        data.getStatus()==1?"正在连接":data.getStatus()==2?"正在登陆":
                                data.getStatus()==3?"正在重连":data.getStatus()==4?"登陆失败":
                                        data.getStatus()==5?"正在初始化":"已启动");
        // Only code 6 is green and every other code is red, so a code of 7 shows "已启动" in red.
        if (data.getStatus()==6){
            holder.status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }else{
            holder.status.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.account)
        TextView account;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
