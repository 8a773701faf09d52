package app.preschool.media;

import options.Options;
import resource.Resource;

/** Turns a resource of one type into a resource of another. */
public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(Resource<T> source, Options options);
}
