package app.printer;

import android.os.Parcel;

class BarcodeCommand extends Printer.Command {
    final Printer owner;

    private final Printer.Barcode barcode;

    BarcodeCommand(Printer owner, Printer owner1, Printer.Barcode barcode) {
        owner.super();
        this.owner = owner1;
        this.barcode = barcode;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(1);
        // The barcode fields follow tag 1 in the layout that Printer.Barcode.fill writes.
        Printer.Barcode.fill(this.barcode, parcel);
    }
}
