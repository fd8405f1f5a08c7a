package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for MediaFile of jaiselrahman FilePicker (served by no registry): one picked file, its uri and size. */
public class MediaFile implements Parcelable {
    /**
     * Only uri and size are kept; the library's MediaFile also carries name, path, MIME type and
     * more.
     */
    private final Uri uri;
    private final long size;

    public MediaFile(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readParcelable(Uri.class.getClassLoader()), in.readLong());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
