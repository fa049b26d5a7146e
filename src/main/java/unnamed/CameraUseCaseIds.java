package unnamed;

/** Hands out the ids of use case cameras, counting from 1. */
public final class CameraUseCaseIds {
    public static final AtomicCounter counter = new AtomicCounter();
}
