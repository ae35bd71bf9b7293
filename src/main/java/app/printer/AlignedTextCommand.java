/*
 * Sends text with an alignment to the owning Printer. fill writes tag 19, then the text as the
 * owner encodes it, then an alignment code.
 */
package app.printer;

import android.os.Parcel;

class AlignedTextCommand extends Printer.Command {
    final Printer owner;
    private final Printer.Alignment alignment;
    private final String text;

    AlignedTextCommand(Printer enclosing, Printer owner, String text, Printer.Alignment alignment) {
        enclosing.super();
        this.owner = owner;
        this.text = text;
        this.alignment = alignment;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(19);
        parcel.writeByteArray(owner.encode(this.text));
        // RIGHT maps to 2 and CENTER to 1. Any other value, including null, maps to 0.
        if (this.alignment == Printer.Alignment.RIGHT) {
            parcel.writeInt(2);
        } else if (this.alignment == Printer.Alignment.CENTER) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
        }
    }
}
