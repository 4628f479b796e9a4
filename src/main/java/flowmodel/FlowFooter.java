package flowmodel;

/**
 * Marks the footer row at the end of a flow list; it carries no data.
 */
public final class FlowFooter {
}
