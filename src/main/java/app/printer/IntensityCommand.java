/*
 * Sends a signed intensity setting. fill writes tag 8, a constant 1 byte, a sign byte, then the
 * magnitude as an int.
 */
package app.printer;

import android.os.Parcel;

class IntensityCommand extends Printer.Command {
    final Printer owner;
    private final int intensity;

    IntensityCommand(Printer enclosing, Printer owner, int intensity) {
        enclosing.super();
        this.owner = owner;
        this.intensity = intensity;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(8);
        //如果设置了，byte为1
        parcel.writeByte((byte) 0x01);
        // For example, -5 gives sign byte 0 and value 5, 7 gives 1 and 7, and 0 gives 0 and 0.
        parcel.writeByte((byte) ((this.intensity > 0) ? 1 : 0));
        parcel.writeInt(this.intensity > 0 ? this.intensity : -this.intensity);
    }
}
