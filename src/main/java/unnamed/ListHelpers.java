package unnamed;

/** Another name for {@link ListUtils}: Kotlin's listOf and throwIndexOverflow. */
public final class ListHelpers extends ListUtils {
}
