package com.jalrenia.util.listener;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.ThumbnailUrlCache;

/**
 * Loads hotel thumbnails into the result list and remembers each hotel's thumbnail URL.
 */
public class TRVHotelThumbnailController {

    private static TRVHotelThumbnailController instance;

    private final Context context;
    private final ThumbnailUrlCache urlCache;

    private TRVHotelThumbnailController(Context context) {
        this.context = context;
        this.urlCache = ThumbnailUrlCache.getInstance(context);
    }

    /**
     * The first call creates the shared instance with the application context.
     */
    public static TRVHotelThumbnailController getInstance(Context context) {
        if (instance == null) {
            instance = new TRVHotelThumbnailController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param size 0 for the medium image, any other value for the large one
     */
    public void loadThumbnail(IHotel hotel, ImageView imageView, int size) {
        String url = size == 0 ? hotel.getImageMediumUrl() : hotel.getImageLargeUrl();
        if (url != null && hotel.getHotelId() != null) {
            urlCache.cacheUrl(hotel.getHotelId(), url);
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(imageView);
    }
}
