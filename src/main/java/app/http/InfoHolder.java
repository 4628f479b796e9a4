package app.http;

/**
 * Targeting collected for an ad request: the extras map and the keyword string.
 */
public final class InfoHolder {
    public final Object extras;
    public final Object keyword;

    public InfoHolder(Object extras, Object keyword) {
        this.extras = extras;
        this.keyword = keyword;
    }
}
