/*
 * Lists comments of any Comment subtype in one row layout chosen by the subclass. getView inflates
 * a row once and caches its four views in a ViewHolder tag. On every call it fills name, time,
 * emoji-converted content and avatar, then hands the row to bindMore for subtype-specific parts.
 * Because rows are recycled, bindMore must set every view it touches for each comment.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.velderio.app.R;
import com.velderio.config.ImageLoader;
import com.velderio.model.Comment;

import java.util.List;

/**
 * Comment rows (avatar, name, time, content with emoji) for any comment bean; subclasses may bind
 * more of the row in bindMore.
 */
public abstract class CommentListAdapter<T extends Comment> extends BaseAdapter {
    protected Context context;
    private LayoutInflater inflater;
    private List<T> list;
    private int layoutId;

    /**
     * layoutId must contain views with ids avatar, name, time and content, since getView looks
     * them up and sets them with no null check.
     */
    protected CommentListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * Binds the parts of the row beyond avatar, name, time and content.
     */
    protected void bindMore(View view, T comment) {
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned rather than the comment, so callers get an Integer from
        // getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are found once; a recycled row carries them in its
        // tag.
        if (view == null) {
            view = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.content = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        T comment = list.get(position);
        String content = comment.getContent();
        holder.name.setText(comment.getNickName());
        holder.time.setText(comment.getCreateTime());
        // Null content becomes an empty string rather than going through the emoji conversion.
        holder.content.setText(content == null ? "" : EaseSmileUtils.getSmiledText(context, content));
        ImageLoader.getInstance().display(context, holder.avatar, comment.getUserAvatar());
        // bindMore runs last, after the shared fields, on the same row view.
        bindMore(view, comment);
        return view;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;
    }
}
