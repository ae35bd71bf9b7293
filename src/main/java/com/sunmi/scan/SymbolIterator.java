/*
 * Walks a chain of Symbol objects: each next() returns the current one and builds its successor
 * from the long that Symbol.next() gives, where 0 ends the chain; remove() is unsupported.
 */
package com.sunmi.scan;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SymbolIterator implements Iterator<Symbol>
{
	private Symbol current;

	SymbolIterator(Symbol symbol)
	{
		this.current = symbol;
	}

	@Override
	public boolean hasNext()
	{
		return current != null;
	}

	@Override
	public Symbol next()
	{
		Symbol symbol = current;
		if( symbol == null )
			throw new NoSuchElementException( "access past end of SymbolIterator" );

		long next = symbol.next();
		if( next != 0 )
			current = new Symbol( next );
		else
			current = null;
		return symbol;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException( "SymbolIterator is immutable" );
	}
}
