/*
 * RecyclerView that holds its own list of MessageInfo and draws it with an inner adapter. The
 * adapter has one extra empty row at the top, so every list index is shifted by one when rows are
 * bound and scrolled to. Changes to the data always trigger a full notifyDataSetChanged, and
 * additions scroll to the end. Each row draws a message as a tip line, an image, a custom card
 * through the IOnCustomMessageDrawListener, or plain text, and taps go to OnItemClickListener.
 * showItemPopMenu gives copy and delete actions, and a delete removes the message through the SDK
 * before dropping it from the list.
 */
package com.prinonia.tim.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinonia.tim.R;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.prinonia.tim.modules.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat, oldest at the top. Position 0 of the adapter is an empty header
 * row, so list item i sits at adapter position i + 1.
 */
public class MessageLayout extends RecyclerView {

    /**
     * Every holder checks for null before calling, so leaving this unset just ignores taps.
     */
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onReSendMessage(View view, int position, MessageInfo messageInfo);

        /**
         * Called on a tap on the message bubble with that row's message.
         */
        void onClickItemClick(MessageInfo info);
    }

    /**
     * The one backing list; getDataSource returns it directly, so callers that change it must call
     * refresh to redraw.
     */
    private final List<MessageInfo> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used only for MSG_TYPE_CUSTOM rows; without it those rows fall back to plain text.
     */
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public MessageLayout(@NonNull Context context) {
        this(context, null);
    }

    public MessageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The default vertical LinearLayoutManager puts index 0 at the top, so new messages
        // appended at the end appear at the bottom.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    public List<MessageInfo> getDataSource() {
        return mData;
    }

    /**
     * The entries are copied into the internal list, so later changes to the caller's list have no
     * effect; list must not be null.
     */
    public void setDataSource(List<MessageInfo> list) {
        mData.clear();
        mData.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    /**
     * The message is appended last and scrolled into view, however its timestamp compares with the
     * others.
     */
    public void addMessage(MessageInfo info) {
        mData.add(info);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    public void scrollToEnd() {
        // Thanks to the header row the last adapter position equals mData.size(): with 3 messages
        // the rows are 0 to 3, and 3 is the newest message.
        scrollToPosition(mData.size());
    }

    /**
     * The long-press menu of a message: copy its text, or delete it from the conversation.
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        // The menu is anchored to the long-pressed view.
        PopupMenu menu = new PopupMenu(getContext(), view);
        // Copy is offered only for text messages; every message gets Delete.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            // Item ids 1 and 2 are what the click listener below tells apart; the last argument
            // sets the menu order.
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getExtra is turned into text with String.valueOf, so a null extra copies the
                // word "null".
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else if (messageInfo.getTIMMessage() != null && messageInfo.getTIMMessage().remove()) {
                // remove(Object) drops the first element equal to messageInfo.
                mData.remove(messageInfo);
                getAdapter().notifyDataSetChanged();
            }
            // Returning true marks the click as handled.
            return true;
        });
        menu.show();
    }

    private class MessageAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // One more than the data for the header, so an empty chat still has one row.
            return mData.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header row, type 1 is any message.
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // The header is an empty View; the empty braces are needed because ViewHolder is
                // abstract.
                return new ViewHolder(new View(parent.getContext())) {
                };
            }
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tim_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only message rows are bound, and position - 1 turns the adapter position back into a
            // list index.
            if (holder instanceof MessageHolder) {
                ((MessageHolder) holder).bind(mData.get(position - 1), position);
            }
        }
    }

    /**
     * Also serves as the ICustomMessageViewGroup that custom drawers add their card views into,
     * which puts those views in the bubble.
     */
    private class MessageHolder extends ViewHolder implements ICustomMessageViewGroup {

        private final TextView tvTips;
        private final LinearLayout llContent;
        private final TextView tvSender;
        private final FrameLayout flBubble;
        private final TextView tvFail;

        MessageHolder(View itemView) {
            super(itemView);
            tvTips = itemView.findViewById(R.id.tv_message_tips);
            llContent = itemView.findViewById(R.id.ll_message_content);
            tvSender = itemView.findViewById(R.id.tv_message_sender);
            flBubble = itemView.findViewById(R.id.fl_message_bubble);
            tvFail = itemView.findViewById(R.id.tv_message_fail);
        }

        @Override
        public void addMessageContentView(View view) {
            flBubble.addView(view);
        }

        void bind(final MessageInfo info, final int position) {
            // Holders are reused, so the previous message's content is removed before new content
            // is added.
            flBubble.removeAllViews();
            // Any type at or above MSG_TYPE_TIPS shows only the tip line, with no sender, bubble
            // or fail marker, and returns early.
            if (info.getMsgType() >= MessageInfo.MSG_TYPE_TIPS) {
                tvTips.setVisibility(VISIBLE);
                llContent.setVisibility(GONE);
                tvTips.setText(String.valueOf(info.getExtra()));
                return;
            }
            tvTips.setVisibility(GONE);
            llContent.setVisibility(VISIBLE);
            // Own messages sit on the right, others' on the left with the sender's id above.
            llContent.setGravity(info.isSelf() ? android.view.Gravity.END : android.view.Gravity.START);
            tvSender.setVisibility(info.isSelf() ? GONE : VISIBLE);
            // The sender text is set even for own messages, where the view is hidden.
            tvSender.setText(info.getFromUser());
            // position here is the adapter position, one more than the list index: the first
            // message comes with position 1.
            tvSender.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUserIconClick(v, position, info);
                }
            });
            flBubble.setBackgroundResource(info.isSelf() ? R.drawable.tim_bubble_self : R.drawable.tim_bubble_other);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                ImageView image = new ImageView(getContext());
                // LayoutParams sizes are in pixels, so the image is 240 by 240 pixels whatever the
                // screen density.
                image.setLayoutParams(new FrameLayout.LayoutParams(240, 240));
                image.setImageResource(R.drawable.im_placeholder);
                // The placeholder stays when the path is null or the file does not exist on the
                // device.
                if (info.getDataPath() != null && new File(info.getDataPath()).exists()) {
                    image.setImageURI(Uri.fromFile(new File(info.getDataPath())));
                }
                addMessageContentView(image);
            } else if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && mOnCustomMessageDrawListener != null) {
                mOnCustomMessageDrawListener.onDraw(this, info);
            } else {
                TextView text = new TextView(getContext());
                text.setText(String.valueOf(info.getExtra()));
                // ARGB colour with full alpha.
                text.setTextColor(0xFF212121);
                addMessageContentView(text);
            }
            // Refreshed on every bind, so after a retry succeeds and refresh runs the marker
            // disappears.
            tvFail.setVisibility(info.isSendFailed() ? VISIBLE : GONE);
            // A tap on the fail marker asks the listener to resend; ChatLayout.sendMessage with
            // retry true keeps the row where it is.
            tvFail.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onReSendMessage(v, position, info);
                }
            });
            flBubble.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickItemClick(info);
                }
            });
            flBubble.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMessageLongClick(v, position, info);
                }
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            });
        }
    }
}
