/*
 * Renders nearby child topics as list rows and lets the author of a topic delete it with a long
 * press. getView builds or reuses a row, fills in counts, author and text, sizes a one-row image
 * grid from the image count, and sets a tap to open the topic detail and a long press to open a
 * confirm dialog. A confirmed dialog calls delete, which sends the topic id to the server. Only on
 * success does delete remove the topic from the shared list and refresh the rows. The list given
 * to the constructor is kept by reference, so its owner sees these removals.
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

import com.velderio.app.ChildDetailActivity;
import com.velderio.app.R;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.child.ChildTopic;
import com.velderio.view.MyGridView;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.util.StringUtil;
import com.util.ToastUtil;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class ChildNearListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and not copied; delete removes topics from this same list, so the caller's
     * list shrinks too.
     */
    private List<ChildTopic> list;
    private LayoutInflater inflater;

    public ChildNearListAdapter(Context context, List<ChildTopic> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, and not the ChildTopic; code that needs the topic
        // has to index list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Rows are recycled: a new row is inflated and its child views are looked up once, then
        // kept in the view's tag so a reused row skips findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_child_near, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.name = (TextView) view.findViewById(R.id.nickname);
            viewHolder.distance = (TextView) view.findViewById(R.id.address_distance);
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
        ChildTopic topic = list.get(position);
        // Counts become text by concatenation, because setText with a bare int would treat it as a
        // string resource id.
        viewHolder.comment.setText(topic.getCommentCount() + "");
        viewHolder.parise.setText(topic.getPraiseCount() + "");
        viewHolder.browse.setText(topic.getBrowseCount() + "");
        // The sex label and the formatted distance are joined into one text.
        viewHolder.distance.setText(StringUtil.sexFormat(topic.getSex()) + StringUtil.distanceFormart(topic.getDistance()));
        viewHolder.name.setText(topic.getNickName());
        viewHolder.time.setText(topic.getCreateTime());
        viewHolder.content.setText(topic.getContent());
        // The avatar is requested on every bind, so a recycled row is asked to load this topic's
        // image.
        ImageLoader.getInstance().display(context, viewHolder.avatar, topic.getUserAvatar());
        // The grid gets one column per image, so its width and column count both come from this
        // size.
        int size = topic.getImages().size();
        int itemWidth = 100;
        //计算gridview的宽度
        int gridviewWidth = 0;
        int columnSpace = 5;// 间距
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Compound assignment truncates the float product to int: density 1.5 gives 150 px, and
        // density 2.625 gives 262.5, stored as 262.
        itemWidth *= density;
        // Each image reserves 104 dp, a little more than the 100 dp column: with 3 images at
        // density 2.0 the grid is 3 * 104 * 2 = 624 px wide. With no images the grid is zero wide.
        gridviewWidth = (int) (size * 104 * density);
        // 设置GridView的布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.images.setLayoutParams(params);
        viewHolder.images.setColumnWidth(itemWidth);
        // The 5 is given to the grid as raw pixels and is not scaled by density like the column
        // width.
        viewHolder.images.setHorizontalSpacing(columnSpace);
        // NO_STRETCH keeps each column at exactly itemWidth instead of spreading the columns to
        // fill the grid width.
        viewHolder.images.setStretchMode(GridView.NO_STRETCH);
        // Setting the column count to the image count lays every image out in a single row.
        viewHolder.images.setNumColumns(size);

        LablesListAdapter lablesListAdapter = new LablesListAdapter(context, StringUtil.getLables(topic.getLabels()));
        viewHolder.labels.setAdapter(lablesListAdapter);

        ChildImageListAdapter imageListAdapter = new ChildImageListAdapter(context, topic.getImages());
        viewHolder.images.setAdapter(imageListAdapter);
        // Listeners are set again on every bind because a reused row may now show another
        // position; the tap reads the topic at that position when it is clicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChildDetailActivity.class);
                // The detail screen gets the topic id under the extra key "TAG".
                intent.putExtra("TAG", list.get(position).getTopicId());
                context.startActivity(intent);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Both ids are compared as strings; only the topic's own author gets the delete
                // dialog.
                String currentUserId= AppConfig.getUser(context).getUserId()+"";
                String topicUserId=list.get(position).getUserId()+"";
                if(!currentUserId.equals(topicUserId)){
                    // Returning false leaves the long press unhandled, so nothing else happens for
                    // other users' topics.
                    return false;
                }
                // The bundle carries the topic id and position through the dialog and back into
                // onResult.
                Bundle bundle=new Bundle();
                bundle.putInt("topicId",list.get(position).getTopicId());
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
                // Returning true marks the long press as handled, so releasing the finger does not
                // also count as a tap.
                return true;
            }
        });
        return view;
    }
    /**
     * One holder per inflated row, stored as that row's tag, so getView can reach the row's child
     * views without searching again.
     */
    class ViewHolder {
        ImageView avatar;
        TextView time;
        TextView name;
        TextView content;
        TextView comment;
        TextView parise;
        TextView browse;
        TextView distance;
        MyGridView images;
        MyGridView labels;
    }

    /**
     * Called only after the user confirms. The request body holds just the topic id. The topic
     * object is taken from index at this moment, and onSuccess removes that object.
     */
    private void delete(int topicId,final  int index){
            NutMap nutMap = new NutMap();
            nutMap.put("topicId",topicId);
            final ChildTopic topic = list.get(index);
            HttpAsyncTask httpAsyncTask=new HttpAsyncTask(context, "api/child/delete.do", nutMap, new HttpAsyncTask
                    .HttpCallBack() {
                @Override
                public void onSuccess(NutMap nutMap) {
                    ToastUtil.show(context,"删除成功");
                    // The topic itself is removed, so rows that moved meanwhile stay.
                    list.remove(topic);
                    notifyDataSetChanged();
                }
                @Override
                public void onError(int code, String error) {
                    // On failure only the server's message is shown; the list and rows stay as
                    // they were.
                    ToastUtil.show(context,error);
                }
            });
            // Starts the request; the callbacks run later, possibly after the list has scrolled or
            // changed.
            httpAsyncTask.execute();
    }
}
