package flowmodel;

/**
 * This month's formatted total for the page header.
 */
public final class FlowHeader {
    public final String total;

    public FlowHeader(String total) {
        this.total = total;
    }
}
