/*
 * Receives the position of a list row after the adapter has removed it.
 */
package com.jaldavan.signingtreasure.listener;

public interface ItemDeleteListener {
    void onItemRemoved(int position);
}
