package com.bumptech.glide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** c's file-type checks, which the file pages use to sort files by kind. */
public class FileTypeChecksTest {
    @Test
    public void suffixesMatchIgnoringCaseAndOnlyTheirOwnKind() {
        assertTrue(c.Companion.z("/sdcard/DCIM/IMG.JPG"));
        assertFalse(c.Companion.z("/sdcard/Movies/clip.mp4"));
        assertTrue(c.Companion.C("/sdcard/Movies/clip.MP4"));
        assertTrue(c.Companion.x("/sdcard/Music/song.flac"));
        assertTrue(c.Companion.y("/sdcard/Download/report.pdf"));
        assertFalse(c.Companion.y("/sdcard/Download/report"));
    }
}
