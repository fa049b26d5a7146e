package unnamed;

/** Another name for {@link MessageMethodSwitch}. */
public final class MethodSwitchMap {
    public static final int[] cases = MessageMethodSwitch.ordinals;
}
