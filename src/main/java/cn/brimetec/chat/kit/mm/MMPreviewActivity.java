/*
 * Shows a pager of full-screen images and videos. startActivity puts a copy of the entries in the
 * static pendingEntries and passes only the start index, page limit and auto-play flag in the
 * intent. afterViews takes the entries once and clears the field. createPage builds each page:
 * images load through Glide and close the screen on tap, while videos get a cover and a play icon
 * and toggle playback on tap. At most one video plays at a time; it is tracked in playingVideo,
 * and stopVideo ends it on a page change and in onPause.
 */
package cn.brimetec.chat.kit.mm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of chat images and videos, one page each; a tap on an image closes it, a
 * tap on a video plays or pauses it. The entries are handed over in a static field because their
 * thumbnails are bitmaps, too large for an Intent.
 */
public class MMPreviewActivity extends WfcBaseActivity {
    /**
     * Set by startActivity and cleared by afterViews. When afterViews finds it null or empty, the
     * screen finishes at once.
     */
    private static List<MediaEntry> pendingEntries;

    private static final String EXTRA_CURRENT = "current";
    private static final String EXTRA_PAGE_LIMIT = "pageLimit";
    private static final String EXTRA_AUTO_PLAY = "autoPlay";

    private List<MediaEntry> entries;
    private boolean autoPlay;
    private int current;
    /**
     * The video last started by a tap, or null. The other children of its page are the cover and
     * the play icon, which stopVideo shows again.
     */
    private VideoView playingVideo;

    /**
     * Opens the preview at entries[current]. pageLimit pages are kept ready on each side of the
     * shown one; with autoPlay the video of the first page shown starts at once.
     */
    public static void startActivity(Context context, List<MediaEntry> entries, int current, int pageLimit, boolean autoPlay) {
        // Nothing starts without a context or entries. current and pageLimit are not checked here;
        // afterViews clamps them.
        if (context == null || entries == null || entries.isEmpty()) {
            return;
        }
        // Copied so later changes to the caller's list do not reach the pager.
        pendingEntries = new ArrayList<>(entries);
        Intent intent = new Intent(context, MMPreviewActivity.class);
        intent.putExtra(EXTRA_CURRENT, current);
        intent.putExtra(EXTRA_PAGE_LIMIT, pageLimit);
        intent.putExtra(EXTRA_AUTO_PLAY, autoPlay);
        // Starting from a context that is not an activity requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the preview of one image by its url. */
    public static void startSingleActivity(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        MediaEntry entry = new MediaEntry();
        entry.setType(MediaEntry.TYPE_IMAGE);
        entry.setMediaUrl(url);
        List<MediaEntry> entries = new ArrayList<>();
        entries.add(entry);
        // One entry at index 0, a page limit of 1, and no auto-play.
        startActivity(context, entries, 0, 1, false);
    }

    @Override
    public int getViewId() {
        // 0 here; the content view is the ViewPager built in code in afterViews.
        return 0;
    }

    @Override
    public void afterViews() {
        entries = pendingEntries;
        pendingEntries = null;
        if (entries == null || entries.isEmpty()) {
            finish();
            return;
        }
        autoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false);
        // Clamped to the list. For example, current 7 with 5 entries gives 4, and -2 gives 0.
        current = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_CURRENT, 0), entries.size() - 1));
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        // At least 1, so a pageLimit of 0 or less still keeps one page ready on each side.
        viewPager.setOffscreenPageLimit(Math.max(1, getIntent().getIntExtra(EXTRA_PAGE_LIMIT, 1)));
        viewPager.setAdapter(new MediaPagerAdapter());
        // Turning the page stops any playing video, which may be on the page just left.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stopVideo();
            }
        });
        setContentView(viewPager);
        // Jumps without smooth scrolling, so no pages in between are shown.
        viewPager.setCurrentItem(current, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
    }

    /**
     * The loop starts at index 1 because the VideoView is child 0 in createPage. It shows the
     * cover and play icon again, and leaves the video view as it is.
     */
    private void stopVideo() {
        if (playingVideo != null) {
            playingVideo.stopPlayback();
            ViewGroup page = (ViewGroup) playingVideo.getParent();
            if (page != null) {
                for (int i = 1; i < page.getChildCount(); i++) {
                    page.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            playingVideo = null;
        }
    }

    private View createPage(ViewGroup container, MediaEntry entry, boolean first) {
        FrameLayout page = new FrameLayout(container.getContext());
        // One drawable serves both as the video cover and as the image placeholder.
        Drawable thumb = entry.getThumbnail() == null ? null : new BitmapDrawable(getResources(), entry.getThumbnail());
        if (entry.getType() == MediaEntry.TYPE_VIDEO) {
            VideoView videoView = new VideoView(container.getContext());
            // Added first, so it stays child 0 under the cover and the icon.
            page.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ImageView cover = new ImageView(container.getContext());
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cover.setImageDrawable(thumb);
            page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView play = new ImageView(container.getContext());
            play.setImageResource(R.drawable.ph_icon_white);
            int size = UIUtils.dip2px(56);
            page.addView(play, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            String source = entry.getSource();
            // Tapping a playing video pauses it and shows the icon. Tapping the current paused
            // video resumes it. Tapping another video stops the old one, sets this one's source
            // and starts it. A null source leaves the page as it was, after stopping the old
            // video.
            View.OnClickListener toggle = v -> {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    play.setVisibility(View.VISIBLE);
                    return;
                }
                if (playingVideo != videoView) {
                    stopVideo();
                    if (source == null) {
                        return;
                    }
                    videoView.setVideoURI(Uri.parse(source));
                    playingVideo = videoView;
                }
                cover.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                videoView.start();
            };
            // Only the icon comes back on completion; the cover stays hidden, and a tap calls
            // start() again.
            videoView.setOnCompletionListener(mp -> play.setVisibility(View.VISIBLE));
            page.setOnClickListener(toggle);
            if (autoPlay && first) {
                // Posted so the tap runs after the page has been attached, when the first page
                // shown has autoPlay.
                page.post(() -> toggle.onClick(page));
            }
        } else {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A thumbnail, when there is one, is shown as the placeholder while Glide loads the
            // source.
            if (thumb != null) {
                GlideUtil.loadImage(this, entry.getSource(), imageView, thumb);
            } else {
                GlideUtil.loadImage(this, entry.getSource(), imageView);
            }
            page.setOnClickListener(v -> finish());
        }
        return page;
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // position == current marks the start page, the only one allowed to auto-play.
            View page = createPage(container, entries.get(position), position == current);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
