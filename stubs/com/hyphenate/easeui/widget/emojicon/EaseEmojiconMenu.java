// Stand-in for EaseUI's com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu (Easemob UI kit, served by no registry).
// An emoji panel: a grid of the given groups' emoji and a delete key (layout ease_widget_emojicon).
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.velderio.app.R;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EaseEmojiconGroupEntity> groups) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ease_widget_emojicon, this);
        // All groups go into one flat grid, and each group's tab icon is never used, while
        // EaseUI's menu pages the emoji group by group behind a tab bar.
        final List<EaseEmojicon> emojicons = new ArrayList<EaseEmojicon>();
        for (EaseEmojiconGroupEntity group : groups) {
            emojicons.addAll(group.getEmojiconList());
        }
        GridView grid = (GridView) findViewById(R.id.gridView);
        grid.setAdapter(new ArrayAdapter<EaseEmojicon>(getContext(), R.layout.ease_row_expression, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_expression, parent, false);
                }
                ImageView image = (ImageView) convertView.findViewById(R.id.iv_expression);
                image.setImageResource(getItem(position).getIcon());
                return convertView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onExpressionClicked(emojicons.get(position));
                }
            }
        });
        findViewById(R.id.remove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteImageClicked();
                }
            }
        });
    }
}
