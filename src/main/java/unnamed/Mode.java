/*
 * Three plain constants, CAMERA, SCOPE and THREAD, carrying no data.
 */
package unnamed;

public enum Mode {
    CAMERA,
    SCOPE,
    THREAD
}
