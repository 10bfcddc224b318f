package app.message;

import java.util.Date;

/** A message of a chat thread as the chat store keeps it (type 0 text, 1 picture). */
public final class ChatMessage {
    public int type;
    public String creatorID;
    public boolean delivered;
    public Date createdAt;
    public String imageFileName;
    public String text;
}
