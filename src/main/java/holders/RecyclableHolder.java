package holders;

/** A list row that releases its image when recycled. */
public interface RecyclableHolder {
    void clearImage();
}
