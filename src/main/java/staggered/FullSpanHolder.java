package staggered;

/** A holder of a staggered (two-column) feed list whose item takes one column, not the whole row. */
public interface FullSpanHolder {
}
