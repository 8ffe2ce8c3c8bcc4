package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import text.StringBuilderUtils;

/**
 * Reads and writes keyed entries in a Parcel between start and end. Each entry is a size int, then
 * a key int, then its payload.
 */
public final class ParcelCursor extends VersionedParcel {
    public final int end;
    public int nextKey;
    public final SparseIntArray positions = new SparseIntArray();
    public final String prefix;
    public final Parcel parcel;
    public int position;
    public final int start;
    public int headerStart = -1;

    public ParcelCursor(
            Parcel parcel, int start, int end, String prefix,
            ArrayMap keys, ArrayMap values, ArrayMap types) {
        super(keys, values, types);
        this.nextKey = -1;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    public ParcelCursor(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    @Override
    public ParcelCursor createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int forkEnd = this.position;
        int end = this.end;
        if (forkEnd == this.start) {
            forkEnd = end;
        }
        // The child starts at the parcel's current position and ends at this cursor's position, or
        // at end if this cursor has not moved. Its prefix grows by two spaces per level.
        ParcelCursor parcelCursor = new ParcelCursor(parcel, dataPosition, forkEnd, StringBuilderUtils.concat(new StringBuilder(), this.prefix, "  "), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
        return parcelCursor;
    }

    @Override
    public boolean readField(int key) {
        while (true) {
            int position = this.position;
            int end = this.end;
            boolean found = true;
            // At the end of the range, only the last key read can still match.
            if (position >= end) {
                if (this.nextKey != key) {
                    found = false;
                }
                return found;
            }
            int nextKey = this.nextKey;
            if (nextKey == key) {
                return true;
            }
            // Keys are expected in ascending order of their decimal strings, so 10 sorts before 9.
            // Once the next key is past the target, stop.
            if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            // Each entry starts with its size followed by its key.
            int entryStart = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(entryStart);
            int readInt = parcel.readInt();
            this.nextKey = parcel.readInt();
            // The size counts from the start of the header, so adding it lands on the next entry.
            this.position += readInt;
        }
    }

    @Override
    public void setOutputField(int key) {
        int previousKey = this.headerStart;
        SparseIntArray positions = this.positions;
        Parcel parcel = this.parcel;
        if (previousKey >= 0) {
            // Write the size of the previous entry into its header.
            int headerPosition = positions.get(previousKey);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(headerPosition);
            // Size is measured from the header start, so it includes the 8 header bytes.
            parcel.writeInt(dataPosition - headerPosition);
            parcel.setDataPosition(dataPosition);
        }
        // Holds the key of the open entry. Its header position is kept in positions.
        this.headerStart = key;
        positions.put(key, parcel.dataPosition());
        // Placeholder size, patched when the next entry begins.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    // The remaining reads and writes go straight to the parcel, in the layout VersionedParcel
    // expects: arrays and byte arrays carry their length first (-1 for null), booleans are ints.

    @Override
    public void closeField() {
        int key = this.headerStart;
        if (key >= 0) {
            int headerPosition = this.positions.get(key);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(headerPosition);
            this.parcel.writeInt(dataPosition - headerPosition);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeByteArray(byte[] bytes, int offset, int length) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes, offset, length);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence text) {
        TextUtils.writeToParcel(text, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeLong(long value) {
        this.parcel.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        this.parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        this.parcel.writeDouble(value);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    @Override
    public void writeStrongBinder(IBinder binder) {
        this.parcel.writeStrongBinder(binder);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeStrongInterface(IInterface value) {
        this.parcel.writeStrongInterface(value);
    }

    @Override
    public void writeBundle(Bundle bundle) {
        this.parcel.writeBundle(bundle);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T readParcelable() {
        return (T) this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public Bundle readBundle() {
        return this.parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }
}
