// Stand-in for BGABanner: swipeable local pictures; the enter view shows on the last page and ends the guide.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BGABanner extends FrameLayout {
    private final ViewPager pager;
    private View enterView;

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnter();
            }
        });
    }

    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... resIds) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(scaleType);
                image.setImageResource(resIds[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showEnter();
    }

    /**
     * The skip view is ignored here; BGABanner shows it on every page but the last, and it ends
     * the guide too.
     */
    public void setEnterSkipViewIdAndDelegate(int enterViewResId, int skipViewResId, GuideDelegate delegate) {
        enterView = getRootView().findViewById(enterViewResId);
        enterView.setOnClickListener(v -> delegate.onClickEnterOrSkip());
        showEnter();
    }

    private void showEnter() {
        PagerAdapter adapter = pager.getAdapter();
        if (enterView != null && adapter != null) {
            enterView.setVisibility(pager.getCurrentItem() == adapter.getCount() - 1 ? VISIBLE : GONE);
        }
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
