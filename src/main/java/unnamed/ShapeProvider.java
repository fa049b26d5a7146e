package unnamed;

import java.util.Map;

/** Gives the mode of each zone shape the camera supports. */
public interface ShapeProvider {
    Map<ZoneShape, ModeValue> modesByShape();
}
