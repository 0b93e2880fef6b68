/*
 * Shows a list of MerchantInfo objects in list_item rows, keeping a MerchantViewHolder in each
 * row's tag so recycled rows skip the view lookups. Count, item and position all come from the
 * merchants list passed in, and getView fills the four text fields from the merchant at that
 * position.
 */
package com.jaldavan.signingtreasure.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldavan.signingtreasure.R;
import com.jaldavan.signingtreasure.db.MerchantInfo;

import java.util.List;

public final class MerchantListAdapter extends ArrayAdapter {

    List merchants;

    public MerchantListAdapter(Activity context, List objects) {

        // Resource 0 is never used for inflation, because getView inflates list_item itself.
        super(context, 0, objects);

        this.merchants = objects;
        this.context = context;
    }

    Context context;

    public final int getCount() {

        return this.merchants.size();
    }

    public final Object getItem(int position) {

        return this.getMerchant(position);
    }

    public final long getItemId(int position) {

        return position;
    }

    public final int getPosition(Object item) {

        MerchantInfo m = (MerchantInfo) item;

        // Relies on the merchants' equals, returning the first matching index, or -1 when absent.
        return this.merchants.indexOf(m);
    }

    private MerchantInfo getMerchant(int position) {

        return (MerchantInfo) this.merchants.get(position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        MerchantInfo m = this.getMerchant(position);

        MerchantViewHolder holder;

        if (convertView == null) {
            holder = new MerchantViewHolder(this);
            // getContext() must be an Activity, which the constructor's parameter type guarantees.
            convertView = ((Activity) this.getContext()).getLayoutInflater().inflate(R.layout.list_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.text_1);
            holder.mobileView = (TextView) convertView.findViewById(R.id.text_2);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_3);
            holder.timeView = (TextView) convertView.findViewById(R.id.text_4);

            convertView.setTag(holder);

        } else {
            holder = (MerchantViewHolder) convertView.getTag();
        }

        // Rows alternate by position: even positions get mm_listitem and odd ones
        // mm_listitem_grey.
        if (position % 2 == 0)
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mm_listitem));
        else
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mm_listitem_grey));

        holder.nameView.setText("商户姓名");
        holder.mobileView.setText(m.getName());
        holder.titleView.setText(m.getBranchCode());
        // Shows the text before the first space of the registration time, which must not be null.
        holder.timeView.setText(m.getRegisterTime().split(" ")[0]);

        return convertView;
    }

}
