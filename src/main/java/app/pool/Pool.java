/*
 * Contract for a pool that measures, hands out and takes back objects.
 */
package app.pool;

public interface Pool<T> {

   int sizeOf(T t);

   T get(int size);

   T pop();

   void put(T t);
}
