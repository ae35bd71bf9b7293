package com.sunmi.scan;

import java.util.Iterator;

/**
 * Stand-in for the Sunmi scanner SDK's result set: the symbols of the last scan.
 */
public class SymbolSet implements Iterable<Symbol> {

    private final long firstHandle;

    SymbolSet(long firstHandle) {
        this.firstHandle = firstHandle;
    }

    @Override
    public Iterator<Symbol> iterator() {
        return new SymbolIterator(firstHandle == 0 ? null : new Symbol(firstHandle));
    }
}
