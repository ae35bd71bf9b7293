package app.printer;

import android.os.Parcel;

class BarcodeCommand extends Printer.Command {
    final Printer owner;

    private final Printer.PrintFormat barcode;

    BarcodeCommand(Printer enclosing, Printer owner, Printer.PrintFormat barcode) {
        enclosing.super();
        this.owner = owner;
        this.barcode = barcode;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(1);
        // The format fields follow tag 1 in the layout that PrintFormat.writeTo writes.
        this.barcode.writeTo(parcel);
    }
}
