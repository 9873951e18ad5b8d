package mapping;

/** Maps a float value (a fraction) to another. */
public interface FloatMapper {
    float mapValue(float percentage);
}
