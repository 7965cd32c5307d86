package com.jalrenia.maps.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.maps.utils.MapIconsFactory;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.RatingGfx;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.youzhan.R;

/**
 * Draws the markers of the maps: a pin with the hotel's price above its rating, drawn from the pin
 * layouts into the marker's icon. A selected marker uses the selected pin, with the price
 * highlighted and a bigger rating.
 */
public class TrivagoMarkerPresenter {

    public enum Type {
        /**
         * The price above a dot in the rating's colour.
         */
        PriceRating,
        /**
         * The price above the rating's smiley pin.
         */
        PriceSmiley
    }

    private final Context context;
    private final LayoutInflater inflater;

    public TrivagoMarkerPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The style of a hotel marker that is not selected. The type is kept on the marker.
     */
    public void applyStyle(AbstractTrivagoMarker marker, IHotel hotel, Type type) {
        style(marker, hotel.getBookingLink(), hotel.getRatingGfx(), type, false);
    }

    public void selectMarker(AbstractTrivagoMarker marker, IHotel hotel, Type type) {
        style(marker, hotel.getBookingLink(), hotel.getRatingGfx(), type, true);
    }

    public void selectMarker(AbstractTrivagoMarker marker, HotelDetails hotelDetails, Type type) {
        style(marker, hotelDetails.getPriceText(), hotelDetails.getRatingGfx(), type, true);
    }

    public void unselectMarker(AbstractTrivagoMarker marker, HotelDetails hotelDetails, Type type) {
        style(marker, hotelDetails.getPriceText(), hotelDetails.getRatingGfx(), type, false);
    }

    private void style(AbstractTrivagoMarker marker, String priceText, RatingGfx ratingGfx, Type type, boolean selected) {
        int layoutId = selected ? R.layout.pin_with_textbox_selected : R.layout.pin_with_textbox;
        ViewGroup pin = (ViewGroup) inflater.inflate(layoutId, null);
        // The pin layouts hold the price first and the rating image below it.
        TextView price = (TextView) pin.getChildAt(0);
        ImageView rating = (ImageView) pin.getChildAt(1);

        price.setText(priceText);
        price.setTextColor(ContextCompat.getColor(context, selected ? R.color.trv_white : R.color.trv_juri_dark));
        price.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.trv_blue : R.color.trv_white));
        int padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
        price.setPadding(padding, 0, padding, 0);

        if (type == Type.PriceSmiley) {
            MapIconsFactory.setSelectedOrUnselectedDrawable(context, ratingGfx, layoutId, rating);
        } else {
            rating.setImageDrawable(MapIconsFactory.getDotDrawable(context, ratingGfx, selected));
        }

        marker.setType(type);
        marker.setIcon(new BitmapDrawable(context.getResources(), render(pin)));
        // The bottom centre of the pin sits on the hotel.
        marker.setAnchor(0.5f, 1f);
    }

    private static Bitmap render(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
