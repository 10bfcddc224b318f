package chatmodel;

/** A message of a chat thread as the chat store keeps it: type 0 text, 1 a picture (its file name). */
public class ChatMessage {
    public int type;
    public String text;
    public String imageFileName;
    public int senderId;
    public String senderName;
    public long createdAt;
}
