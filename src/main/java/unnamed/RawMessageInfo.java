package unnamed;

/** Another name for {@link FieldLayoutInfo}. */
public final class RawMessageInfo extends FieldLayoutInfo {
    public RawMessageInfo(ContextHolder defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
