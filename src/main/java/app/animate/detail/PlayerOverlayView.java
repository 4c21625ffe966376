/*
 * Drives a player overlay: after the base setup, initView finds the close, play-next, VIP promo
 * and background views, sets their texts and starts an endless rotation on the VIP animation
 * panel. Clicks reach onClick, which compares the clicked view's id with fixed values and forwards
 * them either to the OnMultiRateListener or to the base class. vipStatus, stored by setVipStatus,
 * decides whether one of those clicks hides the promo or reports a rate choice. The setters that
 * attach listeners or change views need initView to have run, since those fields stay null until
 * then.
 */
package app.animate.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormetra.R;

import java.io.File;

public class PlayerOverlayView extends BaseOverlayView {
    public View.OnClickListener clickListener;
    public Context appContext;
    public FrameLayout closeContainer;
    /**
     * Receives the rate and action clicks from onClick; set it before those views can be tapped.
     */
    public OnMultiRateListener multiRateListener;

    public ConstraintLayout vipView;
    public ImageView localBgView;
    public TextView vipHintText;

    public FrameLayout playNextLayout;
    public TextView playNextText;

    public ConstraintLayout vipPromoLayout;
    public LinearLayout openVipLayout;
    public RelativeLayout vipAnimationLayout;
    public TextView vipTitleText;
    /**
     * Last value given to setVipStatus, 0 until then; onClick compares it with 1237.
     */
    public int vipStatus;

    /**
     * 多清晰度切换
     */
    public interface OnMultiRateListener {
        void onRateSelected();
        void onPrimaryAction();
        void onSecondaryAction();
    }

    public PlayerOverlayView(@NonNull Context context) {
        super(context);
        appContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_player_overlay;
    }

    @Override
    public void initView() {
        super.initView();
        closeContainer = (FrameLayout) findViewById(R.id.btn_heartfelt_thanks);
        vipHintText = findViewById(R.id.vip_hint);
        // The same colorized hint is also given to vipTitleText further down.
        vipHintText.setText(colorizeTitle(getResources().getString(R.string.vip_verify_more_hint)));

        vipView = (ConstraintLayout) findViewById(R.id.vip_promo);
        localBgView = (ImageView) findViewById(R.id.local_bg);

        //next play
        playNextLayout = (FrameLayout)findViewById(R.id.btn_play_next);
        playNextText = findViewById(R.id.next_text);
        playNextText.setText(R.string.play_next);

        vipPromoLayout = (ConstraintLayout) findViewById(R.id.vip_promo_layout);
        openVipLayout = (LinearLayout) findViewById(R.id.btn_open_vip);
        vipAnimationLayout = findViewById(R.id.vip_animation_layout);
        vipTitleText = findViewById(R.id.vip_title);
        vipTitleText.setText(colorizeTitle(getResources().getString(R.string.vip_verify_more_hint)));

        // setVipStatus(1236) restarts this same rotation later.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);
        vipAnimationLayout.startAnimation(rotate);

        clickListener = new CloseClickListener(this);
        closeContainer.setOnClickListener(clickListener);

        // Both promo containers hold a child with this id, so each lookup is scoped to its own
        // container to give the two skip buttons different texts.
        TextView vipViewCancelText = vipView.findViewById(R.id.btn_skip_vip);
        vipViewCancelText.setText(R.string.dont_show_again_text);
        // Even an empty listener makes vipView clickable, so taps on it are handled there and do
        // nothing.
        setVipViewOnclickListener(view -> {
        });

        TextView vipPromoCancelText = vipPromoLayout.findViewById(R.id.btn_skip_vip);
        vipPromoCancelText.setText(R.string.cancel_open_vip_text);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The first two ids notify the listener and then still run the base handling.
        if (i == 2131297167) {
            multiRateListener.onPrimaryAction();
            super.onClick(view);
        } else if (i == 2131297182) {
            multiRateListener.onSecondaryAction();
            super.onClick(view);
        }else if(i == 2131297169){
            // The base onClick is skipped in this branch: status 1237 hides the promo, any other
            // status reports a rate selection.
            if(vipStatus == 1237){
                super.hideVipPromo();
            }else{
                multiRateListener.onRateSelected();
            }
        }
        else {
            super.onClick(view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setDefaultMultiRate(int rate){
        // 240 selects highRateView with the high label, 480 selects lowRateView with the low
        // label; any other rate leaves views and text unchanged. These three views come from
        // BaseOverlayView.
        switch (rate){
            case 240:
                lowRateView.setSelected(false);
                highRateView.setSelected(true);
                rateText.setText(appContext.getText(R.string.multi_rate_high));
                break;
            case 480:
                lowRateView.setSelected(true);
                highRateView.setSelected(false);
                rateText.setText(appContext.getText(R.string.multi_rate_low));
        }
    }

    public void setLocalBG(String url){
        Context ctx = appContext;
        ImageView imageView = localBgView;
        // A null or empty path leaves the current image; otherwise Glide loads the local file
        // asynchronously into localBgView.
        if(url != null && !url.isEmpty()){
            com.bumptech.glide.Glide.with(ctx).load(new File(url)).into(imageView);
        }
    }

    /**
     * set multi rate listener event
     * @param listener listener event to set
     */
    public void setMultiRateListener(OnMultiRateListener listener) {
        this.multiRateListener = listener;
    }

    public void setOpenVipOnClickListener(View.OnClickListener listener) {
        this.openVipLayout.setOnClickListener(listener);
    }

    public void setPlayNextOnClickListener(View.OnClickListener listener){
        this.playNextLayout.setOnClickListener(listener);
    }

    public void setVipStatus(int state){
        vipStatus = state;
        // 1236 resets the title and restarts the rotation, 1237 hides the open-VIP button with
        // GONE so it takes no space, other values are only stored.
        if(state == 1236){
            vipTitleText.setText(colorizeTitle(getResources().getString(R.string.vip_verify_more_hint)));

            Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);
            vipAnimationLayout.startAnimation(rotate);
        }else if(state == 1237){
            openVipLayout.setVisibility(View.GONE);
        }
    }

    public void setVipViewOnclickListener(View.OnClickListener listener){
        this.vipView.setOnClickListener(listener);
    }

    public final Spannable colorizeTitle(String titleText) {
        SpannableString spannable = new SpannableString(titleText);
        // Titles of 10 or more characters turn yellow from index 6 to the end; a 12-character
        // title has characters 6 to 11 yellow, a 9-character one stays uncolored.
        if (titleText.length() >= 10)
        {
            spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), 6, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
