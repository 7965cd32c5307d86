/*
 * Callback through which a tapped deal row hands its deal to the owner of the list.
 */
package com.jalrenia.adapter.deal;

import com.jalrenia.models.interfaces.IDeal;

public interface IDealAdapterInterface {
    void onDealSelected(IDeal deal);
}
