/*
 * A single-method callback that is handed a whole Batch at a time.
 */
package unnamed;

public interface BatchListener {
    void countAndDispatch(Batch batch);
}
