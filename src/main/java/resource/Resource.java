package resource;

/** Holds a decoded value. */
public interface Resource<T> {
    T get();
}
