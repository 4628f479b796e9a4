package flowmodel;

/**
 * Header record of a flow list: today's total, today's received and sent bytes, and this month's
 * total, each already formatted for display.
 */
public final class FlowRecord {
    public final CharSequence todayTotal;
    public final CharSequence todayRx;
    public final CharSequence todayTx;
    public final CharSequence monthTotal;

    public FlowRecord(CharSequence todayTotal, CharSequence todayRx, CharSequence todayTx, CharSequence monthTotal) {
        this.todayTotal = todayTotal;
        this.todayRx = todayRx;
        this.todayTx = todayTx;
        this.monthTotal = monthTotal;
    }
}
