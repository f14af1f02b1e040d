/*
 * Declares a type whose elements can be walked with an iterator.
 */
package collection.iter;

import java.util.Iterator;

public interface Sequence<T> {

	Iterator<T> iterator();

}
