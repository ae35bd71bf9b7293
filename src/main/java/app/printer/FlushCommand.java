package app.printer;

import android.os.Parcel;

class FlushCommand extends Printer.Command {
    final Printer owner;

    FlushCommand(Printer owner, Printer owner1) {
        owner.super();
        this.owner = owner1;
    }

    @Override
    public void fill(Parcel parcel) {
        // A flush carries only tag 32 and no payload.
        parcel.writeInt(32);
    }
}
