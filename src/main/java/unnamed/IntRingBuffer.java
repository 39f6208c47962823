/*
 * A growable FIFO queue of ints in a circular array. push writes after tail and pop reads at head,
 * both wrapping through mask, and size counts the stored elements. Capacity starts at 16 and
 * doubles when full, so it stays a power of two and masking with capacity minus 1 works as a
 * modulo.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRingBuffer {

    public int head = 0;

    /**
     * Starting at -1 makes the first push land at (-1 + 1) & 15 = 0.
     */
    public int tail = -1;

    public int size = 0;

    public int[] elements = new int[16];

    public int mask = elements.length - 1;

    public final int pop() {
        int count = this.size;
        if (count != 0) {
            // pop advances head but does not clear the slot it read.
            int value = elements[this.head];
            this.head = mask & (this.head + 1);
            this.size = count - 1;
            return value;
        }
        throw new NoSuchElementException();
    }

    public final void push(int value) {
        int count = this.size;
        int[] array = this.elements;
        int length = array.length;
        if (count == length) {
            int newCapacity = length + length;
            // A negative doubled capacity means the int overflowed, so growth stops with
            // IllegalStateException.
            if (newCapacity >= 0) {
                int[] grown = new int[newCapacity];
                int oldHead = this.head;
                int headPart = length - oldHead;
                // Unroll the ring: head..end first, then start..head
                System.arraycopy(array, oldHead, grown, 0, headPart);
                System.arraycopy(this.elements, 0, grown, headPart, oldHead);
                this.head = 0;
                this.tail = this.size - 1;
                this.elements = grown;
                this.mask = grown.length - 1;
                array = grown;
            } else {
                throw new IllegalStateException();
            }
        }
        int index = (this.tail + 1) & this.mask;
        this.tail = index;
        array[index] = value;
        this.size++;
    }

    public final void clear() {
        // Only the indices reset; old values stay in the array but can no longer be reached.
        this.head = 0;
        this.tail = -1;
        this.size = 0;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }
}
