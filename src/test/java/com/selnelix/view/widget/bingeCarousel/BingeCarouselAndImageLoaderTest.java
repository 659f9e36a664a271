/*
 * Two Robolectric tests of app widgets. One scrolls a CarouselRecyclerView filled by the Tiles
 * stub adapter and checks where it snaps, how it scales and which user-action callbacks fire. The
 * other writes a small PNG to the cache and checks that NowTvImageView, given its file URL, ends
 * up showing a drawable of that size. Both drive the paused main looper by hand, so no layout,
 * animation or delivery happens until it is idled.
 */
package com.selnelix.view.widget.bingeCarousel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelix.corecomponents.view.widget.NowTvImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BingeCarouselAndImageLoaderTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theCarouselSnapsTheNearestItemToItsStartAndScalesItUp() {
        CarouselRecyclerView carousel = new CarouselRecyclerView(activity, Robolectric.buildAttributeSet().build());
        // Ten tiles 100 px wide in a 300 px wide carousel: items 0 to 2 fill the screen, and item
        // 1 starts at x = 100.
        carousel.setAdapter(new Tiles(10, 100));
        activity.setContentView(carousel, new FrameLayout.LayoutParams(300, 100));
        List<String> events = new ArrayList<>();
        carousel.setOnUserActionListener(new CarouselRecyclerView.OnUserActionListener() {
            @Override
            public void onItemScrollStart() {
                events.add("start");
            }

            @Override
            public void onSnapPositionChange(int position, @NonNull View snapView) {
                events.add("snap " + position);
            }

            @Override
            public void onItemScrollEnd() {
                events.add("end");
            }
        });
        // Idling runs the first layout, so the scroll below starts from known item positions.
        shadowOf(Looper.getMainLooper()).idle();

        // Item 1 starts at 100: after 140 it is 40 px from the start, nearer than item 2 (60 px).
        carousel.smoothScrollBy(140, 0);
        // Three seconds of looper time lets the smooth scroll and the snap that follows it settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View snapped = carousel.getLayoutManager().findViewByPosition(1);
        // Its start lands half its extra width (100 * 20% / 2) past the carousel's start, where the
        // scale peaks at 120%; the item past it is far from the peak and stays at its size.
        assertEquals(10f, snapped.getLeft(), 1f);
        assertEquals(1.2f, snapped.getScaleX(), 0.01f);
        // The snapped item is also raised to translationZ 1, which draws it above its neighbours.
        assertEquals(1f, snapped.getTranslationZ(), 0f);
        assertEquals(1f, carousel.getLayoutManager().findViewByPosition(2).getScaleX(), 0.001f);
        // Only the first three events are checked, so callbacks fired later during the settle do
        // not fail the test.
        assertEquals(Arrays.asList("start", "snap 1", "end"), events.subList(0, 3));
    }

    /**
     * Native graphics mode makes Bitmap encoding and decoding real, so the PNG written here holds
     * actual pixels to load back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAppsImageViewShowsTheImageGlideLoadsFromItsUrl() throws Exception {
        File file = new File(activity.getCacheDir(), "poster.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NowTvImageView view = new NowTvImageView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(80, 60));
        shadowOf(Looper.getMainLooper()).idle();

        view.setImageURI("file://" + file.getAbsolutePath());
        // Polls up to 250 times at 20 ms, about 5 s, idling the main looper each time so a load
        // finished off the main thread can be delivered; it stops as soon as a drawable is set.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(view.getDrawable());
        // The drawable keeps the source's 40 x 30 intrinsic size although the view is 80 x 60.
        assertEquals(40, view.getDrawable().getIntrinsicWidth());
        assertEquals(30, view.getDrawable().getIntrinsicHeight());
    }

    /**
     * Adapter of blank fixed-width tiles that fill the carousel's height; binding does nothing
     * because the tiles show no content.
     */
    private static final class Tiles extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;
        private final int width;

        Tiles(int count, int width) {
            this.count = count;
            this.width = width;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View tile = new View(parent.getContext());
            tile.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(tile) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
