/*
 * A toolbar ViewGroup that manages up to six optional children: a navigation icon and a label on
 * the left, an action and a sub-action on the right, a centred title, and an XML child with the id
 * custom. Text views are created lazily through getView and ensureView the first time a setter
 * gives them content, and init fills them from styled attributes. onMeasure measures both sides
 * first, then narrows the title and custom view to the space between them. onLayout places every
 * view shifted down by statusBarHeight.
 */
package com.quanozo.project.base.ui.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.quanozo.project.base.R;
import com.quanozo.project.base.log.EllaLog;
import com.quanozo.project.base.ui.StatusBarHelper;
import com.quanozo.project.base.util.Converter;

/**
 * 工具栏
 */
public class Toolbar extends ViewGroup {
    /**
     * Type ids for getViewByType and getView.
     */
    public static final int NAVIGATION = 1;
    public static final int LABEL = 2;
    public static final int TITLE = 3;
    public static final int ACTION = 4;
    public static final int SUB_ACTION = 5;
    public static final int CUSTOM = 6;

    private ImageView navigationView;
    private TextView labelView;
    private TextView titleView;
    private TextView actionView;
    private TextView subActionView;
    private View shadowView;
    private View customView;
    /**
     * Horizontal padding of 15dp, converted to pixels, given to the views this class creates.
     */
    private int itemMargin;
    /**
     * Vertical offset applied to every child in onLayout; init replaces the starting 24 with half
     * of StatusBarHelper's status bar height.
     */
    private int statusBarHeight = 24;

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context){
        statusBarHeight = StatusBarHelper.getStatusBarHeight(context)/2;
        EllaLog.d("CM TAG","=====statusBarHeight====="+statusBarHeight);
        itemMargin = Converter.dip2px(getContext(), 15);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Toolbar);
        // The navigation icon is shown unless the navigation attribute is false, and uses
        // icon_return_grey when no navigationRes is given.
        if (typedArray.getBoolean(R.styleable.Toolbar_navigation, true)) {
            enableNavigation(typedArray.getResourceId(R.styleable.Toolbar_navigationRes, R.drawable.icon_return_grey));
        }
        // setText creates a view only for non-null text, so unset attributes add no views.
        // enableNavigation has already run, so a label created here gets the padding for sitting
        // next to the icon.
        setText(TITLE, typedArray.getString(R.styleable.Toolbar__title));
        setText(LABEL, typedArray.getString(R.styleable.Toolbar__label));
        setText(ACTION, typedArray.getString(R.styleable.Toolbar__action));
        setText(SUB_ACTION, typedArray.getString(R.styleable.Toolbar__subAction));
        // An icon id of 0 creates no view; a non-zero id with no text attribute creates an action
        // view that shows only the icon.
        setIcon(ACTION, typedArray.getResourceId(R.styleable.Toolbar__actionRes, 0));
        setIcon(SUB_ACTION, typedArray.getResourceId(R.styleable.Toolbar__subActionRes, 0));
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a child with id custom is taken over. onMeasure and onLayout handle only the views
        // held in fields, so any other XML child is neither measured nor placed by this class.
        customView = findViewById(R.id.custom);
    }

    public void enableNavigation(int icon) {
        // The icon argument is applied only when the view is first created; later calls keep the
        // existing image.
        if (navigationView == null) {
            navigationView = new ImageView(getContext());
            navigationView.setImageResource(icon);
            navigationView.setPadding(itemMargin, 0, itemMargin, 0);
            navigationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (labelView != null) {
            // When the icon is present, the label drops its left padding and relies on the icon's
            // right padding for the gap.
            labelView.setPadding(0, 0, itemMargin, 0);
        }
        // The parent check lets this method be called again without adding the same view twice.
        if (navigationView.getParent() == null) {
            addView(navigationView);
        }
    }

    public void setTitle(CharSequence s) {
        TextView tv = (TextView)getViewByType(TITLE);
        if (tv == null) {
            // Unlike setText, this creates the title view even when the text is null.
            tv = getView(TITLE);
        }
        tv.setText(s);
    }

    public void setText(int viewType, CharSequence s) {
        TextView tv = (TextView)getViewByType(viewType);
        if (tv != null) {
            tv.setText(s);
        } else if (s != null) {
            getView(viewType).setText(s);
        }
    }

    /**
     * The string goes through Color.parseColor, which throws IllegalArgumentException for an
     * unknown format; a null string never creates a view.
     */
    public void setTextColor(int viewType, String textColor) {
        TextView tv = (TextView)getViewByType(viewType);
        if (tv != null) {
            tv.setTextColor(Color.parseColor(textColor));
        } else if (textColor != null) {
            getView(viewType).setTextColor(Color.parseColor(textColor));
        }
    }

    public void setTextColor(int viewType, int color) {
        // This overload creates the view whenever it is missing, so viewType must be one that
        // getView can create.
        TextView tv = (TextView)getViewByType(viewType);
        if (tv != null) {
            tv.setTextColor(color);
        } else {
            getView(viewType).setTextColor(color);
        }
    }

    /**
     * Changes only a view that already exists, switching between VISIBLE and GONE; any type id
     * that maps to a TextView works, not just the right-hand ones.
     */
    public void setRightVisiable(int viewType, boolean isVisiable){
        TextView tv = (TextView)getViewByType(viewType);
        if (tv != null){
            if(isVisiable){
                tv.setVisibility(View.VISIBLE);
            }else{
                tv.setVisibility(View.GONE);
            }
        }
    }

    public void setIcon(int viewType, int res) {
        // Set the icon in TextView.
        TextView tv = (TextView)getViewByType(viewType);
        // Sets the drawable on the start side of the text. A res of 0 removes the drawable from an
        // existing view, but creates nothing for a missing one.
        if (tv != null) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(tv, res, 0, 0, 0);
        } else if (res != 0) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(getView(viewType), res, 0, 0, 0);
        }
    }

    public void setClickListener(int viewType, OnClickListener listener) {
        // Does nothing if the view has not been created yet, so call it after the text or icon
        // setters.
        View view = getViewByType(viewType);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Left views are packed from x=0. Action views go inward from the right padding edge. Title
     * and custom view are centred. Everything is shifted down by statusBarHeight, keeping its
     * measured size.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With a 150px icon and a 200px label, the icon spans 0 to 150 and the label spans 150 to
        // 350.
        int left = 0;
        View[] leftViews = {navigationView, labelView};

        for(int i = 0; i < leftViews.length; ++i) {
            View v = leftViews[i];
            if (v != null) {
                v.layout(left, statusBarHeight, left + v.getMeasuredWidth(), statusBarHeight + v.getMeasuredHeight());
                left += v.getMeasuredWidth();
            }
        }

        // r - l is the toolbar's own width, so this is its right edge inside the right padding, in
        // local coordinates.
        int right = r - l - this.getPaddingRight();
        if (actionView != null) {
            // subActionView takes the outermost slot and actionView sits to its left;
            // subActionView is placed only when actionView exists.
            if (subActionView != null) {
                subActionView.layout(right - subActionView.getMeasuredWidth(), statusBarHeight, right, statusBarHeight + subActionView.getMeasuredHeight());
                right -= subActionView.getMeasuredWidth();
                actionView.layout(right - actionView.getMeasuredWidth(), statusBarHeight, right, statusBarHeight + actionView.getMeasuredHeight());
            } else {
                actionView.layout(right - actionView.getMeasuredWidth(), statusBarHeight, right, statusBarHeight + actionView.getMeasuredHeight());
            }
        }

        if (titleView != null) {
            // Centred on the full width and height: a width of 1080 with a 400-wide title gives
            // left 340, and a height of 168 with a 100-high title gives top 34, before
            // statusBarHeight is added.
            left = Math.max(r - l - titleView.getMeasuredWidth(), 0) / 2;
            int top = Math.max(b - t - titleView.getMeasuredHeight(), 0) / 2;
            titleView.layout(left, top+statusBarHeight, left + titleView.getMeasuredWidth(), top + statusBarHeight + titleView.getMeasuredHeight());
        }

        if (customView != null) {
            left = Math.max(r - l - customView.getMeasuredWidth(), 0) / 2;
            int top = Math.max(b - t - customView.getMeasuredHeight(), 0) / 2;
            customView.layout(left, top+statusBarHeight, left + customView.getMeasuredWidth(), top + statusBarHeight + customView.getMeasuredHeight());
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes this view from the specs alone; after that, each child is measured
        // here by hand.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        View[] leftViews = {navigationView, labelView};
        View[] rightViews = {subActionView, actionView};
        int leftTotal = 0;

        for(int i = 0; i < leftViews.length; ++i) {
            View leftChild = leftViews[i];
            if (leftChild != null) {
                // Each side child may take up to the full width and gets an EXACTLY height spec
                // built from heightMeasureSpec.
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                int heightSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY);
                leftChild.measure(widthSpec, heightSpec);
                leftTotal += leftChild.getMeasuredWidth();
            }
        }

        int rightTotal = 0;

        for(int i = 0; i < rightViews.length; ++i) {
            View rightChild = rightViews[i];
            if (rightChild != null) {
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                int heightSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY);
                rightChild.measure(widthSpec, heightSpec);
                rightTotal += rightChild.getMeasuredWidth();
            }
        }

        if (titleView != null) {
            // Reserving the wider side on both edges keeps the centred title clear of both. With
            // width 1080 and sides of 150 and 200, 200 is reserved on each edge, so the title can
            // be at most 680 wide and centres at x of 200 or more.
            int sideWidth = Math.max(leftTotal, rightTotal);
            int widthSpec = MeasureSpec.makeMeasureSpec(width - 2 * sideWidth, MeasureSpec.AT_MOST);
            int heightSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY);
            titleView.measure(widthSpec, heightSpec);
        }

        if (customView != null) {
            // Only the custom view's layout params are read here; the views this class creates are
            // measured with fixed specs whatever their params say.
            ViewGroup.LayoutParams clp = customView.getLayoutParams();
            int sideWidth = Math.max(leftTotal, rightTotal);
            int right = this.getMeasuredWidth() - sideWidth;
            // The custom view gets the same space as the title: the measured width minus twice the
            // wider side.
            int widthTotal = right - sideWidth;
            customView.measure(this.getSpec(clp.width, widthTotal), this.getSpec(clp.height, this.getMeasuredHeight()));
        }

    }

    /**
     * MATCH_PARENT gives EXACTLY max. WRAP_CONTENT gives AT_MOST max. A fixed size gives
     * EXACTLY min(size, max), so 500 with max 400 gives EXACTLY 400.
     */
    private int getSpec(int spec, int max) {
        int size = spec < 0?max:Math.min(max, spec);
        return MeasureSpec.makeMeasureSpec(size, spec == LayoutParams.WRAP_CONTENT?MeasureSpec.AT_MOST:MeasureSpec.EXACTLY);
    }

    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Views added through addView without params, such as those from ensureView and
        // enableNavigation, receive these; onMeasure does not read them for those views.
        return new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public View getViewByType(int type) {
        // Covers all six type ids, and returns null for an unknown id or for a view that has not
        // been created yet.
        switch(type) {
            case NAVIGATION:
                return navigationView;
            case LABEL:
                return labelView;
            case TITLE:
                return titleView;
            case ACTION:
                return actionView;
            case SUB_ACTION:
                return subActionView;
            case CUSTOM:
                return customView;
            default:
                return null;
        }
    }

    @NonNull
    private TextView getView(int type) {
        // Creates the view on first use and stores it in its field; for NAVIGATION, CUSTOM or any
        // other id it returns null.
        switch(type) {
            case LABEL:
                labelView = ensureView(labelView, type);
                return labelView;
            case TITLE:
                titleView = ensureView(titleView, type);
                return titleView;
            case ACTION:
                actionView = ensureView(actionView, type);
                return actionView;
            case SUB_ACTION:
                subActionView = ensureView(subActionView, type);
                return subActionView;
            default:
                return null;
        }
    }

    private TextView ensureView(TextView view, int viewType) {
        if (view != null) {
            return view;
        } else {
            // Every new view gets centred, single-line text ending in an ellipsis, with itemMargin
            // padding on both sides; the label and title are then adjusted below.
            TextView newView = new TextView(getContext());
            newView.setPadding(itemMargin, 0, itemMargin, 0);
            newView.setGravity(Gravity.CENTER);
            newView.setMaxLines(1);
            newView.setEllipsize(TextUtils.TruncateAt.END);
            switch (viewType) {
                case LABEL:
                    if (navigationView != null) {
                        newView.setPadding(0, 0, itemMargin, 0);
                    }
                    break;
                case TITLE:
                    // setTextSize with a bare number is in sp, so the title is 18sp and drawn in
                    // fake bold.
                    newView.setTextSize(18);
                    newView.setTextColor(ContextCompat.getColor(getContext(), R.color.toolbar_title));
                    newView.getPaint().setFakeBoldText(true);
                    break;
                default:
                    break;
            }
            addView(newView);
            return newView;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An animated navigation icon runs only while the toolbar is attached to a window; the
        // matching stop happens on detach.
        if (navigationView != null && navigationView.getDrawable() != null
                && navigationView.getDrawable() instanceof AnimationDrawable){
            AnimationDrawable drawable = (AnimationDrawable) navigationView.getDrawable();
            drawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (navigationView != null && navigationView.getDrawable() != null
                && navigationView.getDrawable() instanceof AnimationDrawable){
            AnimationDrawable drawable = (AnimationDrawable) navigationView.getDrawable();
            drawable.stop();
        }
    }
}
