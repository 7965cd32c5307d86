/*
 * Contract to start an item search from an ItemSearchParameter, returning nothing.
 */
package com.jalrenia.models.interfaces;

import com.jalrenia.models.ItemSearchParameter;

public interface IItemSearchClient {

	public void startItemSearch(ItemSearchParameter params);
}
