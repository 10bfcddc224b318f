package adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatAdapterListener;
import app.chat.model.AgentChatThread;
import app.chat.model.ChatMessage;

import com.google.firebase.firestore.DocumentSnapshot;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat thread, oldest first: the text, then who wrote it and when. The last
 * message shown is marked as read by this account on the thread; a tap goes to the listener
 * (unless the list is read only).
 */
public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.Holder> implements Closeable {
    public final int userId;
    public final String threadId;
    public final boolean readOnly;
    public ChatAdapterListener listener;
    public List<DocumentSnapshot> messages = new ArrayList<>();
    public boolean editing;
    public String lastReadId;

    public MessagesAdapter(int userId, String threadId, boolean readOnly, ChatAdapterListener listener) {
        this.userId = userId;
        this.threadId = threadId;
        this.readOnly = readOnly;
        this.listener = listener;
    }

    /** Shows these messages; a new last message is marked as read. */
    public void setMessages(List<DocumentSnapshot> messages, boolean editing) {
        this.messages = messages;
        this.editing = editing;
        notifyDataSetChanged();
        if (!messages.isEmpty()) {
            String lastId = messages.get(messages.size() - 1).getId();
            if (!lastId.equals(lastReadId)) {
                lastReadId = lastId;
                AgentChatThread.updateReadStatus(threadId, userId, false, lastId);
            }
        }
    }

    public ChatMessage getMessage(int position) {
        return messages.get(position).toObject(ChatMessage.class);
    }

    /** Whether this account wrote the message. */
    public boolean isOwn(ChatMessage message) {
        return String.valueOf(userId).equals(message.creatorID);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DocumentSnapshot document = messages.get(position);
        ChatMessage message = document.toObject(ChatMessage.class);
        holder.text.setText(message.text);
        String when = message.createdAt == null ? "" : DateFormat.format("yyyy-MM-dd HH:mm", message.createdAt).toString();
        holder.info.setText(isOwn(message) ? when : message.deviceInfo == null ? when : message.deviceInfo + " " + when);
        holder.itemView.setOnClickListener(readOnly || listener == null ? null : v -> listener.onMessageClick(document, message, editing));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void close() {
        messages = new ArrayList<>();
        listener = null;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView info;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
            info = itemView.findViewById(android.R.id.text2);
        }
    }
}
