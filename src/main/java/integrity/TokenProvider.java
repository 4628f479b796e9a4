package integrity;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The Play Integrity token provider. Play Integrity is not part of this build, so preparing one
 * fails at once and no token is ever issued.
 */
public final class TokenProvider {
    private TokenProvider() {
    }

    public static void prepare(Context context, OnSuccessListener<Object> onReady, OnFailureListener onError) {
        onError.onFailure(new IllegalStateException("Play Integrity is not available"));
    }

    public void request(OnSuccessListener<Object> onToken, OnFailureListener onError) {
        onError.onFailure(new IllegalStateException("Play Integrity is not available"));
    }
}
