package info.brilezo.frame.structure;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 
 * Doubly linked list, with header and tail nodes.
 * 
 * @param <T>
 *            The generic parameter type.
 */
public class BrilezoLinkedList<T> implements Iterable<T> {
    /**
     * A list cell. The markers are also Nodes, with null data.
     */
    private static class Node<T> {
	private T data;
	private Node<T> prev, next;

	public Node(T t, Node<T> p, Node<T> n) {
	    this.data = t;
	    this.prev = p;
	    this.next = n;
	}
    }

    private int theSize;
    /**
     * Incremented on every structural change. Iterators compare it to detect changes made outside
     * themselves.
     */
    private int modCount;
    /**
     * Sentinel nodes. Real elements lie strictly between them, so insert and remove never
     * special-case the head or tail.
     */
    private Node<T> beginMarker;
    private Node<T> endMarker;

    /**
     * The constructor. ! Initialize the BrilezoLinkedList.
     */
    public BrilezoLinkedList() {
	clear();
    }

    /**
     * This method is used to add an object before node p.
     * 
     * @param node
     *            The node before which you want to add an object.
     * @param obj
     *            The object to be added.
     */
    private void addBefore(Node<T> node, T obj) {
	// The new node is linked to both neighbours first. newNode.prev.next must be set before
	// node.prev is overwritten, because newNode.prev is the old node.prev.
	Node<T> newNode = new Node<T>(obj, node.prev, node);
	newNode.prev.next = newNode;
	node.prev = newNode;
	theSize++;
	modCount++;
    }

    /**
     * This method is used to check specified index of BrilezoLinkedList.
     * 
     * @param index
     *            The index to be checked.
     */
    private void checkIndex(int index) {
	// An index equal to size is allowed because it names the tail marker, which add uses to
	// append.
	if (index < 0 || index > size())
	    throw new IndexOutOfBoundsException();
    }

    /**
     * Returns the node at index idx.
     * 
     * @param idx
     *            index
     * @return Node, The node at index idx. An index equal to the size returns
     *         the tail marker; an index out of range throws
     *         IndexOutOfBoundsException.
     */
    private Node<T> getNode(int idx) {
	checkIndex(idx);
	Node<T> p;
	int i;

	// Walks from the nearer end. For example, with size 10 and idx 7 it starts at endMarker and
	// steps back 3 times.
	if (idx < size() / 2) {
	    p = beginMarker.next;
	    for (i = 0; i < idx; i++)
		p = p.next;
	} else {
	    p = endMarker;
	    for (i = size(); i > idx; i--)
		p = p.prev;
	}

	return p;
    }

    /**
     * Remove a specified object.
     * 
     * @param p
     *            Node
     * @return T object removed.
     */
    private T remove(Node<T> p) {
	// Unlinks p from its neighbours. p's own links are left as they were.
	p.next.prev = p.prev;
	p.prev.next = p.next;
	theSize--;
	modCount++;

	return p.data;
    }

    /**
     * Append the specified element to tail.
     * 
     * @param element
     *            T
     * @return boolean, always true.
     */
    public boolean add(T element) {
	add(size(), element);
	return true;
    }

    /**
     * Clear all the elements in this BrilezoLinkedList.
     */
    public void clear() {
	// Fresh markers make the old nodes unreachable from the list. The modCount bump invalidates
	// any open iterator.
	beginMarker = new Node<T>(null, null, null);
	endMarker = new Node<T>(null, beginMarker, null);
	beginMarker.next = endMarker;

	theSize = 0;
	modCount++;
    }

    /**
     * Returns the value of the indexth element.
     * 
     * @param idx
     *            . index.
     * @return T the value of the indexth element.
     */
    public T get(int idx) {
	if (idx == size())
	    throw new IndexOutOfBoundsException();
	return getNode(idx).data;
    }

    /**
     * Returns whether or not this BrilezoLinkedList is empty.
     * 
     * @return boolean, true if empty, false if not empty.
     */
    public boolean isEmpty() {
	return size() == 0;
    }

    /**
     * Get an iterator of this BrilezoLinkedList.
     */
    @Override
    public Iterator<T> iterator() {
	return new LinkedListIterator();
    }

    /**
     * Get the size of this BrilezoLinkedList.
     * @return int size of this BrilezoLinkedList.
     */
    public int size() {
	return theSize;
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
	addBefore(getNode(idx), element);
    }

    /**
     * An inner class for iterators.
     */
    private class LinkedListIterator implements Iterator<T> {
	/**
	 * The node the next call to next() returns.
	 */
	private Node<T> current = beginMarker.next;
	private int expectedModCount = modCount;
	/**
	 * Allows only one remove per call to next.
	 */
	private boolean okToRemove = false;

	@Override
	public boolean hasNext() {
	    return current != endMarker;
	}

	@Override
	public T next() {
	    if (modCount != expectedModCount)
		throw new ConcurrentModificationException();
	    if (!hasNext())
		throw new NoSuchElementException();

	    T nextItem = current.data;
	    current = current.next;
	    okToRemove = true;
	    return nextItem;
	}

	@Override
	public void remove() {
	    if (modCount != expectedModCount)
		throw new ConcurrentModificationException();
	    if (!okToRemove)
		throw new IllegalStateException();

	    // current.prev is the node last returned, since next() advanced past it.
	    BrilezoLinkedList.this.remove(current.prev);
	    okToRemove = false;
	    // Matches the single increment in remove(Node), so this iterator stays valid after its own
	    // removal.
	    expectedModCount++;
	}
    }
}
