package unnamed;

/** An {@link InstanceProvider} whose instance is a Context. */
public interface ContextSource extends InstanceProvider {
}
