/*
 * Adapts PixelCopy's completion callback by passing the result code, together with the shared
 * finished flag and owner, to C9.a.
 */
package callbacks

import android.view.PixelCopy
import com.inmobi.media.C9
import kotlin.jvm.internal.Ref

class PixelCopyCallback(
    val finished: Ref.BooleanRef,
    val owner: C9
) :
    PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        C9.a(
            finished,
            owner,
            copyResult
        )
    }
}
