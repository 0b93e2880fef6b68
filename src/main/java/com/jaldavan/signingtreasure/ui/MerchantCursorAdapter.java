/*
 * Binds merchant rows from a database cursor into list_item rows, showing name, mobile, receipt
 * title and the date part of the registration time. Rows whose delete_flag is "1" get a green
 * background. CursorAdapter calls newView to inflate a row and bindView to fill it from the cursor
 * already moved to that row.
 */
package com.jaldavan.signingtreasure.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.jaldavan.signingtreasure.R;
import com.jaldavan.signingtreasure.util.StringUtils;
import com.jaldavan.signingtreasure.db.MerchantDbHelper;

public final class MerchantCursorAdapter extends CursorAdapter {

    Context        context;

    Cursor         cursor;
    MerchantDbHelper dbHelper;
    SQLiteDatabase database;

    public MerchantCursorAdapter(Activity ctx, Cursor cur, MerchantDbHelper dbHelper, SQLiteDatabase database) {
        // The true flag asks CursorAdapter to requery automatically when the cursor's data
        // changes.
        super(ctx, cur, true);
        this.context = ctx;
        this.cursor = cur;
        this.dbHelper = dbHelper;
        this.database = database;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cur) {

        TextView name = (TextView) view.findViewById(R.id.text_1);
        TextView mobile = (TextView) view.findViewById(R.id.text_2);
        TextView title = (TextView) view.findViewById(R.id.text_3);
        TextView time = (TextView) view.findViewById(R.id.text_4);
        
        // Columns are looked up by name on every bind, so the query must select delete_flag, name,
        // mobile, registerTime and receiptTitle.
        String deleteFlag= cur.getString(cur.getColumnIndex("delete_flag"));
        if ("1".equals(deleteFlag))
                view.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.mm_listitem_green));
        else
                view.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.mm_listitem));

        name.setText(cur.getString(cur.getColumnIndex("name")));
        mobile.setText(cur.getString(cur.getColumnIndex("mobile")));
        String s="";
        if(StringUtils.isEmpty(cur.getString(cur.getColumnIndex("registerTime"))))
        {
        	s ="";
        	
        } 
        else 
        {
        	// Keeps the text before the first space, so "a b" shows as "a"; a value with no space
        	// is shown whole.
        	s = cur.getString(cur.getColumnIndex("registerTime")).split(" ")[0];
        }
        title.setText(cur.getString(cur.getColumnIndex("receiptTitle")));
        time.setText(s);
    }

    @Override
    public final Object getItem(int position) {

        // Moves the cursor given to the constructor and returns it, so the caller gets that cursor
        // positioned on the row, not a snapshot of its values.
        cursor.moveToPosition(position);

        return cursor;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        return layoutInflater.inflate(R.layout.list_item, null);
    }

}
