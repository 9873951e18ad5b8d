package spec;

/** Kind of navigation spec; [type] 1 picks the start-number directions of the global action. */
public final class NavSpec {
    public final int id;
    public final int type;

    public NavSpec(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
