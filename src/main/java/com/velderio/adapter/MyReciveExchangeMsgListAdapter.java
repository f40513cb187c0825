/*
 * Shows a list of Exchange records as rows, each with the sender's avatar, nickname, posted
 * content, an image and a creation time. The adapter reads the caller's list directly, so rows
 * show whatever the list holds when the ListView next asks for them. Two private helpers send a
 * topic's exchange action to the server through HttpAsyncTask and report the outcome as a toast.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderio.app.R;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.Exchange;
import com.util.ToastUtil;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyReciveExchangeMsgListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; a null list gives zero rows, so getView is never asked for a position.
     */
    private List<Exchange> list;

    public MyReciveExchangeMsgListAdapter(Context context, List<Exchange> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself boxed as an Integer, not the Exchange; code that needs the
        // record must index list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled row keeps its views, and every field below is
        // overwritten, so no value from the previous position stays visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_recive_exchange_msg_list, null);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView content = (TextView) convertView.findViewById(R.id.content);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView content2 = (TextView) convertView.findViewById(R.id.content2);
        time.setText(list.get(position).getCreateTime());
        // The header is the nickname followed by fixed text, and the name view shows the same
        // nickname again.
        content.setText(list.get(position).getNickName() + "选择了与您交换");
        // Both images are loaded through the shared ImageLoader instance using URLs from the
        // record.
        ImageLoader.getInstance().display(context, avatar, list.get(position).getUserAvatar());
        name.setText(list.get(position).getNickName());
        content2.setText(list.get(position).getContent());
        ImageLoader.getInstance().display(context, image, list.get(position).getImgUrl());

        return convertView;
    }

    /**
     * Sends commentId and topicId as request parameters; the task runs asynchronously, and the
     * callback shows a fixed success toast or the error text passed to onError.
     */
    private void confirmExchange(int commentId, final int topicId) {
        NutMap params = new NutMap();
        params.put("commentId", commentId);
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/confirmExchange.do",
                params, new HttpAsyncTask.HttpCallBack() {

            @Override
            public void onSuccess(NutMap result) {
                ToastUtil.show(context, "交换成功");
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.show(context, error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Same request and callback pattern as confirmExchange, but only topicId is sent, to a
     * different endpoint.
     */
    private void closeExchange(final int topicId) {
        NutMap params = new NutMap();
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/closeExchange.do",
                params, new HttpAsyncTask.HttpCallBack() {

            @Override
            public void onSuccess(NutMap result) {
                ToastUtil.show(context, "交换成功");
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.show(context, error);
            }
        });
        asyncTask.execute();
    }


}
