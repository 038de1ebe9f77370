/*
 * Input bar that inflates its layout and wires its buttons in the constructor. The send button
 * trims the text, turns it into a text message through MessageInfoUtil and passes it to
 * mMessageHandler, which ChatLayout.initDefault installs. The voice, camera and picture buttons
 * report numeric action codes to IBusinessBack, and camera and picture also call InputMoreClick.
 * The more button toggles the extra panel, and replaceBusinessGroup puts a fragment into the
 * business area above the bar.
 */
package com.prinonia.tim.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.message.MessageInfo;
import com.prinonia.tim.modules.message.MessageInfoUtil;
import com.prinonia.tim.utils.InputMoreClick;

/**
 * The chat input bar: a text field with its send button, a "more" panel with camera and picture
 * entries, and the business panel above them.
 */
public class InputLayout extends LinearLayout {

    /**
     * Receives each message the bar builds; ChatLayout's handler calls sendMessage with retry
     * false.
     */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /**
     * null until set; sendText then drops the text, though the field is still cleared and code 4
     * is still reported.
     */
    public MessageHandler mMessageHandler;
    /**
     * Optional; camera and picture taps call it only when it is set.
     */
    public InputMoreClick mInputMoreClick;
    /**
     * Set through setIBusinessBack; if it is null, no action codes are reported.
     */
    protected IBusinessBack mIBusinessBack;

    protected EditText mTextInput;
    protected TextView mSendButton;
    private final View mAudioButton;
    private final View mMoreButton;
    private final View mMorePanel;
    private final View mCameraButton;
    private final View mPictureButton;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The views must be inflated into this layout before the findViewById calls below.
        inflate(context, R.layout.tim_chat_input_layout, this);
        mTextInput = findViewById(R.id.chat_message_input);
        mSendButton = findViewById(R.id.send_btn);
        mAudioButton = findViewById(R.id.voice_input_switch);
        mMoreButton = findViewById(R.id.more_btn);
        mMorePanel = findViewById(R.id.more_groups);
        mCameraButton = findViewById(R.id.input_camera);
        mPictureButton = findViewById(R.id.input_picture);

        mSendButton.setOnClickListener(v -> {
            // Whitespace-only input such as "   " trims to empty, so nothing is sent and the field
            // keeps its text.
            String text = mTextInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Order: send, clear the field, then report code 4, so the callback sees an empty
            // field.
            sendText(text);
            mTextInput.setText("");
            if (mIBusinessBack != null) {
                mIBusinessBack.onInputLayout(4);
            }
        });
        mAudioButton.setOnClickListener(v -> {
            if (mIBusinessBack != null) {
                mIBusinessBack.onInputLayout(5);
            }
        });
        // Each tap flips the panel between VISIBLE and GONE.
        mMoreButton.setOnClickListener(v -> mMorePanel.setVisibility(mMorePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        // The host callback runs before the InputMoreClick hook, and either may be missing.
        mCameraButton.setOnClickListener(v -> {
            if (mIBusinessBack != null) {
                mIBusinessBack.onInputLayout(1);
            }
            if (mInputMoreClick != null) {
                mInputMoreClick.onameraACallBack();
            }
        });
        mPictureButton.setOnClickListener(v -> {
            if (mIBusinessBack != null) {
                mIBusinessBack.onInputLayout(2);
            }
            if (mInputMoreClick != null) {
                mInputMoreClick.onPhoneCallBack();
            }
        });
    }

    /**
     * Sends the typed text as an IM message through the chat's message handler.
     */
    protected void sendText(String text) {
        // The message is built on each tap, so every send gets a new MessageInfo.
        if (mMessageHandler != null) {
            mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        }
    }

    /**
     * drawableRes is a drawable resource id and replaces the button's background.
     */
    public void setSendButton(int drawableRes) {
        mSendButton.setBackgroundResource(drawableRes);
    }

    public void disableAudioInput(boolean disable) {
        mAudioButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void showCamera() {
        mCameraButton.setVisibility(VISIBLE);
    }

    public void showPicture() {
        mPictureButton.setVisibility(VISIBLE);
    }

    public void setIBusinessBack(IBusinessBack businessBack) {
        mIBusinessBack = businessBack;
    }

    /**
     * Puts the given panel (the business shortcuts) into the area above the input.
     */
    public void replaceBusinessGroup(Fragment fragment) {
        // Outside a FragmentActivity the call does nothing; commitAllowingStateLoss lets it run
        // even after the activity has saved its state.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.business_group, fragment).commitAllowingStateLoss();
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whatever way it was opened; the more panel is closed with it.
        imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        mMorePanel.setVisibility(GONE);
    }
}
