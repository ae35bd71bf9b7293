/*
 * Declares an empty package-private class with no members.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.book;

class BookReservedF {}
