/*
 * Wraps an AppCompat AlertDialog or a Material BottomSheetDialog in a DialogFragment.
 * DialogBuilder collects the title, message, buttons, list items, custom view and pop type, and
 * copies them into a new helper. Later setters, such as setDialogDimenParams and the background
 * setters, only record window options as flags. onCreateDialog builds the dialog from those
 * fields, and onStart applies the recorded window options. onDismiss and onDestroy reset the show
 * state and detach the custom view. show adds the fragment through the host activity's fragment
 * manager, and dismissDialog removes it again.
 */
package com.quanozo.project.base.ui.theme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanozo.project.base.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;

public class DialogHelper extends DialogFragment{
    /**
     * build() always overwrites this value. It takes the defaultPos passed to the three-argument
     * setItems, otherwise 0, so the first list item starts checked.
     */
    private int mDefaultPos = -1;//在setSingleChoiceItems时候设置
    /**
     * onCreateDialog creates this once and reuses it on later calls; show(int) and dismissDialog
     * act on it directly.
     */
    private Dialog mDialog;
    /**
     * Either STANDARD_SHOW or BOTTOM_POP_SHOW. It picks the dialog class in onCreateDialog and the
     * size branch in setDialogAttr.
     */
    private int mDialogPopType;
    private String[] mItems;

    /**
     * In the message layout these are passed straight to the AlertDialog buttons; mSelectListener
     * goes to the single-choice list instead.
     */
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mNeutralListener;
    private DialogInterface.OnClickListener mSelectListener;

    /**
     * Holds the most recently built helper until that helper is destroyed; every build() replaces
     * it.
     */
    private static DialogHelper sHelper;
    /**
     * show, show(int) and dismissDialog cast this to FragmentActivity, so build() must receive an
     * activity context for those paths to work.
     */
    private Context mContext;

    //背景、动画、尺寸位置属性是否已设置
    private boolean mIsSetBackground;
    /**
     * Set by show(manager, animRes) when animRes is not -1; setDialogAttr then applies mAnimRes as
     * the window animation. Nothing clears it, so the animation stays for later shows.
     */
    private boolean mIsSetInAnim;
    /**
     * Set by setDialogDimenParams. Only together with a non-null mDialogPosInfo does it make
     * setDialogAttr apply size and position.
     */
    private boolean mIsSetDimen;
    //是否已设置透明背景
    private boolean mIsSetTransparent;
    //背景图片
    private Drawable mBackgroundDrawable;

    //获取的bitmap
    private Bitmap mTempBmp;

    //位置信息bean
    private DialogPositionBean mDialogPosInfo;

    //进入动画资源
    private int mAnimRes;

    //fragment tag
    private static String DIALOG_FRAGMENT = "ella dialog";

    //弹出方式
    public static final int STANDARD_SHOW = 0x00;//标准弹框
    public static final int BOTTOM_POP_SHOW = 0x01;//底部弹出框

    //是否已经弹出
    private boolean mStatusIsShow;

    //弹框状态监听
    private DialogStatusListener mStatusListener;

    public interface DialogStatusListener{
        void onShow();
        void onDismiss();
    }

    /**
     * Fluent builder: each setter stores a value and returns this, and nothing reaches a helper
     * until build().
     */
    public static class DialogBuilder{
        private String title;
        private String positiveBtnName;
        private String negativeBtnName;
        private String neutralBtnName;
        private String message;
        private View customView;
        private String[] items;
        private int popType;
        /**
         * Held weakly, but build() reads it once and the helper then keeps a strong reference.
         */
        private WeakReference<Context> context;
        private DialogInterface.OnClickListener mPositivelistener;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnClickListener mNeutralListener;
        private DialogInterface.OnClickListener mSelectListener;
        private int defaultIndex;
        public DialogBuilder(Context context){
            this.context = new WeakReference<>(context);
        }
        public DialogBuilder setTitle(String title){
            this.title = title;
            return this;
        }
        public DialogBuilder setPositiveBtnName(String btnName, @Nullable DialogInterface.OnClickListener listener){
            this.positiveBtnName = btnName;
            mPositivelistener = listener;
            return this;
        }
        public DialogBuilder setNeutralBtnName(String btnName, @Nullable DialogInterface.OnClickListener listener){
            this.neutralBtnName = btnName;
            mNeutralListener = listener;
            return this;
        }
        public DialogBuilder setNegativeBtnName(String btnName, @Nullable DialogInterface.OnClickListener listener){
            this.negativeBtnName = btnName;
            mNegativeListener = listener;
            return this;
        }
        public DialogBuilder setMessage(String message){
            this.message = message;
            return this;
        }
        public DialogBuilder setCustomView(View v){
            this.customView = v;
            return this;
        }
        public DialogBuilder setCustomView(int layout){
            // Inflated at once with a null parent, so the layout params of the layout's root
            // element are dropped.
            this.customView = View.inflate(context.get(),layout,null);
            return this;
        }
        /**
         * The default of 0 equals STANDARD_SHOW, so leaving this unset gives an AlertDialog.
         */
        public DialogBuilder setPopType(int popType){
            this.popType = popType;
            return this;
        }
        public DialogBuilder setItems(String[] items, @Nullable DialogInterface.OnClickListener listener){
            this.items = items;
            this.mSelectListener = listener;
            return this;
        }
        /**
         * defaultPos becomes the initially checked item of the single-choice list; -1 checks none.
         */
        public DialogBuilder setItems(String[] items, @Nullable DialogInterface.OnClickListener listener, int defaultPos){
            this.items = items;
            this.mSelectListener = listener;
            this.defaultIndex = defaultPos;
            return this;
        }
        /**
         * Each call creates a new helper and stores it in sHelper, replacing any earlier one. When
         * no negative listener was given, one that dismisses the dialog is supplied.
         */
        public DialogHelper build(){
            sHelper = new DialogHelper();
            sHelper.mTitle = title;
            sHelper.mPositiveBtnName = positiveBtnName;
            sHelper.mNegativeBtnName = negativeBtnName;
            sHelper.mNeutralBtnName = neutralBtnName;
            sHelper.mMessage = message;
            sHelper.mCustomView = customView;
            sHelper.mDialogPopType = popType;
            sHelper.mItems = items;
            sHelper.mPositiveListener = mPositivelistener;
            sHelper.mNegativeListener = mNegativeListener;
            sHelper.mNeutralListener = mNeutralListener;
            sHelper.mSelectListener = mSelectListener;
            sHelper.mDefaultPos = defaultIndex;
            sHelper.mContext = context.get();
            if (sHelper.mNegativeListener == null) {
                sHelper.mNegativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
            }

            return sHelper;
        }
    }

    private String mTitle;
    private String mPositiveBtnName;
    private String mNegativeBtnName;
    private String mNeutralBtnName;
    private String mMessage;
    private View mCustomView;
    //是否按返回键可以取消
    private boolean mBackCancelable;
    //是否触摸dismiss
    private boolean mCancelableOutside;
    //是否铺满屏幕宽度并置于底部
    private boolean mIsDialogFullScreen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates from saved state carries none of the builder's fields,
        // so it closes itself. onSaveInstanceState always writes this flag.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("dismiss", false)) {
                dismiss();
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back in onCreate, where it makes any restored copy of this fragment dismiss
            // itself.
            outState.putBoolean("dismiss", true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the framework calls this again, the existing mDialog is kept and only the
        // cancel-outside setting is applied again.
        switch (mDialogPopType){
            case STANDARD_SHOW:
                generateStandardDialog();
                break;
            case BOTTOM_POP_SHOW:
                generateBottomDialog();
                break;
        }
        return mDialog;
    }

    private void generateBottomDialog() {
        if(mDialog == null){
            // Built with mContext, while the standard dialog uses getActivity().
            mDialog = new BottomSheetDialog(mContext);
            if(mCustomView != null){
                //移除自身所有view
                removeChildrenView();
                // removeChildrenView has just emptied the old parent, because a View can sit in
                // only one parent when setContentView adds it.
                mDialog.setContentView(mCustomView);
            }
        }
        // Applied on every call, outside the null check, so a later setCancelableOutside reaches
        // an existing dialog when this runs again.
        mDialog.setCanceledOnTouchOutside(mCancelableOutside);
    }

    private void generateStandardDialog(){
        if(mDialog == null) {
            // Items take precedence over a custom view, which takes precedence over a message. For
            // example, with items and a message both set, only the title and the single-choice
            // list appear. Buttons are added only in the message branch.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
            if (mItems != null) {
                builder.setTitle(mTitle)
                        .setSingleChoiceItems(mItems,mDefaultPos,mSelectListener);
            } else if(mCustomView != null) {
                builder.setView(mCustomView);
            }
            else{
                builder.setTitle(mTitle)
                        .setMessage(mMessage)
                        .setPositiveButton(mPositiveBtnName, mPositiveListener)
                        .setNegativeButton(mNegativeBtnName, mNegativeListener)
                        .setNeutralButton(mNeutralBtnName,mNeutralListener);
            }
            mDialog = builder.create();
        }
        setCancelableOutside(mCancelableOutside);
        mDialog.setCanceledOnTouchOutside(mCancelableOutside);
    }

    /**
     * 设置软键盘自动弹出
     */
    public void setKeyboardAutoPop() {
        // Does nothing until onCreateDialog has built mDialog, so this must be called after the
        // dialog exists.
        if (mDialog == null) {
            return;
        }
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Runs from onStart, after super.onStart has shown the dialog, so changes here override what
     * the builders set. The steps go in order: full-screen layout, background, animation, then
     * size and position. A later step can overwrite an earlier one.
     */
    private void setDialogAttr(){
        if(mDialog == null){
            return;
        }
        Window window = mDialog.getWindow();
        if(window == null){
            return;
        }

        //铺满屏幕宽度时，背景透明，弹框位于底部
        if(mIsDialogFullScreen) {
            // Full-screen gives a transparent background, bottom gravity, full width and content
            // height. A size from mDialogPosInfo on a standard dialog then replaces the width,
            // height and gravity.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        //设置背景
        //若是背景为一个View，先透明背景，再设置背景
        if (mIsSetBackground || mCustomView != null) {
            // With only a custom view, the window turns transparent so the view's own background
            // shows. With a set background, the window turns transparent and then takes
            // mBackgroundDrawable. mIsSetTransparent skips the first step when that drawable is
            // already transparent.
            if(!mIsSetTransparent){
                //透明背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if(mIsSetBackground){
                window.setBackgroundDrawable(mBackgroundDrawable);
            }
        }

        if(mIsSetInAnim)
        window.setWindowAnimations(mAnimRes);

        if(mIsSetDimen &&  mDialogPosInfo != null){
            // Example: width 600, height WRAP_CONTENT, gravity TOP and posY 40 give a dialog 600
            // pixels wide, placed 40 pixels below the top edge.
            if(mDialogPopType == STANDARD_SHOW){
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mDialogPosInfo.width;
                params.height = mDialogPosInfo.height;

                //设置位置

                params.gravity = mDialogPosInfo.gravity;
                params.x = mDialogPosInfo.posX;
                params.y = mDialogPosInfo.posY;

                window.setAttributes(params);
            }else if(mDialogPopType == BOTTOM_POP_SHOW){
                //先将dialog的背景设置为透明透明，然后再设置BottomSheetDialog内部的背景为透明
                View parent = (View) mCustomView.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setPeekHeight(mDialogPosInfo.peekHeight);

                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(mDialogPosInfo.bottomDialogWidth);
                params.height = Math.round(mDialogPosInfo.height);
                window.setAttributes(params);
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogAttr();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * mContext is kept, so this helper can be shown again; dismissDialog returns early while it is
     * not added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("DialogHelper","onDestroy");
        // Detaches the custom view before the reference is dropped, so the view can be added to
        // another dialog.
        removeChildrenView();
        mCustomView = null;
        if (sHelper == this) {
            sHelper = null;
        }
    }

    /**
     * 移除所有子view
     */
    private void removeChildrenView(){
        // Removes every child of the custom view's parent, not only the custom view itself.
        if(mCustomView != null) {
            ViewGroup parentViewGroup = (ViewGroup) mCustomView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal, from dismissDialog, a button, back or an outside touch, so
        // show can run again.
        mStatusIsShow = false;
        if(mStatusListener == null) return;
        mStatusListener.onDismiss();
    }

    /**
     * 向activity里面添加弹窗
     * @param manager
     * @param tag
     */
    public void show(FragmentManager manager,String tag) {

        // The transaction uses the support fragment manager of the activity in mContext. manager
        // is only checked for being destroyed, and only above Jelly Bean. Calling this overload
        // directly does not set mStatusIsShow.
        Log.d("dialog","cur show cls is" + ((FragmentActivity)mContext).getClass());
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN&&manager.isDestroyed()) {
            Log.d("dialog","manager is destroy");
            return ;
        }

        try {
            FragmentTransaction ft = ((FragmentActivity)mContext).getSupportFragmentManager().beginTransaction();
            ft.add(this, tag);
            // Lets the add go through after the host has saved its state, where commit would
            // throw.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // A failed show is not counted as shown, so a later show can try again.
            mStatusIsShow = false;
            e.printStackTrace();
            Log.d("dialog","exception is " + e.toString());
        }
    }

    public void show(FragmentManager manager){
        // -1 means no entrance animation.
        show(manager,-1);
    }

    public void show(FragmentManager manager,int animRes){
        // Refuses to show for a finishing activity, or while an earlier show has not yet been
        // dismissed, so repeated calls add the fragment only once.
        if(((FragmentActivity)mContext).isFinishing()) {
            //activity已经死亡
            Log.d("dialog","activity is finishing");
            return;
        }
        if(mStatusIsShow){
            //弹窗已经显示
            Log.d("dialog","activity had showed");
            return;
        }
        if(animRes != -1) {
            mIsSetInAnim = true;
            mAnimRes = animRes;
        }
        // Set before the transaction, which clears it if it fails; else it stays true until
        // onDismiss.
        mStatusIsShow = true;
        show(manager,DIALOG_FRAGMENT);
    }

    public boolean isShow(){
        return mStatusIsShow;
    }

    /**
     * Shows the already-built mDialog without a fragment transaction, so it works only after
     * onCreateDialog has run. It leaves mStatusIsShow unchanged.
     */
    public void show(int animRes){
        if(((FragmentActivity)mContext).isFinishing()) {
            return;
        }
        if( mDialog == null){
            return;
        }

        if(animRes != -1 && mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(animRes);
        }
        mDialog.show();
    }

    public void dismissDialog(){
        dismissDialog(-1);
    }

    public void dismissDialog(int animRes){
        // Returns when the fragment is not added, which covers helpers that were never shown or
        // are already destroyed.
        if (!isAdded()) {
            return;
        }
        if(((FragmentActivity)mContext).isFinishing()) {
            return;
        }
        if( mDialog == null){
            return;
        }

        if(animRes != -1 && mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(animRes);
        }
        // The dialog closes first, with the optional exit animation on its window. The fragment is
        // then removed without throwing, even if state was already saved.
        mDialog.dismiss();
        dismissAllowingStateLoss();
        //recycle custom bmp
        if(mTempBmp!=null)
            mTempBmp.recycle();
    }

    /**
     * The bean is stored by reference and read at the next onStart, so changes made to it before
     * then still apply.
     */
    public void setDialogDimenParams(DialogPositionBean bean){
        mIsSetDimen = true;
        mDialogPosInfo = bean;
    }

    /**
     * Read when onCreateDialog builds the dialog, so set it before show.
     */
    public void setCancelableOutside(boolean cancelable){
        this.mCancelableOutside = cancelable;
    }

    public void setOnDialogStatusListener(DialogStatusListener listener){
        mStatusListener = listener;
    }

    public void setDialogBackgroundTransparent(){
        mIsSetTransparent = true;
        setDialogBackgroundColor(Color.TRANSPARENT);
    }

    public void setDialogBackgroundColor(int color){
        setDialogBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Needs mContext, which build() sets. The bitmap is kept so dismissDialog
     * can recycle it.
     */
    public void setDialogBackground(int bgRes){

        mTempBmp = BitmapFactory.decodeResource(mContext.getResources(),bgRes);
        setDialogBackgroundDrawable(new BitmapDrawable(mContext.getResources(),mTempBmp));
    }

    /**
     * Read by setDialogAttr at onStart.
     */
    public void setDialogFullScreen(boolean isDialogFullScreen) {
        mIsDialogFullScreen = isDialogFullScreen;
    }

    /**
     * Every background setter ends here, and the last call wins. setDialogAttr applies the
     * drawable after first making the window transparent.
     */
    public void setDialogBackgroundDrawable(Drawable backgroundDrawable){
        mIsSetBackground = true;
        mBackgroundDrawable = backgroundDrawable;
    }
}
