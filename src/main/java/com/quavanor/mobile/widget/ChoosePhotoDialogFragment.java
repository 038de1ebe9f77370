/*
 * onCreateDialog builds a dialog without a title from an inflated layout and pins its window
 * full-width at the bottom of the screen. Every row dismisses the dialog. The take and gallery
 * rows then call the listener, if one is set.
 */
package com.quavanor.mobile.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavanor.mobile.R;

/**
 * The bottom choice between taking a photo and picking from the album.
 */
public class ChoosePhotoDialogFragment extends DialogFragment {

    public interface OnDialogItemClickListener {
        void onTake();

        void onGallery();
    }

    /**
     * A plain field that is not saved in the arguments. After the framework recreates the fragment
     * it is null until set again, and the rows then only dismiss.
     */
    private OnDialogItemClickListener mListener;

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog_bottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the layout's root params are dropped; the window layout set
        // below decides the width.
        View view = getLayoutInflater().inflate(R.layout.dialog_choose_photo, null, false);
        view.findViewById(R.id.tvTake).setOnClickListener(v -> {
            // Dismiss runs before the listener, so the dialog is already closing when the listener
            // starts the next screen.
            dismiss();
            if (mListener != null) {
                mListener.onTake();
            }
        });
        view.findViewById(R.id.tvGallery).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onGallery();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can return null, so the bottom gravity and the full-width layout are applied
        // only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
