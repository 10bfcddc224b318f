package data;

/** A reference to a node that bounds a batch of items. */
public final class NodeRef {
}
