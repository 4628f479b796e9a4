/*
 * Card model for one file-manager function on the home page. It holds an id, icon and name
 * resources, a text, a media list and an ad flag, plus mutable scan fields. copyWithContent builds
 * a new card with another text but the same media list. getContentUriList turns that list into
 * file uris for thumbnails. Equality and hashing use only the six constructor values, so folders,
 * fileList, data, itemType and isScanning never affect them.
 */
package com.welrivo.smart.alban.function.main;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class FileManagerFunItem {
    public final int iconResId;
    /**
     * Elements may be of any type; getContentUriList turns only Medium entries into uris.
     */
    public final List media;
    public final String id;
    /**
     * Text shown on the card. It starts as "-" when the four-argument constructor is used.
     */
    public String content;
    public final int nameResId;
    public final boolean showAd;
    // Scan results the home view model keeps on the card.
    public final ArrayList<Object> folders = new ArrayList<>();
    public final ArrayList<Object> fileList = new ArrayList<>();
    public Object data;
    public int itemType;
    /**
     * Starts true for every new card, including one made by copyWithContent, so a copy never
     * inherits a finished scan.
     */
    public boolean isScanning = true;

    public final String getState() {
        return id;
    }

    /** Thumbnails of the card: a uri per media file, null for a placeholder entry. */
    public final List<android.net.Uri> getContentUriList() {
        // The result always has the same size and order as media. For example, [Medium at /a.mp4,
        // some other object] gives [file uri for /a.mp4, null].
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        for (Object o : media) {
            uris.add(o instanceof com.welrivo.smart.alban.function.files.core.models.Medium
                    ? android.net.Uri.fromFile(new java.io.File(((com.welrivo.smart.alban.function.files.core.models.Medium) o).getPath())) : null);
        }
        return uris;
    }

    /**
     * Defaults: showAd false and content "-".
     */
    public FileManagerFunItem(String id, int iconResId, int nameResId, ArrayList media) {
        this(id, media, false, iconResId, nameResId, "-");
    }

    /**
     * The new item shares the same media list reference, so later changes to that list show in
     * both. Scan fields are not copied and start from their initial values: empty lists, null
     * data, itemType 0, isScanning true.
     */
    public static FileManagerFunItem copyWithContent(FileManagerFunItem fileManagerFunItem, String content) {
        int iconResId = fileManagerFunItem.iconResId;
        int nameResId = fileManagerFunItem.nameResId;
        boolean showAd = fileManagerFunItem.showAd;
        String id = fileManagerFunItem.id;
        List media = fileManagerFunItem.media;
        return new FileManagerFunItem(id, media, showAd, iconResId, nameResId, content);
    }

    @Override
    public final int hashCode() {
        // Starts from id times 31, folds in iconResId, nameResId, content and media in that order
        // with factor 31, then adds 1 when showAd is true.
        int result = this.id.hashCode() * 31;
        result = androidx.compose.animation.a_2.c(this.iconResId, result, 31);
        result = androidx.compose.animation.a_2.c(this.nameResId, result, 31);
        result = androidx.compose.animation.a_2.g(this.content, result, 31);
        result = androidx.compose.material.a_2.e(this.media, result, 31);
        return result + (this.showAd ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FileMangerFunItem(id=");
        sb.append(this.id);
        sb.append(", iconResId=");
        sb.append(this.iconResId);
        sb.append(", nameResId=");
        sb.append(this.nameResId);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", media=");
        sb.append(this.media);
        sb.append(", showAd=");
        return a.a_2.t(sb, this.showAd, ')');
    }

    public FileManagerFunItem(String id, List media, boolean showAd, int iconResId, int nameResId, String content) {
        this.id = id;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.content = content;
        this.media = media;
        this.showAd = showAd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileManagerFunItem)) {
            return false;
        }
        FileManagerFunItem other = (FileManagerFunItem) obj;
        // id, content and media are compared with null-aware equals, so two distinct media lists
        // with equal elements still match. The ints and the flag are compared directly.
        return Intrinsics.areEqual(this.id, other.id) && this.iconResId == other.iconResId && this.nameResId == other.nameResId && Intrinsics.areEqual(this.content, other.content) && Intrinsics.areEqual(this.media, other.media) && this.showAd == other.showAd;
    }

}
