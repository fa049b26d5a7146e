package unnamed;

/** {@link FieldLayoutInfo} of an {@link lg6} message. */
public final class yl6 extends FieldLayoutInfo {
    public yl6(lg6 defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
