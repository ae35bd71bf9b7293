package app.printer;

/**
 * Unchecked, thrown undeclared by checkOpen; no message or cause of its own.
 */
class PrinterException extends RuntimeException{
}
