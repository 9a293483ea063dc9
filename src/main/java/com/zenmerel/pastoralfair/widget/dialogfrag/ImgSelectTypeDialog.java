/*
 * A DialogFragment with three rows. The camera and gallery rows go to the listener set through
 * setOnChooseImgTypeListener, and the cancel row closes the dialog. onCreateView drops the title
 * bar and gives all three rows one shared click handler. onStart runs once the dialog window is in
 * use; it stretches that window to full width at the bottom, with a transparent background and the
 * bottom-dialog animation. The listener is read on each tap, so it only has to be set before a row
 * is tapped.
 */
package com.zenmerel.pastoralfair.widget.dialogfrag;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenmerel.pastoralfair.R;

/**
 * Bottom dialog asking where a picture comes from: the camera or the gallery. The listener acts
 * on the choice and closes the dialog; "取消" closes it.
 */
public class ImgSelectTypeDialog extends DialogFragment implements View.OnClickListener {
    private OnChooseImgTypeListener listener;

    public interface OnChooseImgTypeListener {
        void onTakePhotoItemClick();

        void onChooseLocalItemClick();
    }

    public void setOnChooseImgTypeListener(OnChooseImgTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, which happens
        // after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_img_select_type, container, false);
        view.findViewById(R.id.tv_imgselect_take).setOnClickListener(this);
        view.findViewById(R.id.tv_imgselect_local).setOnClickListener(this);
        view.findViewById(R.id.tv_imgselect_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Full width and content height, anchored to the bottom edge by the gravity below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.BottmoDialogAnim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_imgselect_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_imgselect_take) {
            // Does not dismiss; closing after a choice is left to the listener.
            listener.onTakePhotoItemClick();
        } else {
            // Reached for any id other than cancel and take; only the three rows carry this
            // handler, so here it is the gallery row.
            listener.onChooseLocalItemClick();
        }
    }
}
