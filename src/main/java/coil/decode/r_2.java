package coil.decode;

import coil.ImageLoader;
import coil.fetch.SourceResult;
import coil.request.Options;

/** The app's extra image decoder (merged helper): video files decode to a frame of the video. */
public final class r_2 implements Decoder.Factory {
    private final VideoFrameDecoder.Factory videoFrames = new VideoFrameDecoder.Factory();

    @Override
    public Decoder create(SourceResult result, Options options, ImageLoader imageLoader) {
        return videoFrames.create(result, options, imageLoader);
    }
}
