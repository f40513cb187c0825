/*
 * Renders nearby exchange topics, which are items offered with an estimated value, as list rows,
 * and lets the author of a topic delete it with a long press. getView fills a recycled row with
 * counts, author, price and text, then sizes a one-row image grid, or empties it when the topic
 * has no image list. A tap opens one of two detail screens, chosen by the isMy flag given at
 * construction. A long press by the author opens a confirm dialog whose result calls delete.
 * delete sends the topic id to the server and, on success, removes that topic from the shared list
 * and refreshes the rows.
 */
package com.velderio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderio.app.ExchangeDetailActivity;
import com.velderio.app.MyExchangeDetailActivity;
import com.velderio.app.R;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.ExchangeTopic;
import com.velderio.view.MyGridView;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.util.StringUtil;
import com.util.ToastUtil;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class ExchangeNearListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same list object the caller passed in; a successful delete removes entries from it directly.
     */
    private List<ExchangeTopic> list;
    private LayoutInflater inflater;
    /**
     * Fixed at construction; it only decides which detail screen a tap opens.
     */
    private boolean isMy=false;
    public ExchangeNearListAdapter(Context context, List<ExchangeTopic> list,boolean isMy) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.isMy=isMy;
    }

    @Override
    public int getCount() {
        // With a null list the adapter reports zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Yields the position, not the ExchangeTopic at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to reuse; its child views are stored in
        // a holder set as the tag, and later binds read them back from there.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_exchage_near, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.name = (TextView) view.findViewById(R.id.nickname);
            viewHolder.price = (TextView) view.findViewById(R.id.price);
            viewHolder.content = (TextView) view.findViewById(R.id.content);
            viewHolder.distance = (TextView) view.findViewById(R.id.address_distance);
            viewHolder.browse = (TextView) view.findViewById(R.id.browse);
            viewHolder.comment = (TextView) view.findViewById(R.id.comment);
            viewHolder.images = (MyGridView) view.findViewById(R.id.images);
            viewHolder.labels = (MyGridView) view.findViewById(R.id.lables);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ExchangeTopic topic = list.get(position);
        // Numbers are turned into strings first; an int passed straight to setText would be read
        // as a resource id.
        viewHolder.comment.setText(topic.getCommentCount() + "");
        viewHolder.browse.setText(topic.getBrowseCount() + "");
        viewHolder.distance.setText(StringUtil.sexFormat(topic.getSex())+StringUtil.distanceFormart(topic.getDistance()));
        // The appraisal is read through floatValue and formatted, then shown after the "估值：" label
        // and the "￥" sign.
        viewHolder.price.setText("估值："+"￥"+StringUtil.formartFloat(topic.getAppraisal().floatValue()));
        viewHolder.content.setText(topic.getContent());
        viewHolder.name.setText(topic.getNickName());
        viewHolder.time.setText(topic.getCreateTime());
        // The avatar is requested again on each bind, because the row may have shown another topic
        // before.
        ImageLoader.getInstance().display(context, viewHolder.avatar, topic.getUserAvatar());
        // A new labels adapter is built for each bind from the topic's label data.
        LablesListAdapter lablesListAdapter = new LablesListAdapter(context, StringUtil.getLables(topic.getLabels()));
        viewHolder.labels.setAdapter(lablesListAdapter);
        // When the image list is null the grid is emptied, so a recycled row shows none of the
        // images of the topic it showed before.
        if(topic.getImages()!=null) {
            int size = topic.getImages().size();
            int itemWidth = 100;
            //计算gridview的宽度
            int gridviewWidth = 0;
            int columnSpace = 5;// 间距
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // The float result is truncated back into the int: density 2.0 gives a 200 px column,
            // and density 2.625 gives 262.
            itemWidth *= density;
            // Width is 104 dp per image in pixels: 4 images at density 3.0 give 4 * 104 * 3 = 1248
            // px, so the grid is just wide enough for its images.
            gridviewWidth = (int) (size * 104 * density);
            // 设置GridView的布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            viewHolder.images.setLayoutParams(params);
            viewHolder.images.setColumnWidth(itemWidth);
            // The 5 px spacing is not multiplied by density.
            viewHolder.images.setHorizontalSpacing(columnSpace);
            // NO_STRETCH stops the grid from widening the columns past itemWidth.
            viewHolder.images.setStretchMode(GridView.NO_STRETCH);
            // With one column per image, all images sit on a single row.
            viewHolder.images.setNumColumns(size);
            ExchangeImageListAdapter imageListAdapter = new ExchangeImageListAdapter(context, topic.getImages());
            viewHolder.images.setAdapter(imageListAdapter);
        }else {
            // A zero width hides the grid's space in the layout, and a null adapter removes its
            // items.
            viewHolder.images.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
            viewHolder.images.setAdapter(null);
        }
        // A fresh tap listener is set on each bind, because the position captured by the previous
        // one may belong to another topic.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=null;
                // isMy chooses MyExchangeDetailActivity, and otherwise ExchangeDetailActivity;
                // both get the topic id under "TAG".
                if(isMy){
                    intent = new Intent(context, MyExchangeDetailActivity.class);
                }else {
                     intent = new Intent(context, ExchangeDetailActivity.class);
                }
                intent.putExtra("TAG", list.get(position).getTopicId());
                context.startActivity(intent);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The user ids are compared as text; for anyone but the topic's author the long
                // press does nothing.
                String currentUserId= AppConfig.getUser(context).getUserId()+"";
                String topicUserId=list.get(position).getUserId()+"";
                if(!currentUserId.equals(topicUserId)){
                    // false leaves the long press unconsumed.
                    return false;
                }
                // The dialog hands this bundle back to onResult, which is how the id and position
                // reach delete.
                Bundle bundle=new Bundle();
                bundle.putInt("topicId",list.get(position).getTopicId());
                // The position is saved at long-press time; delete takes the row at that position
                // and removes that row after the delete succeeds.
                bundle.putInt("index",position);
                EaseAlertDialog alertDialog = new EaseAlertDialog(context, "提示","删除该条内容吗？",bundle,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if(confirmed){
                                    delete(bundle.getInt("topicId"),bundle.getInt("index"));
                                }
                            }
                        }, true
                );
                alertDialog.show();
                // Consuming the long press stops the release from also firing the tap listener.
                return true;
            }
        });

        return view;
    }

    /**
     * Holds the child views of one inflated row; it is created once per row and then reused
     * through the tag.
     */
    class ViewHolder {
        ImageView avatar;
        TextView time;
        TextView name;
        TextView price;
        TextView content;
        TextView comment;
        TextView browse;
        TextView distance;
        MyGridView images;
        MyGridView labels;
    }
    /**
     * The topic object is read from the list before the request starts, so onSuccess removes that
     * object rather than whatever sits at index later.
     */
    private void delete(int topicId,final  int index){
        final ExchangeTopic topic = list.get(index);
        NutMap nutMap = new NutMap();
        // The server is sent only the topic id under "topicId".
        nutMap.put("topicId",topicId);
        HttpAsyncTask httpAsyncTask=new HttpAsyncTask(context, "api/exchange/delete.do", nutMap, new HttpAsyncTask
                .HttpCallBack() {
            @Override
            public void onSuccess(NutMap nutMap) {
                ToastUtil.show(context,"删除成功");
                // Removal goes by object, and notifyDataSetChanged then makes the list redraw
                // without it.
                list.remove(topic);
                notifyDataSetChanged();
            }
            @Override
            public void onError(int code, String error) {
                // A failed delete only shows the error text; the row stays.
                ToastUtil.show(context,error);
            }
        });
        httpAsyncTask.execute();
    }
}
