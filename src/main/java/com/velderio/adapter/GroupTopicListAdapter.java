/*
 * Binds a list of group topics to rows that show the author's avatar, name and post time, a
 * gender-and-distance label, praise, comment and browse counts, and a horizontal strip of images.
 * Tapping a row opens the topic's detail screen. A long press on a topic whose user id matches the
 * signed-in user's id opens a confirmation dialog, and confirming posts a delete request. On
 * success the topic is removed from the list and the adapter refreshes itself. The list is held by
 * reference, so the caller's list loses the item too. The context must be an Activity, because the
 * image strip reads display metrics through a cast.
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

import com.velderio.app.GroupTopicDetailActivity;
import com.velderio.app.MemberDetailActivity;
import com.velderio.app.R;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.GroupTopic;
import com.velderio.view.MyGridView;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.util.StringUtil;
import com.util.ToastUtil;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class GroupTopicListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied. getCount treats null as empty, but getView and delete index
     * it directly.
     */
    private List<GroupTopic> list;

    public GroupTopicListAdapter(Context context, List<GroupTopic> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an error.
        return list != null ? list.size() : 0;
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
        // Views are looked up once per inflated row and cached in its tag, so a recycled row skips
        // findViewById. Every field below is still rebound for the new position.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_group_topic, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.name = (TextView) view.findViewById(R.id.nickname);
            viewHolder.parise = (TextView) view.findViewById(R.id.parise);
            viewHolder.distance = (TextView) view.findViewById(R.id.address_distance);
            viewHolder.browse = (TextView) view.findViewById(R.id.browse);
            viewHolder.comment = (TextView) view.findViewById(R.id.comment);
            viewHolder.images = (MyGridView) view.findViewById(R.id.images);
            viewHolder.labels = (MyGridView) view.findViewById(R.id.lables);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GroupTopic t=list.get(position);
        viewHolder.parise.setText(""+t.getPraiseCount());
        viewHolder.comment.setText(""+t.getCommentCount());
        viewHolder.browse.setText(""+t.getBrowseCount());
        // The sex prefix and the formatted distance are joined into one label.
        viewHolder.distance.setText(StringUtil.sexFormat(t.getSex())+ StringUtil.distanceFormart(t.getDistance()));
        viewHolder.name.setText(t.getNickName());
        viewHolder.time.setText(t.getCreateTime().toString());
        // The avatar is requested on every bind, so a recycled row is pointed at this topic's
        // image.
        ImageLoader.getInstance().display(context,viewHolder.avatar, t.getUserAvatar());

        //图片
        if(t.getImages()!=null) {
            int size = t.getImages().size();
            int h = 100;
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The density turns the fixed size h into pixels for the grid width and column width
            // below.
            float density = dm.density;
            // The width fits every image side by side at (h + 4) per image. For example, 3 images
            // at density 2.0 give 3 * 104 * 2 = 624 px, with 200 px columns.
            int gridviewWidth = (int) (size * (h + 4) * density);
            int itemWidth = (int) (h * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
            viewHolder.images.setLayoutParams(params);
            viewHolder.images.setColumnWidth(itemWidth);
            viewHolder.images.setHorizontalSpacing(5);
            viewHolder.images.setStretchMode(GridView.NO_STRETCH);
            // One column per image keeps the grid to a single row that scrolls sideways inside its
            // parent.
            viewHolder.images.setNumColumns(size);

            viewHolder.images.setAdapter(new GroupTopicImageListAdapter(context,t.getImages()));
        } else {
            // A topic without images clears the adapter, so a recycled row does not keep the
            // previous topic's pictures.
            viewHolder.images.setAdapter(null);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,MemberDetailActivity.class);
                // The position is captured at bind time, and the listener reads list.get(position)
                // when clicked.
                intent.putExtra(MemberDetailActivity.class.getSimpleName(), list.get(position).getTopicId());
                context.startActivity(intent);
            }
        });
        //详情跳转
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The topic id travels under the key "TAG". The position is read when the row is
                // tapped, so it indexes whatever the list holds at that moment.
                Intent intent = new Intent(context,GroupTopicDetailActivity.class);
                intent.putExtra("TAG",list.get(position).getTopicId());
                context.startActivity(intent);
            }
        });
        //点长按删除
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                boolean r;
                // Both ids are turned into strings by concatenating with "", so the comparison is
                // done on their text.
                String currentUserId=""+ AppConfig.getUser(context).getUserId();
                //判断时自己发布的内容
                if(currentUserId.equals(""+list.get(position).getUserId())){
                    // Returning true consumes the long press, so no tap follows it. For anyone
                    // else's topic, false lets the normal click run.
                    r=true;
                    //删除操作
                    Bundle b=new Bundle();
                    // The id and index ride in the Bundle and are read back in onResult, rather
                    // than being looked up again when the dialog closes.
                    b.putInt("topicId", list.get(position).getTopicId());
                    b.putInt("index", position);
                    EaseAlertDialog alert=new EaseAlertDialog(context, "提示", "删除该条内容吗？", b, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {
                            if (confirmed) {
                                // Only a confirmed dialog deletes anything; cancelling does
                                // nothing.
                                delete(bundle.getInt("topicId"),bundle.getInt("index"));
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

    class ViewHolder {
        ImageView avatar;
        TextView time;
        TextView name;
        TextView parise;
        TextView distance;
        TextView browse;
        TextView comment;
        MyGridView images;
        MyGridView labels;
    }

    //删除操作
    private void delete(int topicId,final int index) {
        // The request body carries only the topic id.
        NutMap map = new NutMap();
        map.put("topicId", topicId);
        // The topic object is taken from the list when the delete starts, before the network
        // reply, so the success path can remove it by identity.
        final GroupTopic topic = list.get(index);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/topic/delete.do", map, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap map) {
                ToastUtil.show(context, "删除成功");
                // Removes the topic itself, so rows that moved before the reply arrived stay.
                list.remove(topic);
                GroupTopicListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                // On failure the server's message is shown and the list stays unchanged.
                ToastUtil.show(context, error);
            }
        });
        // The request runs asynchronously, so the callbacks above fire later.
        asyncTask.execute();
    }
}
