package com.selnelix.theme;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.selnelix.common.RenderObservableFragment;
import com.selnelix.data.model.MenuItemModel;
import com.selnelix.view.fragment.PagingGridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GridThemeTest {

    @Test
    public void theGridOfAMenuSectionIsShownAndKeptUntilAnotherSectionIsChosen() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(screen);
        container.setId(R.id.content_container);
        screen.setContentView(container);
        FragmentManager fragments = screen.getSupportFragmentManager();

        RenderObservableFragment movies = show(fragments, new MenuItemModel("Movies", "movies", "s1", 0, true));
        assertTrue(movies instanceof PagingGridFragment);
        assertSame(movies, fragments.findFragmentById(R.id.content_container));
        assertSame(movies, show(fragments, new MenuItemModel("Movies", "movies", "s1", 0, true)));

        RenderObservableFragment kids = show(fragments, new MenuItemModel("Kids", "kids", "s2", 0, true));
        assertNotSame(movies, kids);
        assertSame(kids, fragments.findFragmentById(R.id.content_container));
    }

    private static RenderObservableFragment show(FragmentManager fragments, MenuItemModel menuItem) {
        RenderObservableFragment shown = ThemeHandler.getGridHandler(AppTheme.NOWTV, fragments, menuItem).showGridFragment(false);
        fragments.executePendingTransactions();
        return shown;
    }
}
