/*
 * Sends one line of text to the Printer. fill writes tag 3, then the text as a byte array produced
 * by the owner's encode method.
 */
package app.printer;

import android.os.Parcel;

class LineTextCommand extends Printer.Command {
    final Printer owner;
    private final String text;

    LineTextCommand(Printer enclosing, Printer owner, String text) {
        enclosing.super();
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(3);
        parcel.writeByteArray(owner.encode(this.text));
    }
}
