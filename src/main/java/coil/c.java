package coil;

import java.util.List;

import coil.decode.Decoder;

/**
 * The app's image loader components (merged helper over Coil's ComponentRegistry): the
 * interceptors, mappers, keyers, fetcher factories and decoder factories a loader gets.
 */
public final class c {
    public final List<Object> interceptors;
    public final List<Object> mappers;
    public final List<Object> keyers;
    public final List<Object> fetchers;
    public final List<Object> decoders;

    public c(List<Object> interceptors, List<Object> mappers, List<Object> keyers, List<Object> fetchers, List<Object> decoders) {
        this.interceptors = interceptors;
        this.mappers = mappers;
        this.keyers = keyers;
        this.fetchers = fetchers;
        this.decoders = decoders;
    }

    /** The registry Coil's loader takes (the app adds only decoder factories). */
    public ComponentRegistry a() {
        ComponentRegistry.Builder builder = new ComponentRegistry.Builder();
        for (Object decoder : decoders) {
            builder.add((Decoder.Factory) decoder);
        }
        return builder.build();
    }
}
