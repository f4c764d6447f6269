/*
 * Callers build the launch Bundle with startJump and pass it to startActivity; initView reads the
 * same two keys back, fills a ViewPager whose adapter draws from images, and keeps the index label
 * in step through a page-change listener. The pager opens at the given position without animation.
 * The screen extends BaseActivity without a presenter type, so mPresenter stays null.
 */
package cn.taltario.cytimes.fixedui.bigimage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动浏览传入的图片，从指定位置打开，底部显示 "当前/总数"。
 */
public class BigImagePagerActivity extends BaseActivity {

    /**
     * These keys link startJump to initView; renaming one side alone breaks the hand-off.
     */
    private static final String KEY_IMAGES = "big_images";
    private static final String KEY_POSITION = "big_image_position";

    private ViewPager viewPager;
    private TextView tvIndex;
    private List<BigImageBean> images = new ArrayList<>();

    public static Bundle startJump(List<BigImageBean> images) {
        // Opens at the first image.
        return startJump(images, 0);
    }

    /**
     * The list is copied into an ArrayList so that it can be put in the Bundle.
     */
    public static Bundle startJump(List<BigImageBean> images, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_IMAGES, new ArrayList<>(images));
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.big_image_viewpager);
        tvIndex = findViewById(R.id.big_image_index);

        // A missing extra keeps images as the empty list, so the adapter reports zero pages
        // instead of failing on null.
        ArrayList<BigImageBean> list = (ArrayList<BigImageBean>) getIntent().getSerializableExtra(KEY_IMAGES);
        if (list != null) {
            images = list;
        }
        int position = getIntent().getIntExtra(KEY_POSITION, 0);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // After the jump the label is set directly from getCurrentItem(), the page the pager
        // actually shows, instead of relying on the listener for the first page.
        viewPager.setCurrentItem(position, false);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Shows a 1-based index: position 2 in a list of 5 gives "3/5".
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is built for each instantiated page and removed again in
            // destroyItem.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            BigImageBean bean = images.get(position);
            // The small image shows while the big one loads.
            Glide.with(BigImagePagerActivity.this)
                 .load(bean.getBigUrl())
                 .thumbnail(Glide.with(BigImagePagerActivity.this).load(bean.getSmallUrl()))
                 .into(imageView);
            // Match-parent size lets FIT_CENTER scale the image within the whole page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
