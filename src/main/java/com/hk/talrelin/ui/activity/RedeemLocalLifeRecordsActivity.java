/*
 * Shows redemption records as swipeable pages of LocalLifeRedeemRecordsFragment, kept in step with
 * a row of radio buttons inside a horizontal scroll view. Checking a button moves the pager to the
 * page at that button's child index, and selecting a page checks the child at the same position,
 * so the two listeners drive each other. The loop stops because pagerIndex returns early when the
 * page is already current and RadioGroup.check ignores an id that is already checked. A boolean
 * intent extra decides whether the last button and its page exist, and buttons tagged "right" or
 * "left" also scroll the strip to its end or start.
 */
package com.hk.talrelin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.mvp.p.RedeemRecordsActivityPresenter;
import com.hk.talrelin.mvp.v.IRedeemRecordsActivityView;
import com.hk.talrelin.ui.fragment.LocalLifeRedeemRecordsFragment;

public class RedeemLocalLifeRecordsActivity extends BaseMvpActivity<RedeemRecordsActivityPresenter> implements IRedeemRecordsActivityView {

    @BindView(R.id.exit_redeem_records)
    ImageView exit_redeem_records;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scroll_view;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.type_mishi)
    RadioButton type_mishi;
    @BindView(R.id.pager)
    ViewPager2 pager;
    /**
     * Read once in initView from the intent; both the button's visibility and getItemCount depend
     * on it, so it must be set before the adapter is attached.
     */
    boolean containsSecret = false;

    @Override
    protected void initPresenter() {
        p = new RedeemRecordsActivityPresenter(RedeemLocalLifeRecordsActivity.this, this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        containsSecret = getIntent().getBooleanExtra("密室", false);
        if (!containsSecret) {
            // GONE hides the button, but it stays the group's last child; getItemCount leaves it
            // out, so no page maps to it and the other pages keep their child indexes.
            type_mishi.setVisibility(View.GONE);
        }
        exit_redeem_records.setOnClickListener(v -> finish());
        radio_group.setOnCheckedChangeListener((radioGroup, i) -> {
            // The checked button's position among the group's children becomes the page index, so
            // the button order in the layout must match the page order in createFragment.
            pagerIndex(radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())));
            // A button whose tag is neither "right" nor "left" leaves the strip where it is.
            if (radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()).getTag().equals("right")) {
                // post defers the scroll to after the current layout pass, and smoothScrollTo
                // clamps its target, so asking for the full content width lands at the rightmost
                // position.
                scroll_view.post(() -> scroll_view.smoothScrollTo(scroll_view.getChildAt(0).getWidth(), 0));
            } else if (radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()).getTag().equals("left")) {
                scroll_view.post(() -> scroll_view.smoothScrollTo(0, 0));
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page position is used as a child index, so page 2 checks the third child;
                // because the hidden button is last and has no page, every position has a visible
                // button.
                radio_group.check(radio_group.getChildAt(position).getId());
            }
        });
        // Page count follows the RadioGroup's child count, less type_mishi when it is hidden.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                LocalLifeRedeemRecordsFragment redeemRecordsFragment = new LocalLifeRedeemRecordsFragment();
                Bundle bundle = new Bundle();
                // Positions 0 to 4 get type "1" to "5", one more than the position, so page 2
                // loads type "3"; any position beyond 4 falls to the default and gets type "0".
                switch (position) {
                    case 0:
                        bundle.putString("type", "1");
                        redeemRecordsFragment.setArguments(bundle);
                        return redeemRecordsFragment;
                    case 1:
                        bundle.putString("type", "2");
                        redeemRecordsFragment.setArguments(bundle);
                        return redeemRecordsFragment;
                    case 2:
                        bundle.putString("type", "3");
                        redeemRecordsFragment.setArguments(bundle);
                        return redeemRecordsFragment;
                    case 3:
                        bundle.putString("type", "4");
                        redeemRecordsFragment.setArguments(bundle);
                        return redeemRecordsFragment;
                    case 4:
                        bundle.putString("type", "5");
                        redeemRecordsFragment.setArguments(bundle);
                        return redeemRecordsFragment;
                    default:
                        bundle.putString("type", "0");
                        redeemRecordsFragment.setArguments(bundle);
                        return redeemRecordsFragment;
                }
            }

            @Override
            public int getItemCount() {
                // With six children, for example, the pager has six pages when the extra is true
                // and five when it is false.
                return radio_group.getChildCount() - (containsSecret ? 0 : 1);
            }
        });
    }

    /**
     * After a swipe, onPageSelected checks the matching button and its listener calls here with
     * the page already current, so the early return ends that round trip without a second
     * setCurrentItem.
     */
    private void pagerIndex(int indexOfChild) {
        if (indexOfChild == pager.getCurrentItem()) {
            return;
        }
        pager.setCurrentItem(indexOfChild);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem_local_life_records;
    }
}
