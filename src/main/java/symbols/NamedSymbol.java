package symbols;

/** A marker object known by its name (such as "NO_OWNER"); two ints say where it belongs. */
public final class NamedSymbol {
    public final String name;
    public final int a;
    public final int b;

    public NamedSymbol(String name, int a, int b) {
        this.name = name;
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
