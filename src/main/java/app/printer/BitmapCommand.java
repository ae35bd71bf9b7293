/*
 * Carries a prepared bitmap to the Printer as a command. fill writes tag 7, then width, height and
 * mode as ints, then the raw bytes, in the same order the constructor takes them.
 */
package app.printer;

import android.os.Parcel;

class BitmapCommand extends Printer.Command {
    final Printer owner;
    private final int mode;
    private final int width;
    private final int height;
    private final byte[] data;

    BitmapCommand(Printer enclosing, Printer owner, int width, int height, int mode, byte[] data) {
        enclosing.super();
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(7);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.mode);
        parcel.writeByteArray(this.data);
    }
}
