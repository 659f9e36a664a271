/*
 * Keeps one shared registry of the tooltips on screen, at most one per id. Showing adds a text
 * view at the bottom centre of the activity's content frame and records it. Showing the same id
 * again, or hiding it, first removes the earlier view and tells that tooltip's listeners it was
 * hidden. Listeners are held strongly or weakly, as chosen at show time.
 */
package com.selnelix.corecomponents.util.tooltip;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one tooltip per id over an activity's content, and tells its listeners when it shows and
 * when it is hidden.
 */
public final class TooltipManager {
    private static final TooltipManager INSTANCE = new TooltipManager();

    /**
     * The EnumMap is keyed by id, so a second show of the same id replaces the first entry.
     */
    private final Map<TooltipId, Tooltip> shown = new EnumMap<>(TooltipId.class);

    public static TooltipManager getInstance() {
        return INSTANCE;
    }

    private TooltipManager() {
    }

    public Tooltip show(Activity activity, TooltipId id, ListenerReference.ReferenceStrength strength) {
        // Dismisses any tooltip already up for this id, so its view is not left behind in the
        // content frame.
        hide(id);
        TextView view = new TextView(activity);
        view.setText(id.getTextResId());
        view.setTag(id.name());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        Tooltip tooltip = new Tooltip(view, strength);
        shown.put(id, tooltip);
        return tooltip;
    }

    public void hide(TooltipId id) {
        Tooltip tooltip = shown.remove(id);
        if (tooltip != null) {
            tooltip.dismiss();
        }
    }

    /**
     * A tooltip on screen.
     */
    public static final class Tooltip {
        private final View view;
        private final ListenerReference.ReferenceStrength strength;
        private final List<ListenerReference<TooltipListener>> listeners = new ArrayList<>();

        Tooltip(View view, ListenerReference.ReferenceStrength strength) {
            this.view = view;
            this.strength = strength;
        }

        public Tooltip addListener(TooltipListener listener) {
            // Each listener is held with the strength given at show time, and it is told at once
            // that the tooltip is shown, since the view is already in the content frame.
            listeners.add(new ListenerReference<>(listener, strength));
            listener.onTooltipShown();
            return this;
        }

        public View getView() {
            return view;
        }

        void dismiss() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            for (ListenerReference<TooltipListener> reference : listeners) {
                TooltipListener listener = reference.get();
                if (listener != null) {
                    listener.onTooltipHidden();
                }
            }
        }
    }
}
