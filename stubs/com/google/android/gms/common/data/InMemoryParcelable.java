// Stand-in base for the Play Games types read from intent extras: the stand-in hands them on in memory only.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class InMemoryParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("stand-in objects are not parcelled");
    }
}
