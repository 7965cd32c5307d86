/*
 * Warms Glide's disk cache with full-size hotel images beyond the visible part of a RecyclerView.
 * preloadImages reads the last visible position from the LinearLayoutManager, offsets it by the
 * adapter's result count to get a start index, and asks preloadRange for the next 25 hotels.
 * preloadRange clamps that range to the hotel count and hands each hotel to preloadHotel.
 */
package com.jalrenia.util.glide;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrenia.adapter.regionsearch.RegionSearchListAdapter;
import com.jalrenia.models.interfaces.IHotel;

public class ImagePreloadingUtil
{
	private static final int PRELOAD_SIZE = 25;

	public static void preloadImages(RecyclerView recyclerView)
	{
		RegionSearchListAdapter adapter = (RegionSearchListAdapter) recyclerView.getAdapter();
		Context context = recyclerView.getContext();
		if(adapter == null) return;

		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
		// The start index is the last visible position plus the result count; for example,
		// position 4 with result count 2 gives 6, and the range end 6 + 25 = 31 loads hotels 6
		// through 30 when that many exist.
		int lastIndex = lastVisiblePosition + adapter.getResultCount();
		int firstIndex = lastIndex;

		int hotelCount = adapter.getHotelCount();

		preloadRange(context, adapter, firstIndex, lastIndex + PRELOAD_SIZE, hotelCount);
		preloadRange(context, adapter, firstIndex, lastIndex + PRELOAD_SIZE, hotelCount);
	}

	private static void preloadRange(Context context, RegionSearchListAdapter adapter, int firstIndex, int lastIndex, int hotelCount)
	{
		// Clamped to [0, hotelCount] so getHotel never sees an out-of-range index. For example,
		// with hotelCount 10 and range 8..33, limit becomes 9 and i = 8 and i = 9 run.
		int startIndex = Math.max(0, firstIndex);
		startIndex = Math.min(hotelCount, startIndex);

		int limit = Math.min(hotelCount, lastIndex);
		limit--;
        for(int i = startIndex; i <= limit; i++)
        {
			IHotel hotel = adapter.getHotel(i);
			preloadHotel(context, hotel);
        }
	}

	private static void preloadHotel(Context context, IHotel hotel)
	{
		// Integer.MIN_VALUE keeps the original image size.
		Glide.with(context)
				.load(hotel.getImageXlUrl())
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
				.dontTransform()
				.preload();
	}
}
