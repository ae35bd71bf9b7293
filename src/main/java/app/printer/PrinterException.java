package app.printer;

/**
 * Checked exception with no message or cause of its own.
 */
class PrinterException extends Exception{
}
