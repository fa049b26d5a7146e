package unnamed;

/** A message's field layout: its default instance, the info string and the field objects. */
public class FieldLayoutInfo {
    public final ContextHolder defaultInstance;
    public final String info;
    public final Object[] objects;

    public FieldLayoutInfo(ContextHolder defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
