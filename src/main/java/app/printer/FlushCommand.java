/*
 * A command with no payload: fill writes only tag 32 into the parcel.
 */
package app.printer;

import android.os.Parcel;

class FlushCommand extends Printer.Command {
    final Printer owner;

    FlushCommand(Printer enclosing, Printer owner) {
        enclosing.super();
        this.owner = owner;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(32);
    }
}
