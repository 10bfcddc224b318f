package model;

/** Something that can be evaluated: it can be reset, and tells whether it is defined. */
public interface Evaluable {
    void reset();

    boolean isDefined();
}
