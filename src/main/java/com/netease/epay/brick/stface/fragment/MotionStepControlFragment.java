/*
 * Shows a row of one to four face-recognition motion steps, each a ripple icon with a name, and
 * from the second step on a line leading into it. The caller fills the step list with
 * addMotionStepBeans before the view is created. onCreateView then picks the layout matching the
 * list size and writes the names. Afterwards updateMotionStep and resetMotionStep switch single
 * steps between waiting, current and done. The list is the shared state that decides both which
 * layout is used and which indices are accepted.
 */
package com.netease.epay.brick.stface.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.epay.brick.stface.R;
import com.netease.epay.brick.stface.type.StepBean;
import com.netease.epay.brick.stface.util.DensityUtil;
import com.netease.epay.brick.stface.view.WaterRippleView;

import java.util.ArrayList;
import java.util.List;

public class MotionStepControlFragment extends Fragment {
    /**
     * Steps in display order; the size chooses the layout and bounds the indices accepted by
     * updateMotionStep.
     */
    private List<StepBean> mMotionStepBeans = new ArrayList<>(); //人脸识别步骤
    /**
     * Root of the inflated step layout; stays null until onCreateView runs with a non-empty list.
     */
    private View mLayoutView = null;//步骤控制管理view

    /**
     * Maps the step count to a layout with that many slots, e.g. 3 steps give the three-step
     * layout; an empty list or a count above four returns -1.
     */
    private int getLayoutResource() {
        int layoutResId = -1;

        if (mMotionStepBeans.isEmpty()) {
            return layoutResId;
        }

        switch (mMotionStepBeans.size()) {
            case 1: {
                layoutResId = R.layout.epaystface_layout_one_motion_step;
                break;
            }
            case 2: {
                layoutResId = R.layout.epaystface_layout_two_motion_steps;
                break;
            }
            case 3: {
                layoutResId = R.layout.epaystface_layout_three_motion_steps;
                break;
            }
            case 4: {
                layoutResId = R.layout.epaystface_layout_four_motion_steps;
                break;
            }
            default:
                break;
        }
        return layoutResId;
    }

    /**
     * Each initXStep writes one step's name into its text view and does nothing if the view is not
     * inflated or the list is too short to hold that step.
     */
    private void initFirstStep() {
        if (mLayoutView == null || mMotionStepBeans.size() < 1) {
            return;
        }
        TextView txtFirst = mLayoutView.findViewById(R.id.txt_step_one);
        txtFirst.setText(mMotionStepBeans.get(0).getName());
    }

    private void initForthStep() {
        if (mLayoutView == null || mMotionStepBeans.size() < 4) {
            return;
        }
        TextView txtForth = mLayoutView.findViewById(R.id.txt_step_four);
        txtForth.setText(mMotionStepBeans.get(3).getName());
    }

    private void initSecondStep() {
        if (mLayoutView == null || mMotionStepBeans.size() < 2) {
            return;
        }
        TextView txtSecond = mLayoutView.findViewById(R.id.txt_step_two);
        txtSecond.setText(mMotionStepBeans.get(1).getName());
    }

    private void initThirdStep() {
        if (mLayoutView == null || mMotionStepBeans.size() < 3) {
            return;
        }
        TextView txtThird = mLayoutView.findViewById(R.id.txt_step_three);
        txtThird.setText(mMotionStepBeans.get(2).getName());
    }


    /**
     * Writes as many names as there are steps; the cases mirror getLayoutResource, so each name
     * goes to a text view the chosen layout contains, and counts above four write nothing.
     */
    private void initView() {
        switch (mMotionStepBeans.size()) {
            case 1: {
                initFirstStep();
                break;
            }
            case 2: {
                initFirstStep();
                initSecondStep();
                break;
            }
            case 3: {
                initFirstStep();
                initSecondStep();
                initThirdStep();
                break;
            }
            case 4: {
                initFirstStep();
                initSecondStep();
                initThirdStep();
                initForthStep();
                break;
            }
            default:
                break;
        }
    }


    /**
     * Returns an empty fragment; without a later addMotionStepBeans call, onCreateView returns no
     * view.
     */
    public static MotionStepControlFragment newInstance() {
        MotionStepControlFragment controlFragment = new MotionStepControlFragment();
        return controlFragment;
    }

    /**
     * Sets one ripple's look for a state. Waiting shows the wait icon and stops the ripple.
     * Current sets image ratio 14/15, speed 17 and an 8dp stroke converted to pixels, then starts
     * the ripple. Completed stops it and shows the done icon.
     */
    private void updateStepState(WaterRippleView stepImageView, StepBean.StepState state) {
        switch (state) {
            case STEP_UNDO: {
                stepImageView.setCenterIconResource(R.drawable.epaystface_common_ic_motion_step_wait);
                stepImageView.stop();
                break;
            }
            case STEP_CURRENT: {
                stepImageView.setCenterImageRatio(14f / 15f);
                stepImageView.setRippleSpeed(17);
                // Uses getActivity(), so this needs the fragment attached to an activity.
                stepImageView.setRippleStrokeWidth(DensityUtil.dip2px(getActivity().getApplicationContext(), 8f));
                stepImageView.setCenterIconResource(R.drawable.epaystface_common_ic_motion_step_ing);
                stepImageView.start();
                break;
            }
            case STEP_COMPLETED: {
                stepImageView.stop();
                stepImageView.setCenterIconResource(R.drawable.epaystface_common_ic_motion_step_done);
                break;
            }
        }
    }

    /**
     * Replaces rather than appends: the list is cleared first, so null or an empty list leaves no
     * steps. Calling this after the view exists does not re-inflate the layout.
     */
    public void addMotionStepBeans(List<StepBean> motionStepBeans) {
        mMotionStepBeans.clear();
        if (motionStepBeans == null || motionStepBeans.isEmpty()) {
            return;
        }
        mMotionStepBeans.addAll(motionStepBeans);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no steps there is nothing to draw, so no view is returned and mLayoutView stays
        // null.
        if (mMotionStepBeans.isEmpty()) {
            return null;
        }
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        mLayoutView = inflater.inflate(getLayoutResource(), container, false);
        initView();
        return mLayoutView;
    }

    /**
     * Puts every step back to waiting through updateMotionStep, which also turns every connecting
     * line gray, since no step is current.
     */
    public void resetMotionStep() {
        if (mMotionStepBeans == null || mMotionStepBeans.isEmpty()) {
            return;
        }
        for (int index = 0; index < mMotionStepBeans.size(); index++) {
            updateMotionStep(index, StepBean.StepState.STEP_UNDO);
        }
    }

    /**
     * Only indices 0 to size-1 are handled and others are ignored. Views are looked up in
     * mLayoutView, so call this only after onCreateView has inflated the layout.
     */
    public void updateMotionStep(int index, StepBean.StepState state) {
        if (mMotionStepBeans.isEmpty() || index < 0 || index > mMotionStepBeans.size() - 1) {
            return;
        }
        WaterRippleView rippleImageView;
        // Step 0 has no incoming line. For steps 1 to 3, the line into the step is yellow only
        // while that step is current and gray otherwise, so it turns gray again when the step
        // completes. E.g. updateMotionStep(2, STEP_CURRENT) starts the third ripple and paints the
        // second-to-third line yellow.
        switch (index) {
            case 0: {
                rippleImageView = mLayoutView.findViewById(R.id.ripple_step_first);
                updateStepState(rippleImageView, state);
                break;
            }
            case 1: {
                rippleImageView = mLayoutView.findViewById(R.id.ripple_step_second);
                updateStepState(rippleImageView, state);
                //设置连接线颜色
                View connLine = mLayoutView.findViewById(R.id.line_first_to_second);
                connLine.setBackgroundColor(state == StepBean.StepState.STEP_CURRENT ?
                        getResources().getColor(R.color.epaystface_common_interaction_ginger_yellow)
                        : getResources().getColor(R.color.epaystface_common_interaction_light_gray));
                break;
            }
            case 2: {
                rippleImageView = mLayoutView.findViewById(R.id.ripple_step_third);
                updateStepState(rippleImageView, state);
                //设置连接线颜色
                View connLine = mLayoutView.findViewById(R.id.line_second_to_third);
                connLine.setBackgroundColor(state == StepBean.StepState.STEP_CURRENT ?  getResources().getColor(R.color.epaystface_common_interaction_ginger_yellow):
                        getResources().getColor(R.color.epaystface_common_interaction_light_gray));
                break;
            }
            case 3: {
                rippleImageView = mLayoutView.findViewById(R.id.ripple_step_fourth);
                updateStepState(rippleImageView, state);
                //设置连接线颜色
                View connLine = mLayoutView.findViewById(R.id.line_third_to_fourth);
                connLine.setBackgroundColor(state == StepBean.StepState.STEP_CURRENT ? getResources().getColor(R.color.epaystface_common_interaction_ginger_yellow):
                        getResources().getColor(R.color.epaystface_common_interaction_light_gray));
                break;
            }
            default:
                break;
        }

    }

}
