package app.chat.model;

import java.util.Date;

/**
 * A message of a chat thread, stored under the thread's messages. Public fields and the
 * no-argument constructor let Firestore map the class to and from documents.
 */
public class ChatMessage {
    public Date createdAt;
    public String deviceInfo;
    public boolean delivered;
    public String creatorID;
    // -1 when the travel id is hidden
    public int voyageID;
    public String text;
    // 0 text, 1 picture
    public int type;

    public ChatMessage() {
    }
}
