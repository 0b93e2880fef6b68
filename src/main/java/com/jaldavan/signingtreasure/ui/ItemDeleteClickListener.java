/*
 * Removes one row from a PosListAdapter when its delete icon is clicked, refreshes the list, then
 * reports the removed position to the adapter's ItemDeleteListener.
 */
package com.jaldavan.signingtreasure.ui;

import android.view.View;

final class ItemDeleteClickListener implements View.OnClickListener {
    final PosListAdapter owner;

    private final int position;

    ItemDeleteClickListener(PosListAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // position was captured when getView last bound this row. The refresh rebinds the visible
        // rows, so later clicks carry updated positions.
        owner.items.remove(position);
        owner.notifyDataSetChanged();
        owner.listener.onItemRemoved(position);
    }
}
