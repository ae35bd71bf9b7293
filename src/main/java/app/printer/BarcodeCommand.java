package app.printer;

import android.os.Parcel;

class BarcodeCommand extends Printer.Command {
    final Printer owner;

    private final Printer.PrintFormat barcode;

    BarcodeCommand(Printer owner, Printer owner1, Printer.PrintFormat barcode) {
        owner.super();
        this.owner = owner1;
        this.barcode = barcode;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(1);
        // The format fields follow tag 1 in the layout that PrintFormat.writeTo writes.
        this.barcode.writeTo(parcel);
    }
}
