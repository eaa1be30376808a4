/*
 * Describes a sticker pack and its stickers, and can be passed between Android components as a
 * Parcelable. The private Parcel constructor and writeToParcel read and write the same fields in
 * the same order. imageDataRevision, sequence, isInSubset, lastUpdated and stickerOrder are not
 * written, so an unparceled pack gets their default values. setStickers supplies the list, the
 * summed size and a random display order that keeps the first sticker first.
 */
package app.stickers.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StickerPack implements Parcelable {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    public String imageDataVersion;
    public final boolean hasAnimation;
    public final boolean isWhitelisted;

    public int imageDataRevision;
    public String packageUrl;
    public List<Sticker> stickers;
    public boolean animated;
    public String trayIcon;

    public int sequence;
    public boolean isInSubset;

    /**
     * Holds indexes into stickers: 0 first, then every other index once, in random order.
     */
    public List<Integer> stickerOrder = new ArrayList<>();

    public long totalSize;

    public long lastUpdated;

    /**
     * Must read in exactly the order that writeToParcel writes; moving one read shifts every value
     * after it.
     */
    private StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        publisherWebsite = in.readString();
        publisherEmail = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        trayImageFile = in.readString();
        imageDataVersion = in.readString();
        // Sticker's CREATOR rebuilds each entry of the typed list.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
        packageUrl = in.readString();
        // Booleans travel as one byte each: 1 for true, 0 for false.
        animated = in.readByte() != 0;
        trayIcon = in.readString();
        isWhitelisted = in.readByte() != 0;
        hasAnimation = in.readByte() != 0;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
        // Sum of sticker.size over the list; for example, sizes 100, 250 and 50 give 400.
        totalSize = 0;
        for (Sticker sticker : stickers) {
            totalSize += sticker.size;
        }
        int stickersCount = stickers.size();
        stickerOrder.add(0);
        // random order of the remaining distinct positions, position 0 stays first
        List<Integer> positions = new ArrayList<>();
        boolean go = true;
        do {
            // Collects all size-1 positions from 1..size-1 in random order. For 5 stickers: [0]
            // followed by 1..4 shuffled.
            if (positions.size() < stickers.size() - 1) {
                // Draws from 1 to stickersCount - 1 and drops repeats, so the loop keeps drawing
                // until each index appears once. With one sticker the limit is 0, so the else
                // branch ends the loop at once and nextInt, which rejects 0, is never reached.
                int value = new Random().nextInt(stickersCount - 1) + 1;
                if (!positions.contains(value)) {
                    positions.add(value);
                }
            } else {
                go = false;
            }
        } while (go);
        stickerOrder.addAll(positions);

    }


    /**
     * Rebuilds packs from a Parcel and makes arrays of them, as Parcelable requires.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(publisherWebsite);
        dest.writeString(publisherEmail);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(trayImageFile);
        dest.writeString(imageDataVersion);
        // A null sticker list is written too, and the reader gets it back as null.
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
        dest.writeString(packageUrl);
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeString(trayIcon);
        dest.writeByte((byte) (isWhitelisted ? 1 : 0));
        dest.writeByte((byte) (hasAnimation ? 1 : 0));
    }

    /**
     * Does not initialize {@link #stickers}, {@link #totalSize}, {@link #imageDataVersion}, {@link #packageUrl}
     * or {@link #animated}; {@link #setStickers} sets {@link #stickers} and {@link #totalSize}.
     */
    public StickerPack(String identifier, String name, String publisher, String publisherWebsite,
                String publisherEmail, String privacyPolicyWebsite, String licenseAgreementWebsite,
                String trayImageFile, String trayIcon, boolean isWhitelisted, boolean hasAnimation, int imageDataRevision, String label, long lastUpdated, int sequence, boolean isInSubset) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.publisherWebsite = publisherWebsite;
        this.publisherEmail = publisherEmail;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.trayImageFile = trayImageFile;
        this.trayIcon = trayIcon;
        this.isWhitelisted = isWhitelisted;
        this.hasAnimation = hasAnimation;
        this.imageDataRevision = imageDataRevision;
        this.lastUpdated = lastUpdated;
        this.sequence = sequence;
        this.isInSubset = isInSubset;
    }
}
