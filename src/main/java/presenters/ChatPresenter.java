package presenters;

/** The presenter slot of the chat screen (the conversation dialog keeps one and drops it on destroy). */
public final class ChatPresenter {
}
