/*
 * Image entry of a hotel list item with a size and a url, filled by Gson from the size and url
 * keys and passed between Android components as a Parcelable.
 */
package com.jalrenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HotelListItemImage implements Parcelable {

    public static final Parcelable.Creator<HotelListItemImage> CREATOR = new Parcelable.Creator<HotelListItemImage>() {
        public HotelListItemImage createFromParcel(Parcel source) {
            return new HotelListItemImage(source);
        }

        public HotelListItemImage[] newArray(int size) {
            return new HotelListItemImage[size];
        }
    };
    @SerializedName("size")
    private String size;

    public String getSize() {
        return this.size;
    }

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.size);
        dest.writeString(this.url);
    }

    public HotelListItemImage() {
    }

    protected HotelListItemImage(Parcel in) {
        this.size = in.readString();
        this.url = in.readString();
    }

}
