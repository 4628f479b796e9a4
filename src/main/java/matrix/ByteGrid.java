package matrix;

/** A grid of byte cells (rows of width cells), as a QR code matrix. */
public final class ByteGrid {
    public final int width;
    public final int height;
    public final Object cells;

    public ByteGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new byte[height][width];
    }
}
