/*
 * Parcels a Hotel field by field: strings directly, each nullable Integer as a marker plus value,
 * and its image list as a length plus elements. Its Location goes through Location$$Parcelable
 * with the same IdentityCollection. read must consume values in exactly the order write produced
 * them, since a Parcel carries no field names.
 */
package com.jalrenia.memberarea.network.search.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrenia.models.HotelListItemImage;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class Hotel$$Parcelable
    implements Parcelable {

  private Hotel hotel;

  public static final Parcelable.Creator<Hotel$$Parcelable> CREATOR = new Creator<Hotel$$Parcelable>() {
    public Hotel$$Parcelable createFromParcel(Parcel parcel) {
      return new Hotel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Hotel$$Parcelable[] newArray(int size) {
      return new Hotel$$Parcelable[size] ;
    }
  };

  public Hotel$$Parcelable(Hotel hotel) {
    this.hotel = hotel;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(hotel, parcel, flags, new IdentityCollection());
  }

  public static void write(Hotel hotel, Parcel parcel, int flags, IdentityCollection identity) {
    int identityHash = identity.getKey(hotel);
    // Already written in this parcel, so only its key goes out and the reader returns the shared
    // instance.
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(hotel));
      parcel.writeString(hotel.city);
      // Each nullable Integer is written as -1 for null, or as 1 followed by the value; for
      // example, overallLikingIndex 7 becomes 1, 7.
      if (hotel.overallLikingIndex == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(hotel.overallLikingIndex);
      }
      parcel.writeString(hotel.imageUrl);
      parcel.writeString(hotel.name);
      if (hotel.overallLiking == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(hotel.overallLiking);
      }
      // Passing the same identity lets a Location shared by several hotels be written once.
      Location$$Parcelable.write(hotel.location, parcel, flags, identity);
      if (hotel.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(hotel.id);
      }
      if (hotel.category == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(hotel.category);
      }
      // Writes -1 for a null list, otherwise the size followed by each element, so an empty list
      // writes 0 and reads back as empty, not null.
      if (hotel.imageList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(hotel.imageList.size());
        for (HotelListItemImage image : hotel.imageList) {
          parcel.writeParcelable(image, flags);
        }
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public Object getParcel() {
    return getHotel();
  }

  public Hotel getHotel() {
    return hotel;
  }

  public static Hotel read(Parcel parcel, IdentityCollection identity) {
    Hotel hotel;
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      hotel = (Hotel) identity.get(identityKey);
    } else {
      int key = identity.reserve();
      hotel = new Hotel();
      identity.put(key, hotel);
      hotel.city = parcel.readString();
      // The first readInt is the marker, and the second readInt consumes the value only when the
      // marker is not negative.
      hotel.overallLikingIndex = parcel.readInt() < 0 ? null : parcel.readInt();
      hotel.imageUrl = parcel.readString();
      hotel.name = parcel.readString();
      hotel.overallLiking = parcel.readInt() < 0 ? null : parcel.readInt();
      hotel.location = Location$$Parcelable.read(parcel, identity);
      hotel.id = parcel.readInt() < 0 ? null : parcel.readInt();
      hotel.category = parcel.readInt() < 0 ? null : parcel.readInt();
      int size = parcel.readInt();
      ArrayList<HotelListItemImage> imageList = size < 0 ? null : new ArrayList<HotelListItemImage>(size);
      if (imageList != null) {
        for (int sizeI = 0; sizeI < size; sizeI++) {
          // Each image is loaded with this class's class loader and cast to HotelListItemImage.
          imageList.add((HotelListItemImage) parcel.readParcelable(Hotel$$Parcelable.class.getClassLoader()));
        }
      }
      hotel.imageList = imageList;
      identity.put(identityKey, hotel);
    }
    return hotel;
  }
}
