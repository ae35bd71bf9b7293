/*
 * Declares an empty translator class with no fields or methods.
 */
package com.drasatro.print.translator;

public class BrilezoEscTranslator {

}
