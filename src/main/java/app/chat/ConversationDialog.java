/*
 * Shows a full-screen chat for one message thread kept in Firestore under a path built from the
 * user id and a group id. showConversation passes the ids as arguments, onCreate turns them into
 * threadId, and onViewCreated wires the views, the ChatClickListener handlers and a shared
 * ChatViewModel whose MediatorLiveData merges the thread document with its ordered messages.
 * onResume and onPause pair the broadcast receiver registration, and onDestroy detaches the
 * observer, sources, network callback and launchers before nulling the fields. setEditMode keeps
 * the header buttons, the send area and the view model's editing flag in step.
 */
package app.chat;

import adapters.MessagesAdapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.appcompat.widget.o1;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ThreadIdUtils;
import app.chat.model.ChatMessage;
import app.helpers.AppHelper;
import app.util3.SwitchableTask;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.velbevik.view.ActionReceiver;
import com.velbevik.view.component.list.StickyListHeadersRecyclerGridView;
import com.tripmasters.guides.R;

import common.CommonUtils;
import common.DetailClickListener;
import common.DeviceInfo;
import common.LocaleHelper;

import connectivity.CheckInUrlResolver;

import data.QueryLiveData;

import dialogs.AppDialogFragment;
import dialogs.BaseDialogFragment;
import dialogs.OptionSelectionListener;

import java.util.Date;

import launchers.PendingLauncher;

import network.NetworkStateCallback;

import observers.LiveDataObserver;

import presenters.ChatPresenter;

import res.ResourceColors;

import text.StringUtils;

import ui.ViewUtils;

import util.DateFormats;

import viewmodels.ChatViewModel;
import viewmodels.SourceObserver;
import viewmodels.ThreadLiveData;

public class ConversationDialog extends AppDialogFragment implements OptionSelectionListener {
    public ChatAdapterListener adapterListener;
    public MessagesAdapter adapter;
    public View addButton;
    public LiveDataObserver conversationObserver;
    public ChatViewModel chatViewModel;
    public SwitchableTask dialogHelper;
    public NetworkStateCallback networkCallback;
    public int groupId;
    public boolean hideVoyageId;
    /**
     * Mirrors the view model's editing flag; ChatClickListener reads it to choose between leaving
     * edit mode and closing the dialog.
     */
    public boolean isEditing;
    public int pageIndex;
    public TextView editButton;

    public Animation fadeOutAnimation;
    public ActionReceiver broadcastReceiver;
    public EditText messageInput;
    public int userId;
    public int travelId;
    public IntentFilter intentFilter;
    public TextView goToBottomButton;
    /**
     * Built in onCreate from userId and groupId; it forms the Firestore paths, is passed to the
     * adapter and drives the view model rebind check.
     */
    public String threadId;
    public String threadName;
    public View backButton;
    public Animation fadeInAnimation;
    public StickyListHeadersRecyclerGridView recyclerView;
    public View goToBottomParentLayout;
    public o1 refreshTask;
    public PendingLauncher waitingTask;
    public Handler handler;
    public ChatPresenter presenter;
    public View sendButton;
    public View sendLayout;
    public View waitingView;
    /**
     * Connectivity state as read when the view is created.
     */
    public boolean isOnline;

    /**
     * The observer, receiver, network callback and adapter listener are created once per instance
     * here and are released in onDestroy.
     */
    public ConversationDialog() {
        this.intentFilter = new IntentFilter("ba2.com.tripmasters.guides");
        this.handler = new Handler();
        this.isEditing = false;
        this.conversationObserver = new LiveDataObserver(this, 7);
        this.broadcastReceiver = new ActionReceiver(this, 3);
        this.refreshTask = new o1(this, 17);
        this.networkCallback = new NetworkStateCallback(this, 3);
        this.adapterListener = new ChatAdapterListener(this, 0);
    }

    /**
     * When enabled, a colour state list is used so pressed states change the text colour;
     * otherwise the text gets a fixed grey.
     */
    public static void setGoToBottomTextColor(ConversationDialog conversationDialog, boolean enabled) {
        if (enabled) {
            conversationDialog.goToBottomButton.setTextColor(ResourceColors.getColorStateList(conversationDialog.getContext(), R.drawable._txt_icon_button_main_color));
            return;
        }
        conversationDialog.goToBottomButton.setTextColor(ResourceColors.getColor(conversationDialog.getContext(), R.color.lightGreyColor_pressed));
    }

    public static void showConversation(int groupId, boolean hideVoyageId, int travelId, FragmentManager manager) {
        // Any dialog already shown under the same class-name tag is dismissed before the new one
        // is shown with the same tag.
        BaseDialogFragment.dismissExisting(manager, ConversationDialog.class.toString());
        ConversationDialog conversationDialog = new ConversationDialog();
        conversationDialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen);
        Bundle bundle = new Bundle();
        bundle.putInt("groupId", groupId);
        bundle.putInt("travelId", travelId);
        bundle.putBoolean("hideVoyageId", hideVoyageId);
        conversationDialog.setArguments(bundle);
        conversationDialog.show(manager, ConversationDialog.class.toString());
    }

    @Override
    public final void onOptionSelected(int option) {
        // Option 0 launches the waiting launcher and option 1 attaches the helper to this dialog's
        // lifecycle; any other value does nothing.
        if (option == 0) {
            DateFormats.launch(this.waitingTask);
        } else if (option == 1) {
            SwitchableTask.attachLifecycle(this.dialogHelper, this);
        }
    }

    /**
     * Fills the fields that every outgoing message shares; the caller still sets text and type, as
     * the send case does.
     */
    public final ChatMessage buildMessage() {
        ChatMessage message = new ChatMessage();
        message.createdAt = new Date();
        message.deviceInfo = StringUtils.concat(DeviceInfo.get(getContext()).name, " (2.0.7)");
        message.delivered = false;
        StringBuilder builder = new StringBuilder();
        // The creator id is a string derived from userId, not the int itself.
        message.creatorID = StringUtils.join(this.userId, "", builder);
        // With hideVoyageId the voyage id is the marker -1; otherwise it is travelId, so a
        // travelId of 42 is stored as 42.
        if (this.hideVoyageId) {
            message.voyageID = -1;
        } else {
            message.voyageID = this.travelId;
        }
        return message;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // userId has to be read before threadId is built at the end of this method, since the id
        // depends on it.
        this.userId = LocaleHelper.getUserId(getContext());
        this.groupId = ViewUtils.getInt(getArguments(), "groupId");
        this.travelId = ViewUtils.getInt(getArguments(), "travelId");
        this.hideVoyageId = ViewUtils.getBoolean(getArguments(), "hideVoyageId");
        // Depends on both userId and groupId, so a different group gives a different thread and
        // different Firestore paths.
        this.threadId = ThreadIdUtils.buildId(this.userId, this.groupId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.users_conversation_list_dialog, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.threadId = null;
        this.presenter = null;
        CommonUtils.releaseRecyclerView(this.recyclerView);
        this.recyclerView = null;
        CommonUtils.releaseAdapter(this.adapter);
        this.adapter = null;
        this.broadcastReceiver = null;
        this.intentFilter = null;
        this.goToBottomParentLayout = null;
        this.goToBottomButton = null;
        this.threadName = null;
        this.messageInput = null;
        ChatViewModel viewModel = this.chatViewModel;
        if (viewModel != null) {
            viewModel.conversation.removeObserver(this.conversationObserver);
            viewModel.editing = false;
            MediatorLiveData conversation = viewModel.conversation;
            conversation.removeSource(viewModel.threadSource);
            conversation.removeSource(viewModel.messagesSource);
            viewModel.threadId = null;
            this.chatViewModel = null;
        }
        this.conversationObserver = null;
        this.sendButton = null;
        this.addButton = null;
        this.fadeInAnimation = null;
        this.fadeOutAnimation = null;
        this.adapterListener = null;
        // Pairs with registerDefaultNetworkCallback in onViewCreated.
        CheckInUrlResolver.getConnectivityManager(getContext()).unregisterNetworkCallback(this.networkCallback);
        this.networkCallback = null;
        this.refreshTask = null;
        this.handler = null;
        SwitchableTask.release(this.dialogHelper);
        this.dialogHelper = null;
        ViewUtils.unregister(this.waitingTask);
        this.waitingTask = null;
        this.editButton = null;
        this.sendLayout = null;
        this.backButton = null;
        this.waitingView = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onResume found no activity, and the catch absorbs that.
        try {
            Context activity = getActivity();
            if (activity != null) {
                activity.unregisterReceiver(this.broadcastReceiver);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onPositiveBtnClick(int requestId, String value, Object data) {
        SwitchableTask.isActiveTab(requestId, this.dialogHelper, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context activity = getActivity();
        if (activity != null) {
            // From API 33 a receiver needs an export flag; 4 is Context.RECEIVER_NOT_EXPORTED, so
            // broadcasts from other apps do not reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(this.broadcastReceiver, this.intentFilter, 4);
            } else {
                activity.registerReceiver(this.broadcastReceiver, this.intentFilter);
            }
        }
        // Opening the chat clears all of this app's notifications, and any failure while doing so
        // is ignored.
        try {
            Context context = getContext();
            NotificationManager notificationManager = null;
            if (context != null) {
                notificationManager = (NotificationManager) context.getSystemService("notification");
            }
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.isOnline = CheckInUrlResolver.isOnline(getContext());
        // The default network callback is unregistered in onDestroy with the same object.
        CheckInUrlResolver.getConnectivityManager(getContext()).registerDefaultNetworkCallback(this.networkCallback);
        ((TextView) view.findViewById(R.id.currentSendNameTV)).setText(R.string.app_icon_name);
        View backView = view.findViewById(R.id.backBtn);
        this.backButton = backView;
        backView.setOnClickListener(new ChatClickListener(this, 0));
        this.fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        TextView textView = (TextView) view.findViewById(R.id.editBtn);
        this.editButton = textView;
        textView.setOnClickListener(new ChatClickListener(this, 1));
        StickyListHeadersRecyclerGridView stickyListHeadersRecyclerGridView = (StickyListHeadersRecyclerGridView) view.findViewById(R.id.recyclerViewList);
        this.recyclerView = stickyListHeadersRecyclerGridView;
        AppHelper.setupRecyclerView(stickyListHeadersRecyclerGridView, false, 1, getContext());
        this.recyclerView.setHasFixedSize(false);
        // A vertical list stacked from the end, so short conversations sit at the bottom next to
        // the input.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        linearLayoutManager.setStackFromEnd(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Without an item animator, items change without animation when the list updates.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.ListScrollListener(this, 2));
        View goToBottomView = view.findViewById(R.id.goToBottomParentFL);
        this.goToBottomParentLayout = goToBottomView;
        goToBottomView.setOnClickListener(new ChatClickListener(this, 2));
        this.waitingView = view.findViewById(R.id.waitingFL);
        this.goToBottomButton = (TextView) view.findViewById(R.id.goToBottomBtn);
        this.messageInput = (EditText) view.findViewById(R.id.userMessage);
        this.sendLayout = view.findViewById(R.id.sendLayout);
        View sendView = view.findViewById(R.id.sendBtn);
        this.sendButton = sendView;
        // Send starts disabled; case 3 of ChatClickListener sends the input text as it is, with no
        // empty check of its own.
        sendView.setEnabled(false);
        this.sendButton.setOnClickListener(new ChatClickListener(this, 3));
        View addView = view.findViewById(R.id.addBtn);
        this.addButton = addView;
        addView.setOnClickListener(new ChatClickListener(this, 4));
        this.messageInput.addTextChangedListener(new FormTextWatcher(this, 6));
        MessagesAdapter messagesAdapter = new MessagesAdapter(this.userId, this.threadId, false, this.adapterListener);
        this.adapter = messagesAdapter;
        this.recyclerView.setAdapter(messagesAdapter);
        LiveDataObserver observer = this.conversationObserver;
        // The view model comes from ViewUtils.getViewModel and is not owned by this view, so it
        // may already hold sources from an earlier view.
        ChatViewModel viewModel = (ChatViewModel) ViewUtils.getViewModel(ChatViewModel.class, this);
        MediatorLiveData conversation = viewModel.conversation;
        conversation.observe(this, observer);
        this.chatViewModel = viewModel;
        String currentThreadId = this.threadId;
        // Rebind the Firestore sources only when the thread changed
        if (!CommonUtils.orDefault(currentThreadId, "").equalsIgnoreCase(viewModel.threadId)) {
            // The comparison ignores case and treats a null threadId as empty; a view model
            // holding "a1" keeps its sources when the current id is "A1".
            viewModel.editing = false;
            viewModel.threadId = currentThreadId;
            viewModel.threadSource = new ThreadLiveData(FirebaseFirestore.getInstance().document("apps/tripmasters_guides/account_threads/" + currentThreadId), 0);
            // Messages arrive oldest first by createdAt, which suits the stack-from-end layout
            // where the newest message is last.
            viewModel.messagesSource = new QueryLiveData(FirebaseFirestore.getInstance().collection("apps/tripmasters_guides/account_threads/" + currentThreadId + "/messages").orderBy("createdAt", Query.Direction.ASCENDING), viewModel.getApplication().getBaseContext());
            conversation.addSource(viewModel.threadSource, new SourceObserver(viewModel, 0));
            conversation.addSource(viewModel.messagesSource, new SourceObserver(viewModel, 1));
        }
        // Both helpers are created after the view model is bound and are released in onDestroy
        // through SwitchableTask.release and ViewUtils.unregister.
        SwitchableTask switchableTask = new SwitchableTask(new ChatCallbacks(this, 1), this);
        this.dialogHelper = switchableTask;
        this.waitingTask = ViewUtils.registerLauncher(new ChatCallbacks(this, 2), this);
        DetailClickListener.logScreen(getContext(), "Chat-conversation");
    }

    /**
     * Dereferences chatViewModel without a check, so it can only run between onViewCreated and
     * onDestroy.
     */
    public final void setEditMode(boolean editing) {
        if (editing) {
            this.editButton.setText(getString(R.string.close_icon));
            // Invisible, not gone, so the back button keeps its space while hidden.
            this.backButton.setVisibility(View.INVISIBLE);
        } else {
            this.backButton.setVisibility(View.VISIBLE);
            this.editButton.setText(getString(R.string.edit_icon));
        }
        ChatViewModel viewModel = this.chatViewModel;
        // The flag is set before update so that the view model holds the new mode when update
        // runs.
        viewModel.editing = editing;
        viewModel.update(false, editing, true);
        // Set after the view model so both agree once this method returns.
        this.isEditing = editing;
        View view = this.sendLayout;
        if (view != null) {
            int visibility = View.VISIBLE;
            // While editing, the send area is gone.
            if (editing) {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
    }
}
