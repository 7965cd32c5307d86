/*
 * Starts image preloading each time the attached RecyclerView comes to rest, so nothing is
 * requested while the list is still scrolling.
 */
package com.jalrenia.util.glide;

import android.support.v7.widget.RecyclerView;

public class OnScrollImagePreloaderListener extends RecyclerView.OnScrollListener
{
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		if(newState == RecyclerView.SCROLL_STATE_IDLE)
		{
			ImagePreloadingUtil.preloadImages(recyclerView);
		}

		super.onScrollStateChanged(null, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	}
}
