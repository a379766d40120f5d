/*
 * Builds the rows of a single-choice menu. Each row shows one string from items and hides its
 * check image unless that string equals selectedItem.
 */
package com.garretra.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretra.res.LayoutResources;
import com.garretra.res.ViewIds;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    
    /**
     * The list is held by reference, so later changes to it appear once the list refreshes.
     * getView casts each element to String, so a non-String item throws ClassCastException.
     */
    private List items;
    
    /**
     * Compared with equals on each label, so a null value hides every check.
     */
    private String selectedItem; 
    
    public MenuItemAdapter(Context context,List items,String selectedItem)
    {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //装载保存的数据源
        this.items = items;
        this.selectedItem = selectedItem;
    }
    
    @Override
    public int getCount() {
        // One row per list element; position and id are just the index.
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义一个装载view
    	View line = inflater.inflate(LayoutResources.menu_item, null);
        //获取到控件，并且为空间进行相应的设置
        ImageView im = (ImageView)line.findViewById(ViewIds.imageViewCheck);
        // Rows that differ from selectedItem hide the check. If several labels equal selectedItem,
        // each of those rows keeps its check.
        if(!((String)items.get(position)).equals(selectedItem)){
        	im.setVisibility(View.INVISIBLE);
        }
        TextView item=(TextView)line.findViewById(ViewIds.textViewTitle);
        // The label is the same list element used in the comparison above, cast to CharSequence.
        item.setText((CharSequence) items.get(position));
        return line;
    }
}
