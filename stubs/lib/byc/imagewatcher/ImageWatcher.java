// Stand-in for ImageWatcher (byc.imagewatcher): a full-screen layer over the activity that pages
// through a group of images, starting at the tapped one, with an "n/total" hint; a tap closes it.
package byc.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public static class Helper {

        private final Activity mActivity;
        private int mStatusBarHeight;
        private int mErrorImageRes;
        private Loader mLoader;

        private Helper(Activity activity) {
            mActivity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        /** The layer keeps this many pixels at its top clear for a see-through status bar. */
        public Helper setTranslucentStatus(int statusBarHeight) {
            mStatusBarHeight = statusBarHeight;
            return this;
        }

        public Helper setErrorImageRes(int errorImageRes) {
            mErrorImageRes = errorImageRes;
            return this;
        }

        /** The stand-in always shows the text hint. */
        public Helper setHintMode(int hintMode) {
            return this;
        }

        public Helper setLoader(Loader loader) {
            mLoader = loader;
            return this;
        }

        public ImageWatcher create() {
            ImageWatcher watcher = new ImageWatcher(mActivity, mLoader, mErrorImageRes);
            watcher.setPadding(0, mStatusBarHeight, 0, 0);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(watcher,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return watcher;
        }
    }

    private final Loader mLoader;
    private final int mErrorImageRes;
    private final ViewPager mPager;
    private final TextView mHint;
    private List<String> mUrls;

    private ImageWatcher(Context context, Loader loader, int errorImageRes) {
        super(context);
        mLoader = loader;
        mErrorImageRes = errorImageRes;
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHint = new TextView(context);
        mHint.setTextColor(Color.WHITE);
        mHint.setTextSize(16);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mHint.setPadding(pad, pad, pad, pad);
        addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint(position);
            }
        });
    }

    public void show(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        mUrls = urlList;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVisibility(GONE);
                    }
                });
                container.addView(image);
                mLoader.load(getContext(), mUrls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        image.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (mErrorImageRes != 0) {
                            image.setImageResource(mErrorImageRes);
                        } else {
                            image.setImageDrawable(errorDrawable);
                        }
                    }
                });
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int position = Math.max(0, imageGroupList.indexOf(i));
        mPager.setCurrentItem(position, false);
        showHint(position);
        setVisibility(VISIBLE);
        bringToFront();
    }

    private void showHint(int position) {
        mHint.setText((position + 1) + "/" + mUrls.size());
        mHint.setVisibility(mUrls.size() > 1 ? VISIBLE : GONE);
    }
}
