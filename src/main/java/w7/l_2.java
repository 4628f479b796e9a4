package w7;

import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's image-request block (merged helper): settings applied to a Coil request builder
 * before the request is built.
 */
public interface l_2 extends Function1<ImageRequest.Builder, Unit> {
}
