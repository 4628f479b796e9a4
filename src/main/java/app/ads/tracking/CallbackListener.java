/*
 * One listener class serves several IntegrityReporter task callbacks, with mode picking the
 * behaviour. On success, mode 1 stores the TokenProvider and sends message 16 to the owner's
 * handler, while other modes pass the received token to a new background thread. On failure, mode
 * 0 clears the owner's fetching flag, while other modes schedule message 16 again with backoff.
 */
package app.ads.tracking;

import android.os.Handler;

import com.bumptech.glide.load.engine.a_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import integrity.TokenProvider;
import integrity.TokenResponse;

public final class CallbackListener implements OnFailureListener, OnSuccessListener {
    public final int mode;
    public final IntegrityReporter owner;

    public CallbackListener(IntegrityReporter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        int mode = this.mode;
        IntegrityReporter owner = this.owner;
        switch (mode) {
            case 0: {
                e.toString();
                owner.fetching.set(false);
                break;
            }
            default:
                // retry with exponential backoff, at most five times
                if (owner.retryCount >= 5) {
                    owner.fetching.set(false);
                } else {
                    Handler handler = owner.handler;
                    handler.removeMessages(16);
                    // For retryCount 0 to 4 the delays are 1, 2, 4, 8 and 16 seconds. Removing
                    // pending messages first keeps at most one retry queued.
                    handler.sendEmptyMessageDelayed(16, (long) (Math.pow(2.0, owner.retryCount) * 1000.0));
                    ++owner.retryCount;
                }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        int mode = this.mode;
        IntegrityReporter owner = this.owner;
        switch (mode) {
            case 1: {
                owner.tokenProvider = (TokenProvider) o;
                owner.handler.sendEmptyMessage(16);
                break;
            }
            default: {
                TokenResponse response = (TokenResponse) o;
                String token = response.token;
                (new Thread(new a_2(7, owner, token))).start();
                break;
            }
        }
    }
}
