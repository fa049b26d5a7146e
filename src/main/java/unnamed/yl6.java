package unnamed;

/** {@link FieldLayoutInfo} of an {@link GeneratedMessageLite} message. */
public final class yl6 extends FieldLayoutInfo {
    public yl6(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
