/*
 * Shows user labels as rows with a checkbox and keeps the ticked ones in the public map
 * recodeLables, keyed by row position with the label name as the value. getLables turns the ticked
 * set into one string in row order. Because the keys are positions, the map stays meaningful only
 * while the list keeps its order and length.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velderio.app.R;
import com.velderio.model.user.UserLabel;

import java.util.HashMap;
import java.util.List;

public class LablesListUserAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<UserLabel> list;
    /**
     * It is public, so callers can read or change the ticked set directly. An entry is present
     * only while its row is ticked.
     */
    public HashMap<Integer,String> recodeLables;
    public LablesListUserAdapter(Context context, List<UserLabel> list) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.list=list;
        recodeLables=new HashMap<>();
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
        // A recycled view is bound again: its label, its ticked state and its listener.
        if(view==null){
            view = inflater.inflate(R.layout.list_item_lables_user_list, null);
        }
            CheckBox checkBox=(CheckBox)view.findViewById(R.id.checkbox);
            TextView txt=(TextView)view.findViewById(R.id.name);

            txt.setText(list.get(position).getLabelName());
            // Clearing the listener first stops setChecked from firing the listener a recycled row
            // still holds. That listener would otherwise add or remove the entry for the row's old
            // position.
            checkBox.setOnCheckedChangeListener(null);
            // The ticked state comes from the map, not from the recycled view.
            checkBox.setChecked(recodeLables.containsKey(position));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(isChecked){
                        // Ticking again overwrites the entry with the same name, so duplicates
                        // cannot build up.
                        recodeLables.put(position,list.get(position).getLabelName());
                    }else{
                        if(recodeLables.containsKey(position)){
                            recodeLables.remove(position);
                        }
                    }
                }
            });
        return view;
    }

    //获取标签列表
    public String getLables() {
        // Returns null, not an empty string, when nothing is ticked.
        String labels=null;
        if(recodeLables.size()!=0) {
            StringBuilder sb = new StringBuilder();
            // Walking positions from 0 to getCount()-1 gives row order, whatever order the map
            // holds. For example, ticking rows 2 and 0 with labels A and C yields "A;C;".
            for (int i = 0; i < getCount(); i++) {
                if (recodeLables.containsKey(i)) {
                    // Every label, the last one included, is followed by ";".
                    sb.append(recodeLables.get(i) + ";");
                }
            }
            labels = sb.toString();
        }
        return labels;
    }
}
