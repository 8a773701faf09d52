package buffer;

import java.nio.ByteBuffer;

/** Encoded data held by a decoder, reached as state.loader.decoder.getData(). */
public class BufferData {
    public final State state;

    public BufferData(ByteBuffer data) {
        state = new State(new Loader(new Decoder(data)));
    }

    public static class State {
        public final Loader loader;

        State(Loader loader) {
            this.loader = loader;
        }
    }

    public static class Loader {
        public final Decoder decoder;

        Loader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static class Decoder {
        private final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getData() {
            return data;
        }
    }
}
