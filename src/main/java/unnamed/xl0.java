package unnamed;

/** {@link ContinuationImpl} under its short name. */
public abstract class xl0 extends ContinuationImpl {
    public xl0(Continuation2 completion) {
        super(completion);
    }
}
