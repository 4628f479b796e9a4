// Stand-in for Unity Ads' video player view: no Unity SDK here; only the audio focus request the
// app sets is kept (NotificationChannels sets it).
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {
    private int audioFocusRequest;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setAudioFocusRequest(int request) {
        this.audioFocusRequest = request;
    }

    public int getAudioFocusRequest() {
        return audioFocusRequest;
    }
}
