/*
 * Shows a dialog pinned to the bottom of the screen with cancel, camera and album options. Camera
 * and album each call the matching method of the listener passed to setClickListener and then
 * close the dialog; cancel only closes it. The layout is inflated and the window placed in
 * onCreate, then ButterKnife binds the three text views and the click handler.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;

/**
 * 选择照片的dialog
 */
public class ChoosePhotosDialog extends Dialog {

    private Context context;
    private WindowManager windowManager;
    private ClickListenerInterface clickListenerInterface;
    @BindView(R.id.cancel_TextView)
    TextView cancelTextView;
    @BindView(R.id.camera_TextView)
    TextView cameraTextView;
    @BindView(R.id.album_TextView)
    TextView albumTextView;

    public ChoosePhotosDialog(Context context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_photos_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Setting y to the full display height, with width matching the parent, pushes the window
        // to the bottom edge of the screen.
        lp.y = windowManager.getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        initFindView(view);
    }

    private void initFindView(View view) {
        // Besides filling the fields, binding attaches onViewClicked to the three views listed in
        // @OnClick.
        ButterKnife.bind(this, view);
    }

    /**
     * Handles all three options by checking the id of the clicked view.
     */
    @OnClick({R.id.cancel_TextView, R.id.camera_TextView, R.id.album_TextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_TextView:
                dismiss();
                break;
            case R.id.camera_TextView:
                // Needs setClickListener to have been called before camera or album is tapped;
                // cancel works without a listener.
                clickListenerInterface.doCamera();
                dismiss();
                break;
            case R.id.album_TextView:
                clickListenerInterface.doAlbum();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * The dialog closes itself after either callback, so implementations do not need to dismiss
     * it.
     */
    public interface ClickListenerInterface {

        /**
         * 相机
         */
        void doCamera();

        /**
         * 相册
         */
        void doAlbum();

    }
}
