/*
 * Callback contract for request, result, error and cancel events, sharing one static ObjectPool.
 */
package unnamed;

public interface EventListener {

    ObjectPool POOL = new ObjectPool(8);

    void handleRequest(EventRequest request);

    void handleResult(EventResult result);

    void cancel();

    void handleError(EventError error);
}
