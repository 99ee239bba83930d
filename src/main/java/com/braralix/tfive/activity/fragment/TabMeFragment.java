/*
 * Shows the signed-in user's profile tab with balance, nickname, age, sex icon, VIP badge,
 * prompts, app adverts and a dialog for picking a per-minute call price. onStart redraws the
 * profile from UserSession and starts a TabMeLoader on this fragment, while bindModel takes a
 * TabMeModel and fills the balance, prompts and fee options. The price dialog relies on feeOptions
 * and maxFee set by bindModel. Its seek row, blueLine, selectedIndex and the two SparseArrays all
 * live in fields, and populateSeekBar must fill them before selectPrice or any item click reads
 * them.
 */
package com.braralix.tfive.activity.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braralix.guo.R;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.AppListActivity;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.activity.BlackListActivity;
import com.braralix.tfive.activity.ChatActivity;
import com.braralix.tfive.activity.FriendActivity;
import com.braralix.tfive.activity.LoveRankActivity;
import com.braralix.tfive.activity.MissionActivity;
import com.braralix.tfive.activity.PersonEditActivity;
import com.braralix.tfive.activity.PersonInfoActivity;
import com.braralix.tfive.activity.RechargeActivity;
import com.braralix.tfive.activity.SettingActivity;
import com.braralix.tfive.activity.VipCenterActivity;
import com.braralix.tfive.activity.WebViewActivity;
import com.braralix.tfive.task.FeeUpdateTask;
import com.braralix.tfive.task.TabMeLoader;
import com.braralix.tfive.model.AdvertsModel;
import com.braralix.tfive.model.TabMeModel;
import com.braralix.tfive.util.AdvertUtil;
import com.braralix.tfive.util.DateUtil;
import com.braralix.tfive.util.MCUtil;
import com.braralix.tfive.util.NumericUtil;
import com.braralix.tfive.util.PropertiesUtil;
import com.braralix.tfive.util.StringUtil;
import com.braralix.tfive.util.glide.GlideCircleTransform;
import com.braralix.tfive.util.glide.GlideImageUtil;
import com.braralix.tfive.util.glide.GlideRoundTransform;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TabMeFragment extends BaseLazyFragment {
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.text_nick)
    TextView text_nick;
    @Bind(R.id.text_call_price)
    TextView text_call_price;
    @Bind(R.id.layout_go_edit)
    RelativeLayout layout_go_edit;
    @Bind(R.id.tv_task_desc)
    TextView tv_task_desc;
    @Bind(R.id.tv_vip_desc)
    TextView tv_vip_desc;
    @Bind(R.id.tv_post_pic_des)
    TextView tv_post_pic_des;
    @Bind(R.id.tv_get)
    TextView tv_get;
    @Bind(R.id.count_info)
    LinearLayout count_info;
    @Bind(R.id.image_user_head)
    ImageView image_user_head;
    @Bind(R.id.image_sex)
    ImageView image_sex;
    @Bind(R.id.text_age)
    TextView text_age;
    @Bind(R.id.img_me_vip_icon)
    ImageView img_me_vip_icon;

    @Bind(R.id.layout_ad)
    View layout_ad;
    @Bind(R.id.rl_ad1)
    View rl_ad1;
    @Bind(R.id.rl_ad2)
    View rl_ad2;
    @Bind(R.id.iv_icon1)
    ImageView iv_icon1;
    @Bind(R.id.iv_icon2)
    ImageView iv_icon2;
    @Bind(R.id.tv_name1)
    TextView tv_name1;
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    @Bind(R.id.tv_desc1)
    TextView tv_desc1;
    @Bind(R.id.tv_desc2)
    TextView tv_desc2;

    /**
     * applyLinkSpan locates its link by the full-width exclamation mark in this text, so editing
     * the text means checking that mark and the six characters after it.
     */
    private String postPicText = "系统检测到您目前没有头像，无法在推荐列表得到展现！立即上传头像";
    private String soundHintText = "录制个人语音将接通更多的呼叫";
    /**
     * Set by bindModel; it decides whether the rank entry opens the rank screen or an explanation
     * page.
     */
    boolean hasDefenders = false;
    /**
     * maxFee caps which option in the price dialog can be selected, and feeOptions stays null
     * until a model with a non-empty fee list arrives.
     */
    int maxFee;
    int[] feeOptions;
    AlertDialog dialog;
    /**
     * These map an option index to its check image and label, so selection changes can restyle the
     * old and new items without searching the row.
     */
    private SparseArray<ImageView> imageViews;
    private SparseArray<TextView> textViews;
    private View blueLine;
    private LinearLayout seekGroup;
    /**
     * Width of the option row, measured after layout; it stays 0 until the first layout pass, and
     * with 0 the blue line's width is 0.
     */
    private int seekWidth;

    /**
     * Each switch defaults to 1 until initViews reads the stored value; refreshProfile uses
     * freeSwitch as it stands.
     */
    private int cashSwitch = 1;
    private int chargeSwitch = 1;
    private int freeSwitch = 1;

    /**
     * The base class is given the layout id to inflate.
     */
    public TabMeFragment() {
        super(R.layout.fragment_tab_me);
    }

    @Override
    protected void onFragmentVisible() {
    }

    @Override
    protected void onFragmentHidden() {

    }

    @Override
    protected void initViews() {
        // This returns early if there is no signed-in user or the views are not bound yet, so it
        // is safe to call before binding.
        if (UserSession.getUser() == null || text_call_price == null) {
            return;
        }
        // With freeSwitch 1 the price line is hidden. Otherwise it shows 10 when the user's sex is
        // 1 or their fee is 0, and the stored fee in any other case.
        freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
        if (freeSwitch == 1) {
            text_call_price.setVisibility(View.GONE);
        } else {
            if (UserSession.getUser().getSex() == 1 || UserSession.getUser().getFee() == 0) {
                text_call_price.setText(MessageFormat.format("{0}金币/分钟＞", 10));
            } else {
                text_call_price.setText(MessageFormat.format("{0}金币/分钟＞", UserSession.getUser().getFee()));
            }
        }
        loadAds();
        // count_info is shown only when the stored cash switch equals 1, and the default is 1 when
        // nothing is stored.
        cashSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CASH_SWITCH, 1);
        chargeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHARGE_SWITCH, 1);
        count_info.setVisibility(cashSwitch == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * This builds the "no avatar" prompt with a clickable span over the six characters after the
     * exclamation mark, which run to the end of the text. Without LinkMovementMethod the span
     * would be drawn but would not receive taps.
     */
    private void applyLinkSpan() {
        SpannableStringBuilder style = new SpannableStringBuilder(postPicText);
        int start = postPicText.indexOf("！");
        tv_post_pic_des.setMovementMethod(LinkMovementMethod.getInstance());
        // With start being the index of the exclamation mark, start + 1 through start + 7 covers
        // exactly the last six characters of postPicText; if the mark were missing, indexOf would
        // return -1 and the range would cover the first six characters instead.
        style.setSpan(new EditLinkSpan(), start + 1, start + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_post_pic_des.setText(style);
    }

    @Override
    protected void initData() {
        // The host is cast to BaseActivity, so this fragment may only be attached to a
        // BaseActivity; the field is reused for navigation, showMessage and Glide.
        activity = (BaseActivity) getActivity();
    }

    @OnClick({R.id.layout_user_info, R.id.tv_rank, R.id.tv_friend, R.id.tv_get, R.id.tv_balance,
            R.id.rl_vip_center, R.id.tv_service, R.id.tv_black, R.id.rl_task_center,
            R.id.tv_setting, R.id.text_call_price, R.id.layout_go_edit, R.id.layout_ad, R.id.iv_edit})
    public void OnClick(View view) {
        // Every id in the annotation above must have a case here, or a tap on it does nothing.
        switch (view.getId()) {
            case R.id.layout_user_info:
                PersonInfoActivity.start(getContext(), UserSession.getUser().getUserId());
                break;
            case R.id.iv_edit:
            case R.id.layout_go_edit:
                PersonEditActivity.start(activity);
                break;
            case R.id.text_call_price:
                // For sex 1 the tap does nothing. Other users need isReal() to open the price
                // dialog, and otherwise get a message.
                if (UserSession.getUser().getSex() == 1) {
                } else if (UserSession.getUser().isReal()) {
                    showPriceDialog();
                } else {
                    activity.showMessage("真人认证后，才能设定更高的聊天单价");
                }
                break;
            case R.id.tv_balance:
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.tv_get:
                WebViewActivity.start(getContext(), "https://static.service.example/cash/index.html?userId=" + UserSession.getUser().getUserId()
                        + "&token=" + UserSession.getUser().getToken(), "提现");
                break;
            case R.id.tv_friend:
                FriendActivity.start(getActivity(), UserSession.getUser().getUserId(), 5);
                break;
            case R.id.tv_rank:
                // hasDefenders comes from the last bindModel call; before any model arrives it is
                // false, so the explanation page opens.
                if (hasDefenders) {
                    LoveRankActivity.start(getContext(), UserSession.getUser().getUserId());
                } else {
                    WebViewActivity.start(getContext(), "http://static.service.example/h5/rank_state.html", "恩爱榜说明");
                }
                break;
            case R.id.rl_vip_center:
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                break;
            case R.id.rl_task_center:
                MissionActivity.start(activity);
                break;
            case R.id.tv_service:
                ChatActivity.start(activity, 100000L);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.tv_black:
                BlackListActivity.start(getContext());
                break;
            case R.id.layout_ad:
                startActivity(new Intent(getActivity(), AppListActivity.class));
                break;
        }
    }

    public void refreshProfile() {
        // Unlike initViews, this re-shows the price line when freeSwitch is not 1, because it can
        // run again on every onStart after the line was hidden.
        if (UserSession.getUser() == null || text_call_price == null) {
            return;
        }
        if (freeSwitch == 1) {
            text_call_price.setVisibility(View.GONE);
        } else {
            text_call_price.setVisibility(View.VISIBLE);
        }

        // The avatar is drawn as a circle, with a default head chosen by the user's sex used as
        // the placeholder.
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), UserSession.getUser().getFace(),
                image_user_head, MCUtil.getDefaultHead(UserSession.getUser().getSex()), true);
        text_nick.setText(UserSession.getUser().getNick());
        image_sex.setImageResource(UserSession.getUser().getSex() == 1 ? R.drawable.icon_sex_boy : R.drawable.icon_sex_girl);
        text_age.setTextColor(ContextCompat.getColor(getContext(), UserSession.getUser().getSex() == 1 ? R.color.sex_male : R.color.sex_female));
        // Age is shown only when the birth value passes isNotNullOr0; otherwise the field is
        // cleared rather than left with a stale number.
        text_age.setText(NumericUtil.isNotNullOr0(UserSession.getUser().getBirth()) ? DateUtil.birth2Age(UserSession.getUser().getBirth()) + "" : "");
        // Here sex 1 always shows 10, while other users show their stored fee even when it is 0.
        // initViews substitutes 10 for a zero fee.
        text_call_price.setText(MessageFormat.format("{0}金币/分钟＞", UserSession.getUser().getSex() == 1 ? 10 : UserSession.getUser().getFee()));
    }

    /**
     * This overwrites the price text with the given fee without changing its visibility.
     */
    public void showCallPrice(int fee) {
        text_call_price.setText(MessageFormat.format("{0}金币/分钟＞", fee));
    }

    /**
     * A null model returns before any view is touched. Otherwise it records the defenders flag,
     * fee options and max fee, then updates the balance, prompts and VIP badge.
     */
    public void bindModel(TabMeModel model) {
        if (model != null) {
            // An empty or null defenders list counts as none.
            hasDefenders = (model.getDefenders() != null && model.getDefenders().size() > 0);
            // The fee list is copied into an int array only when it is non-empty, so an empty list
            // keeps whatever options were loaded before.
            if (model.getFees() != null && model.getFees().size() > 0) {
                feeOptions = new int[model.getFees().size()];
                for (int i = 0; i < feeOptions.length; ++i) {
                    feeOptions[i] = model.getFees().get(i);
                }
            }
            maxFee = model.getMaxFee();
        } else {
            return;
        }
        // The balance is mirrored into UserSession.leftGold for other screens before it is shown
        // here.
        UserSession.leftGold = model.getLeftGold();
        // The coloured amount is built as an HTML font tag, so the balance text must not itself
        // contain markup.
        tv_balance.setText(Html.fromHtml("余额:<font color='#fe9600'>" + model.getLeftGold() + "金币</font>"));
        // Edit prompt rules: face and voice both present hide it. No face shows the upload link
        // text. Face but no voice shows the voice hint.
        if (model.getHasFace() != 0 && StringUtil.isNotBlank(UserSession.getUser().getSoundRecord())) {
            layout_go_edit.setVisibility(View.GONE);
        } else {
            if (model.getHasFace() == 0) {
                applyLinkSpan();
            } else if (StringUtil.isBlank(UserSession.getUser().getSoundRecord())) {
                tv_post_pic_des.setText(soundHintText);
            }
            layout_go_edit.setVisibility(View.VISIBLE);
        }

        // A blank task notice hides the line instead of showing an empty row.
        if (StringUtil.isBlank(model.getTaskNotice())) {
            tv_task_desc.setVisibility(View.GONE);
        } else {
            tv_task_desc.setVisibility(View.VISIBLE);
            tv_task_desc.setText(model.getTaskNotice());
        }

        if (StringUtil.isBlank(model.getVipInfo())) {
            tv_vip_desc.setVisibility(View.GONE);
        } else {
            tv_vip_desc.setVisibility(View.VISIBLE);
            tv_vip_desc.setText(model.getVipInfo());
        }

        // The VIP icon is shown and loaded only when the model's user has a VIP model with vip
        // equal to 1; any other case hides it.
        if (model.getUserInfo().getVipModel() != null) {
            if (model.getUserInfo().getVipModel().getVip() == 1) {
                img_me_vip_icon.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(model.getUserInfo().getVipModel().getIcon())
                        .into(img_me_vip_icon);
            } else {
                img_me_vip_icon.setVisibility(View.GONE);
            }
        } else {
            img_me_vip_icon.setVisibility(View.GONE);
        }

    }

    public BaseActivity activity;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The profile is redrawn from the session first, then the loader is started with this fragment
     * to fetch fresh data.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshProfile();
        new TabMeLoader(TabMeFragment.this).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Needs feeOptions from bindModel, and opens nothing until they have come. The window is sized
     * and given its content only after show(), so the custom layout replaces the dialog's own.
     */
    private void showPriceDialog() {
        if (feeOptions == null) return;
        // The themed wrapper applies the custom dialog style to the builder's context.
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.mycustom_dialog)).create();
        // show() comes before the window is resized and given its content.
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_set_price);

        blueLine = window.findViewById(R.id.blue_line);

        TextView tv_guize_web = (TextView) window.findViewById(R.id.tv_guize_web);
        tv_guize_web.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_guize_web.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebViewActivity.start(getActivity(), "http://static.service.example/test/doc.html?uid=" + UserSession.getUser().getUserId(), "金币设定");
                dialog.cancel();
            }
        });
        seekGroup = (LinearLayout) window.findViewById(R.id.seek_group);
        // The option row must be populated before the layout listener runs, because selectPrice
        // reads imageViews, textViews and blueLine.
        populateSeekBar(feeOptions.length);

        // The row's width is known only after layout, so the initial selection waits for the first
        // global layout and the listener removes itself so it runs once.
        seekGroup.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        seekWidth = seekGroup.getWidth();
                        seekGroup.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // A customFee set by setCustomFee takes priority over the session's fee; 0
                        // means none has been set.
                        if (customFee == 0) {
                            selectPrice(UserSession.getUser().getFee());
                        } else {
                            selectPrice(customFee);
                        }
                    }
                });

        TextView tv_commit_price = (TextView) window
                .findViewById(R.id.tv_commit_price);
        tv_commit_price.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FeeUpdateTask feeUpdateTask = new FeeUpdateTask(TabMeFragment.this);
                // This sends the "fee" key with the currently selected option value; selectedIndex
                // always points into feeOptions because it is set only from indices of that array.
                feeUpdateTask.execute("fee", feeOptions[selectedIndex] + "");
            }
        });
    }

    /**
     * 0 means no custom fee; see the layout listener in showPriceDialog.
     */
    int customFee = 0;

    public void setCustomFee(int fee) {
        this.customFee = fee;
    }

    /**
     * This cancels the current price dialog, so it expects showPriceDialog to have created one.
     */
    public void dismissDialog() {
        dialog.cancel();
    }

    /**
     * Rebuilding resets the selection to the first option and clears old views, so opening the
     * dialog again does not pile up items. The line stays hidden until something is selected.
     */
    private void populateSeekBar(int optionCount) {
        selectedIndex = 0;
        if (imageViews == null)
            imageViews = new SparseArray<ImageView>();
        if (textViews == null)
            textViews = new SparseArray<TextView>();
        imageViews.clear();
        textViews.clear();
        seekGroup.removeAllViews();
        for (int i = 0; i < optionCount; i++) {
            View item = createPriceItem(i);
            seekGroup.addView(item, i);
        }
        blueLine.setVisibility(View.GONE);
    }

    /**
     * This inflates one option cell labelled with its fee and registers its image and label under
     * the index.
     */
    private View createPriceItem(final int index) {
        LayoutInflater inflator = LayoutInflater.from(getActivity());
        View view = inflator.inflate(R.layout.check_button_item, seekGroup, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(feeOptions[index] + "金");
        imageViews.put(index, image);
        textViews.put(index, text);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Options above maxFee cannot be chosen; the toast shows and the current selection
                // is left unchanged.
                if (feeOptions[index] > maxFee) {
                    Toast.makeText(getActivity(), "设定失败，请查看规则", Toast.LENGTH_SHORT).show();
                } else {
                    // The previous selection is restyled to default before the new index is stored
                    // and highlighted.
                    imageViews.get(selectedIndex).setImageResource(R.drawable.rb__a_default);
                    textViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.text_default_l));
                    selectedIndex = index;
                    imageViews.get(index).setImageResource(R.drawable.rb_a_check);
                    textViews.get(index).setTextColor(getResources().getColor(R.color.blue_call));
                    // Toggling the visibility from GONE to VISIBLE makes the line lay out again
                    // with the width set below.
                    blueLine.setVisibility(View.GONE);
                    blueLine.setVisibility(View.VISIBLE);
                    // the line reaches the middle of the selected item
                    blueLine.getLayoutParams().width = seekWidth * (2 * index + 1)
                            / (2 * feeOptions.length);
                }

            }
        });
        return view;
    }

    /**
     * Index into feeOptions of the highlighted option.
     */
    int selectedIndex = 0;

    /**
     * This selects the last option equal to price. If none matches, selectedIndex keeps its value,
     * which is 0 right after populateSeekBar.
     */
    public void selectPrice(int price) {
        for (int i = 0; i < feeOptions.length; ++i) {
            if (price == feeOptions[i]) {
                selectedIndex = i;
            }
        }

        // The line width is seekWidth × (2i + 1) / (2n) in integer arithmetic. For example, with
        // seekWidth 600, four options and index 1, it is 600 × 3 / 8 = 225.
        imageViews.get(selectedIndex).setImageResource(R.drawable.rb_a_check);
        textViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.blue_call));
        blueLine.setVisibility(View.GONE);
        blueLine.setVisibility(View.VISIBLE);
        blueLine.getLayoutParams().width = seekWidth * (2 * selectedIndex + 1)
                / (2 * feeOptions.length);
    }


    /**
     * The advert block is shown if either the list or the banner adverts are present, but only the
     * first two list adverts fill rows. Those shown are then reported through sendAdExport.
     */
    private void loadAds() {
        List<AdvertsModel> listADs = AdvertUtil.getInstance().getListAD();
        List<AdvertsModel> bannerADs = AdvertUtil.getInstance().getBannerAD();
        // With no adverts of either kind, layout_ad keeps its layout visibility.
        if ((listADs == null || listADs.size() == 0) && (bannerADs == null || bannerADs.size() <= 0)) {
            return;
        }
        layout_ad.setVisibility(View.VISIBLE);
        // With only banner adverts the block is shown but neither row is filled.
        if (listADs == null || listADs.size() == 0) {
            return;
        }
        rl_ad1.setVisibility(View.VISIBLE);

        // Only adverts actually put on screen are added here, so the export report matches what
        // the user sees.
        List<AdvertsModel> exportADs = new ArrayList<>();
        exportADs.add(listADs.get(0));
        GlideImageUtil.setPhotoFast(getActivity(), GlideRoundTransform.getInstance(getActivity()), listADs.get(0).getIconUrl(), iv_icon1, R.drawable.ic_gf_default_photo, true);
        tv_name1.setText(listADs.get(0).getAppName());
        tv_desc1.setText(Html.fromHtml("<font color='#01B8FC'>" + listADs.get(0).getDownloads() + "</font> 人在玩"));

        if (listADs.size() > 1) {
            rl_ad2.setVisibility(View.VISIBLE);
            exportADs.add(listADs.get(1));
            GlideImageUtil.setPhotoFast(getActivity(), GlideRoundTransform.getInstance(getActivity()), listADs.get(1).getIconUrl(), iv_icon2, R.drawable.ic_gf_default_photo, true);
            tv_name2.setText(listADs.get(1).getAppName());
            tv_desc2.setText(Html.fromHtml("<font color='#01B8FC'>" + listADs.get(1).getDownloads() + "</font> 人在玩"));
        }
        AdvertUtil.getInstance().sendAdExport(getActivity(), exportADs);
    }

    /**
     * This is the link for the "no avatar" prompt: it draws blue and underlined and opens profile
     * editing.
     */
    private class EditLinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding updateDrawState replaces the default link colour with plain blue and
            // keeps the underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View view) {
            // The click uses the activity saved in initData, so the link works only after that has
            // run.
            PersonEditActivity.start(activity);
        }
    }
}
