/*
 * Caches the four TextViews of one merchant row so MerchantListAdapter can refill a recycled row
 * without findViewById.
 */
package com.jaldavan.signingtreasure.ui;

import android.widget.TextView;

final class MerchantViewHolder {

    TextView nameView;
    TextView mobileView;
    TextView titleView;
    TextView timeView;
    final MerchantListAdapter adapter;

    MerchantViewHolder(MerchantListAdapter merchantListAdapter) {

        super();
        this.adapter = merchantListAdapter;
    }

}
