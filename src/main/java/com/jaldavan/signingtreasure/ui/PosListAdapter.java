/*
 * Shows a list of maps as rows, each with a type text, a code text and a delete icon. Each map
 * must hold CharSequence values under the keys type and code. The list is kept by reference, so a
 * delete through ItemDeleteClickListener also shrinks the caller's list; the adapter then
 * refreshes itself and informs its ItemDeleteListener.
 */
package com.jaldavan.signingtreasure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavan.signingtreasure.R;
import com.jaldavan.signingtreasure.listener.ItemDeleteListener;

import java.util.List;
import java.util.Map;

public final class PosListAdapter extends BaseAdapter {
    /**
     * This is the raw list that ItemDeleteClickListener removes from directly; every element must
     * be a Map.
     */
    List items;
    Context context;
    ItemDeleteListener listener;

    public PosListAdapter(Context context, ItemDeleteListener listener, List items) {
        this.items = items;
        this.listener = listener;
        this.context = context;

    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they shift after a removal.
        return position;
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        View item = convertView;

        // Inflates only when no recycled view is offered; a recycled row gets its texts and delete
        // listener overwritten below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(R.layout.pos_list_item, null);
        }

        TextView type = (TextView) item.findViewById(R.id.tv_pos_sn);
        TextView code = (TextView) item.findViewById(R.id.tv_pos_sn_num);
        ImageView del = (ImageView) item.findViewById(R.id.image_delete);

        // A new listener on every bind captures the row's current position.
        del.setOnClickListener(new ItemDeleteClickListener(this, position));

        // A value that is not a CharSequence throws ClassCastException.
        Map map = (Map) this.items.get(position);
        type.setText((CharSequence) map.get("type"));
        code.setText((CharSequence) map.get("code"));
        return item;
    }
}
