/*
 * Sends plain text to the Printer. fill writes tag 2, then the owner's encoding of the text as a
 * byte array.
 */
package app.printer;

import android.os.Parcel;

class TextCommand extends Printer.Command {
    final Printer owner;
    private final String text;

    TextCommand(Printer enclosing, Printer owner, String text) {
        enclosing.super();
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void fill(Parcel parcel) {
        parcel.writeInt(2);
        parcel.writeByteArray(owner.encode(this.text));
    }
}
