package unnamed;

/** Runs once emoji support has finished loading (emoji2's InitCallback). */
public abstract class EditTextTask implements Runnable {
}
