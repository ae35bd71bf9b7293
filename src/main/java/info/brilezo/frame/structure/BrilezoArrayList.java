package info.brilezo.frame.structure;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 
 * This is the implementation of a variable-size array. ! The automated capacity
 * doubling scheme is used ! Basic operations run in constant amortized time
 * 
 * @param <T>
 *            The generic parameter type.
 */
public class BrilezoArrayList<T> implements Iterable<T> {
    // The default and initial size of a BrilezoArrayList.
    private static final int DEFAULT_CAPACITY = 10;

    private int size;
    /**
     * Only the first size slots hold elements; the capacity (items.length) may be larger.
     */
    private T[] items;

    /**
     * The constructor. ! Initialize the BrilezoArrayList.
     */
    @SuppressWarnings("unchecked")
    public BrilezoArrayList() {
	size = 0;
	// Java cannot create a generic array, so an Object[] is cast to T[]. This holds because the
	// array is private and never returned as T[].
	items = (T[]) new Object[DEFAULT_CAPACITY];
    }

    /**
     * This method is used to check index of BrilezoArrayList.
     * 
     * @param idx
     *            The index to be checked.
     */
    private void checkIndex(int idx) {
	if (idx < 0 || idx >= size)
	    throw new ArrayIndexOutOfBoundsException(idx);
    }

    /**
     * Append the new element to tail.
     * 
     * @param element
     *            T
     * @return boolean, always true.
     */
    public boolean add(T element) {
	add(size, element);
	return true;
    }

    /**
     * Clear all the elements in this BrilezoArrayList.
     */
    public void clear() {
	// Size is zeroed first so the following ensureCapacity always reallocates to DEFAULT_CAPACITY
	// and drops the old references.
	size = 0;
	ensureCapacity(DEFAULT_CAPACITY);
    }

    /**
     * Increase capacity to at least newCapacity.
     * 
     * @param newCapacity
     *            The new capacity to be expanded.
     */
    public void ensureCapacity(int newCapacity) {
	// Requests below size are ignored. Any other request always reallocates, even to less than the
	// current capacity, which is how clear and trimToSize shrink the array.
	if (newCapacity < size)
	    return;

	T[] old = items;
	items = (T[]) new Object[newCapacity];
	for (int i = 0; i < size; i++)
	    items[i] = old[i];
    }

    /**
     * Returns the value of the indexth element.
     * 
     * @param idx
     *            index
     * @return T element at index; an out-of-range index throws
     *         ArrayIndexOutOfBoundsException.
     */
    public T get(int idx) {
	checkIndex(idx);
	return items[idx];
    }

    /**
     * Returns whether or not this BrilezoArrayList is empty.
     * 
     * @return boolean, true if empty, false if not empty.
     */
    public boolean isEmpty() {
	return size == 0;
    }

    @Override
    public Iterator<T> iterator() {
	return new ArrayListIterator();
    }

    /**
     * Remove an element.
     * 
     * @param idx
     *            index
     * @return T, the element need to be removed.
     */
    public T remove(int idx) {
	checkIndex(idx);
	T removedItem = items[idx];

	// Shifts every element after idx one slot left to close the gap.
	for (int i = idx; i < size - 1; i++)
	    items[i] = items[i + 1];
	size--;

	return removedItem;
    }

    /**
     * Set element at index to obj and return old obj.
     * 
     * @param idx
     *            index
     * @param obj
     *            T
     * @return T, old element at index.
     */
    public T set(int idx, T obj) {
	checkIndex(idx);

	T oldItem = items[idx];
	items[idx] = obj;

	return oldItem;
    }

    /**
     * Get the size of this BrilezoArrayList.
     * 
     * @return int size of this BrilezoArrayList.
     */
    public int size() {
	return size;
    }

    /**
     * Trim the capacity of this BrilezoArrayList.
     */
    public void trimToSize() {
	ensureCapacity(size);
    }

    /**
     * Add an element at index.
     * 
     * @param idx
     *            int index
     * @param element
     *            T
     */
    public void add(int idx, T element) {
	if (idx < 0 || idx > size)
	    throw new ArrayIndexOutOfBoundsException(idx);
	// Grows only when full. Capacity c becomes 2c+1, e.g. 10 -> 21 -> 43. The +1 lets a capacity
	// of 0, left by trimToSize on an empty list, still grow.
	if (items.length == size)
	    ensureCapacity(size * 2 + 1);

	// Copies from the tail backwards so no element is overwritten before it is moved. When idx
	// equals size nothing shifts and this is an append.
	for (int i = size; i > idx; i--)
	    items[i] = items[i - 1];
	items[idx] = element;
	size++;
	
    }

    /**
     * Inner class for iterators.
     */
    private class ArrayListIterator implements Iterator<T> {
	/**
	 * Index of the element the next call to next() returns.
	 */
	private int current = 0;

	@Override
	public boolean hasNext() {
	    return current < size();
	}

	@Override
	public T next() {
	    if (!hasNext())
		throw new NoSuchElementException();
	    return items[current++];
	}

	@Override
	public void remove() {
	    // current has already moved past the returned element, so decrementing points back at it.
	    // The element that shifts into that slot is then returned by the following next().
	    BrilezoArrayList.this.remove(--current);
	}
    }
}
