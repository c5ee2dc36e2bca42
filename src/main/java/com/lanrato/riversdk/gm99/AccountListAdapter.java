/*
 * Binds a list of saved accounts to list rows, each showing the account name and a delete icon.
 * The adapter keeps the caller's own list reference, so a delete click removes the entry from that
 * same list, refreshes the rows and reports through the callback: delete with the position first,
 * then empty once nothing is left. Row views are reused, and their two child views are cached in a
 * holder stored as the view's tag.
 */
package com.lanrato.riversdk.gm99;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.login.model.AccountInfo;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter 
{
    private Context context;
    /**
     * Held by reference, not copied, so every delete here also changes the list the caller passed
     * in.
     */
    private ArrayList<AccountInfo> accountList;

    // 接口回调函数
    public interface AccountListCallback{
    	// 删除值
    	void delete(int position);
    	// 值为空
    	void empty();
    }
    // 接口回调参数
    private AccountListCallback callback;

    public AccountListAdapter(Context context, ArrayList<AccountInfo> accountList,
                              AccountListCallback callback) {
        this.context = context;
        this.accountList = accountList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return accountList.size();
    }

    @Override
    public Object getItem(int position) {
        return accountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down after a delete.
        return position;
    }
    private static class ViewHolder {
        TextView accountText;
        ImageView deleteButton;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) 
    {
        ViewHolder holder;
        // Inflates a new row only when no recycled view is offered; the layout and child ids are
        // looked up by resource name at runtime.
        if (convertView == null) 
        {
            convertView = LayoutInflater.from(context)
                    .inflate(ResourceUtils.getLayoutId(context, "a1_sdk_item_account_list"), null);

            holder = new ViewHolder();
            holder.accountText = convertView.findViewById(ResourceUtils.getResourceId(context, "tvAccount"));
            holder.deleteButton = convertView.findViewById(ResourceUtils.getResourceId(context, "ivDelete"));
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // 用户名
        String accountName = accountList.get(position).getAccountName();
        holder.accountText.setText(accountName);
        // 删除的点击事件
        holder.deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) 
            {
            	RiverDataMonitor.getInstance().trackViewClick(this, view);
                // delete runs before the removal, so the callback still sees the item at that
                // position; for example, deleting index 1 of three accounts reports 1 and then
                // leaves two rows.
                if (callback != null) callback.delete(position);
                accountList.remove(position);
                notifyDataSetChanged();
                // empty fires only on the click that removed the last entry.
                if (accountList.isEmpty() && callback != null) callback.empty();
            }
        });

        return convertView;
    }
}
