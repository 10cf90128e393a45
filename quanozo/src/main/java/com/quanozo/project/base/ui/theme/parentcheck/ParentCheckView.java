/*
 * Shows a three-slot number challenge above a keypad and reports when the user has typed the
 * expected digits. generateQuestion puts a question_nums entry in each slot and records the digit
 * expected there. Each keypad tap goes through updateInput, which writes the digit into the
 * current slot and checks it with verifyProcess. A wrong digit shakes the slots, draws a new
 * question and restarts at the first slot; the third correct digit calls the listener's onCheck,
 * and the delete control calls onCancel.
 */
package com.quanozo.project.base.ui.theme.parentcheck;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.project.base.R;
import com.quanozo.project.base.anim.EllaAniUtils;
import com.quanozo.project.base.util.Converter;
import com.quanozo.project.base.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class ParentCheckView extends LinearLayout{

    private Context context;

    /**
     * Must match the number of slots added to mInputList, because generateQuestion indexes that
     * list up to this count.
     */
    private final int MAX_INPUT_NUM = 3;

    private List<TextView> mInputList;

    /**
     * Index of the slot the next tap fills; it reaches 3 after the last correct digit, and
     * updateInput clamps it back to 2.
     */
    private int mInputCount;

    private String mNumberArray[];

    /**
     * Expected digit for each slot index, stored as a string such as "5" so that verifyProcess can
     * compare it with the slot text.
     */
    private SparseArray<String> mAnswerArray = new SparseArray<>();

    private RecyclerView ui_gridView;

    private boolean isLand = false;

    private int arrays[] = {
        R.drawable.input_one,R.drawable.input_two,R.drawable.input_three,
        R.drawable.input_four,R.drawable.input_five,R.drawable.input_six,
        R.drawable.input_seven,R.drawable.input_eight,R.drawable.input_nine
    };

    private ParentCheckedListener listener;

    public void setParentCheckedListener(ParentCheckedListener listener) {
        this.listener = listener;
    }

    public interface ParentCheckedListener {
        void onCheck();
        void onCancel();
    }

    public ParentCheckView(Context context) {
        super(context);
        init(context);
    }

    public ParentCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParentCheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Orientation is read only once, here, so the keypad keeps this layout until the view is
        // re-created.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            isLand = true;
        }else{
            isLand = false;
        }
        if(isLand){
            // In landscape the keypad gains a zero cell at the front, so a tap on position p means
            // digit p; in portrait position p means digit p+1.
            arrays = new int[]{
            R.drawable.input_zero,R.drawable.input_one,R.drawable.input_two,
            R.drawable.input_three,R.drawable.input_four,R.drawable.input_five,
            R.drawable.input_six,R.drawable.input_seven,R.drawable.input_eight,
            R.drawable.input_nine};
        }
        View view = LayoutInflater.from(context).inflate(R.layout.ui_input_view,this,false);
        addView(view);
        mInputList = new ArrayList<>();
        initUI(view);
    }

    private void initUI(final View view) {
        view.findViewById(R.id.ui_input_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        TextView ui_inputThree = view.findViewById(R.id.ui_inputThree);
        TextView ui_inputTwo = view.findViewById(R.id.ui_inputTwo);
        TextView ui_inputOne = view.findViewById(R.id.ui_inputOne);
        mNumberArray = context.getResources().getStringArray(R.array.question_nums);
        mInputList.add(ui_inputOne);
        mInputList.add(ui_inputTwo);
        mInputList.add(ui_inputThree);
        
        ui_gridView = view.findViewById(R.id.ui_gridView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        if(isLand){
            // Five columns lay the ten landscape cells out in two rows; the nine portrait cells
            // fill three rows of three.
            gridLayoutManager = new GridLayoutManager(context,5);
        }
        ui_gridView.setLayoutManager(gridLayoutManager);
        ui_gridView.setAdapter(new ParentCheckGridAdapter(this,arrays));
        generateQuestion();
    }
    
    public void updateInput(int inputNum) {
        //防止越界
        mInputCount = mInputCount > mInputList.size() -1 ? mInputList.size() -1 : mInputCount;
        TextView input = mInputList.get(mInputCount);
        if (input == null){
            return;
        }
        input.setTextColor(getContext().getResources().getColor(R.color.parent_check_text_color_set));
        if(isLand){
            input.setText(inputNum+"");
        }else{
            input.setText((1+inputNum)+"");
        }
        // Only the slot just written is checked, against the answer at the same index. A miss
        // resets progress, so the user must type all three digits again for a new question.
        if (!verifyProcess()) {
            shakeAnim();
            generateQuestion();
            mInputCount = 0;
        } else {
            mInputCount++;
        }
    }
    
    private void shakeAnim() {
        for (TextView tv : mInputList) {
            tv.setTextColor(getResources().getColor(R.color.color_a1));
            EllaAniUtils.shakeAnim(context,tv);
        }
    }
    
    private boolean verifyProcess() {
        TextView input = mInputList.get(mInputCount);
        if (input == null){
            return false;
        }
        if (!TextUtils.equals(input.getText().toString(),mAnswerArray.get(mInputCount))) {
            return false;
        } else if (listener != null && mInputCount == MAX_INPUT_NUM - 1) {// 全对
            listener.onCheck();
        }
        return true;
    }
    
    
    private void generateQuestion() {
        for (int i = 0; i < MAX_INPUT_NUM; i ++) {
            TextView tv = mInputList.get(i);
            // The expected digit is one more than the index shown: a random value of 4 shows
            // question_nums[4] and stores "5" as the answer for that slot.
            int randomResult = RandomUtil.generateRandom(1,9);
            tv.setText(mNumberArray[randomResult]);
            tv.setTextColor(getContext().getResources().getColor(R.color.parent_check_text_color_unset));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Converter.dip2px(context,15));
            mAnswerArray.put(i, (randomResult+1) + "");
        }
    }
    
    public void refreshData() {
        // Lets a host show a fresh question and restart at the first slot without re-creating the
        // view.
        generateQuestion();
        mInputCount = 0;
    }
}
