/*
 * Holds a list of items, a ready flag and the start and end node of the batch.
 */
package ui.diff;

import java.util.ArrayList;

import data.NodeRef;

public final class ItemBatch {

    public final ArrayList items;
    public boolean ready;
    public NodeRef startNode, endNode;

    public ItemBatch(ArrayList items) {
        this.items = items;
    }
}
