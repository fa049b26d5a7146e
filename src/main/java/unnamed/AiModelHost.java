package unnamed;

/** State of the on-device AI channel: the activity, and the model once it has been built. */
public class AiModelHost {
    public final Object activity;
    /** The {@link OnDeviceModel}, built on first use. */
    public Object model;

    public AiModelHost(Object activity) {
        this.activity = activity;
    }
}
