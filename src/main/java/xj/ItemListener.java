package xj;

/** Takes the item of a list that is handed to it in the background (TaskDispatcher kind 20). */
public interface ItemListener {
}
