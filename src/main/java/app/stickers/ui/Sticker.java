/*
 * Holds one sticker's file name, emoji list, size and display flags, and can be passed as a
 * Parcelable. Only fileName, emojis and size cross a parcel; every other field comes back with its
 * declared default.
 */
package app.stickers.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable {
    /**
     * StickerClickListener compares this value to find the matching sticker in the global list. It
     * is 0 unless the five-argument constructor or later code sets it.
     */
    public int stickerIndex;
    public final String fileName;
    public final List<String> emojis;
    public long size;
    public String trayFile;
    public int imageVersion = 0;
    public boolean isAnimated = false;
    public boolean avoidCache = false;
    public boolean isLoaded = false;

    public static final Creator<Sticker> CREATOR =  new Creator<Sticker>() {
        public Sticker createFromParcel(Parcel parcel) {
            return new Sticker(parcel);
        }

        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order (string, string list, long) must match the reads in the parcel constructor,
     * or fields would be read as the wrong type.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.fileName);
        out.writeStringList(this.emojis);
        out.writeLong(this.size);
    }

    private Sticker(Parcel parcel) {
        this.fileName = parcel.readString();

        this.emojis = parcel.createStringArrayList();
        this.size = parcel.readLong();
    }

    public Sticker(int stickerIndex, int imageVersion, String fileName, List<String> emojis, long size) {
        this.stickerIndex = stickerIndex;
        this.imageVersion = imageVersion;
        this.fileName = fileName;
        this.emojis = emojis;
        this.size = size;
    }

    /**
     * With this constructor size, stickerIndex and imageVersion stay 0.
     */
    public Sticker(String fileName, List<String> emojis) {
        this.fileName = fileName;
        this.emojis = emojis;
    }
}
