/*
 * Binds travel topics to rows that show the author, destination, departure, day count, counters,
 * content text, a horizontal image strip and a label grid. Tapping a row opens the member detail
 * screen with the topic id. A long press on the user's own topic asks for confirmation and then
 * posts a delete to the travel endpoint. On success the topic object captured at bind time is
 * removed from the shared list and the adapter refreshes. The context must be an Activity, and
 * every topic needs a non-null image list, because its size is read without a check.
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

import com.velderio.app.MemberDetailActivity;
import com.velderio.app.R;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.travel.TravelTopic;
import com.velderio.view.MyGridView;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.util.StringUtil;
import com.util.ToastUtil;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class MemberNearActionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<TravelTopic> list;
    public MemberNearActionListAdapter(Context context, List<TravelTopic> list) {
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Views are cached in the row's tag so a recycled row skips the lookups, but every field
        // is rebound below.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_member_tab1, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.address = (TextView) view.findViewById(R.id.where);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.name = (TextView) view.findViewById(R.id.nickname);
            viewHolder.distance = (TextView) view.findViewById(R.id.address_distance);
            viewHolder.date = (TextView) view.findViewById(R.id.date);
            viewHolder.day = (TextView) view.findViewById(R.id.day);
            viewHolder.browse = (TextView) view.findViewById(R.id.browse);
            viewHolder.parise = (TextView) view.findViewById(R.id.praise);
            viewHolder.comment = (TextView) view.findViewById(R.id.comment);
            viewHolder.content = (TextView) view.findViewById(R.id.content);
            viewHolder.images = (MyGridView) view.findViewById(R.id.images);
            viewHolder.labels = (MyGridView) view.findViewById(R.id.lables);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        TravelTopic t=list.get(position);
        viewHolder.content.setText(t.getContent());
        viewHolder.address.setText(t.getDestination());
        viewHolder.comment.setText(""+t.getCommentCount());
        viewHolder.parise.setText(""+t.getPraiseCount());
        viewHolder.browse.setText(""+t.getBrowseCount());
        viewHolder.date.setText(t.getDeparture());
        // The day count gets the suffix "天".
        viewHolder.day.setText(t.getDayCount()+"天");
        viewHolder.distance.setText(StringUtil.sexFormat(t.getSex())+StringUtil.distanceFormart(t.getDistance()));
        viewHolder.name.setText(t.getNickName());
        viewHolder.time.setText(t.getCreateTime());
        ImageLoader.getInstance().display(context,viewHolder.avatar,t.getUserAvatar());

        // The image list is read without a null check, so it must be present for every topic.
        int size=t.getImages().size();
        int h=100;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density  = dm.density;
        // For example, 2 images at density 3.0 give a grid 2 * 104 * 3 = 624 px wide, with 300 px
        // columns.
        int gridviewWidth = (int) (size * (h + 4) * density);
        int itemWidth = (int) (h * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        viewHolder.images.setLayoutParams(params);
        viewHolder.images.setColumnWidth(itemWidth);
        viewHolder.images.setHorizontalSpacing(5);
        viewHolder.images.setStretchMode(GridView.NO_STRETCH);
        // One column per image keeps the images on a single row.
        viewHolder.images.setNumColumns(size);

        viewHolder.images.setAdapter(new MemberImageListAdapter(context, t.getImages()));
        // The topic's label string goes through StringUtil.getLables before it reaches the label
        // grid's adapter.
        viewHolder.labels.setAdapter(new LablesListAdapter(context, StringUtil.getLables(t.getLabels())));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,MemberDetailActivity.class);
                // The topic id goes under a key equal to MemberDetailActivity's simple class name.
                intent.putExtra(MemberDetailActivity.class.getSimpleName(),list.get(position).getTopicId());
                context.startActivity(intent);
            }
        });

        //点长按删除
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                boolean r;
                // Both ids become strings through concatenation with "", and are compared as text.
                String currentUserId=""+ AppConfig.getUser(context).getUserId();
                //判断时自己发布的内容
                if(currentUserId.equals(""+list.get(position).getUserId())){
                    // True consumes the long press, so no tap follows; false lets the tap through.
                    r=true;
                    //删除操作
                    Bundle b=new Bundle();
                    // The Bundle carries only the id. The topic object itself reaches delete
                    // through t, captured when getView bound this row.
                    b.putInt("topicId", list.get(position).getTopicId());
                    EaseAlertDialog alert=new EaseAlertDialog(context, "提示", "删除该条内容吗？", b, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {
                            if (confirmed) {
                                // The id comes from the Bundle filled at long-press time, while t
                                // is the topic this row was bound to.
                                delete(bundle.getInt("topicId"),t);
                            }
                        }
                    }, true);
                    alert.show();
                }else{
                    r=false;
                }
                return r;
            }
        });

        return view;
    }

    class ViewHolder{
        ImageView avatar;
        TextView address;
        TextView time;
        TextView name;
        TextView distance;
        TextView date;
        TextView day;
        TextView browse;
        TextView parise;
        TextView comment;
        TextView content;
        MyGridView images;
        MyGridView labels;
    }

    //删除操作
    private void delete(int topicId,final TravelTopic topic) {
        NutMap map = new NutMap();
        // The request body carries only the topic id.
        map.put("topicId", topicId);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/delete.do", map, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap map) {
                ToastUtil.show(context, "删除成功");
                // Removes the topic the dialog was opened for, wherever its row is by now.
                list.remove(topic);
                MemberNearActionListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                // On failure only the server's message is shown, and the list is left as it was.
                ToastUtil.show(context, error);
            }
        });
        // The request runs asynchronously, and the list changes only when onSuccess runs later.
        asyncTask.execute();
    }
}
