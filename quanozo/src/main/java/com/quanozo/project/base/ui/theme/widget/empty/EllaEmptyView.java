/*
 * Shows an empty-state panel whose message is chosen by the integer view_type XML attribute and
 * which can later switch between that message block and a standalone picture. Every constructor
 * runs init, which reads the attribute, inflates the layout, caches the child views in fields and
 * fills in the text. showLexiTestView reuses those cached fields, and it can rely on them because
 * init has always run by the time an instance exists.
 */
package com.quanozo.project.base.ui.theme.widget.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanozo.project.base.R;

/**
 * description：空view描述
 */
public class EllaEmptyView extends LinearLayout {

    private Context mContext;
    private int viewType = 0;
    private View llCommonEmpty;
    private ImageView picNoDataImageView;
    private TextView ellEmptyTextView;

    public EllaEmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public EllaEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EllaEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setGravity(Gravity.CENTER);
        // With the one-argument constructor attrs is null, so the attribute is absent and viewType
        // falls back to 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EllaEmptyView);
        viewType = typedArray.getInt(R.styleable.EllaEmptyView_view_type, 0);
        typedArray.recycle();
        // Inflating with a null root drops the layout root's own layout attributes, so addView
        // gives it this LinearLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.ella_empty_view, null);
        addView(view);
        llCommonEmpty = view.findViewById(R.id.llCommonEmpty);
        llCommonEmpty.setVisibility(VISIBLE);
        picNoDataImageView = view.findViewById(R.id.picNoDataImageView);
        picNoDataImageView.setVisibility(View.GONE);
        ImageView ellEmptyImageView = view.findViewById(R.id.ellEmptyImageView);
        ellEmptyTextView = view.findViewById(R.id.ellEmptyTextView);
        // The chosen case only replaces the text; for example view_type 8 shows the
        // all-picbooks-empty string, while 3 or any unlisted value keeps whatever text the layout
        // file defines.
        switch (viewType) {
            case 0:
                ellEmptyTextView.setText(context.getString(R.string.ella_chongzhi_empty));
                picNoDataImageView.setBackgroundResource(R.drawable.ic_no_data);
                break;
            case 1:
                ellEmptyTextView.setText(context.getString(R.string.ella_storage_empty));
                break;
            case 2:
                ellEmptyTextView.setText(context.getString(R.string.ella_picbook_empty));
                break;
                case 8:
                    ellEmptyTextView.setText(context.getString(R.string.ella_picbook_all_empty));
                    break;
            case 5:
                ellEmptyTextView.setText(context.getString(R.string.ella_learn_record_empty));
                break;
            case 7:
                ellEmptyTextView.setText(context.getString(R.string.ella_follow_record_empty));
                break;
            case 6:
                ellEmptyTextView.setText(context.getString(R.string.ella_search_record_empty));
                break;
            case 4:
                ellEmptyTextView.setText(context.getString(R.string.ella_words_empty));
                break;
            default:
                break;
        }
    }

    /**
     * 标准程度测试专用
     */
    public void showLexiTestView(int type) {
        // Type 3 hides the text block, shows the picture and pins the content to the top; type 2
        // restores the centred text block with the picbook message; any other type changes
        // nothing.
        if (type == 3) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            llCommonEmpty.setVisibility(GONE);
            picNoDataImageView.setVisibility(VISIBLE);
        } else if (type == 2) {
            setGravity(Gravity.CENTER);
            llCommonEmpty.setVisibility(VISIBLE);
            picNoDataImageView.setVisibility(View.GONE);
            ellEmptyTextView.setText(mContext.getString(R.string.ella_picbook_empty));
        }

    }

}
