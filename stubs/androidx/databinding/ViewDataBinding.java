// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime is not served).
// It finds a layout's views by their binding tags and ids, builds the bindings of included layouts, and runs a
// binding's executeBindings on the main thread after a variable was set.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            // The library skips the run while the root is detached from a window and waits until
            // it is attached; here the bindings run regardless.
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is ignored, and this stub registers no observers on bound fields, so it
     * never calls onFieldChange. The library listens on those fields and requests a rebind when
     * one of them changes.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Runs the bindings now if any variable changed since the last run. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included layout's bindings within its parent's run. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Asks for a run of the bindings on the main thread; an included binding asks its parent. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        // The stored lifecycle owner is never consulted. The library drops the request while its
        // owner is not at least STARTED, but this stub always posts the rebind.
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            BINDINGS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /**
     * Finds the views of a layout: the root (with its "layout/..._0" tag) in slot 0, each view tagged
     * "binding_N" in slot N, each view whose id viewsWithIds names in its slot, and for each included
     * layout (a child tagged "layout.../name_0" inside a slot that includes name) its binding in the
     * include's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        // Every root goes to slot 0. The library reads the slot from the number after the tag's
        // last underscore, so with several roots only the first is stored here.
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = 0;
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        } else if (viewsWithIds != null && view.getId() > 0) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0) {
                index = slot;
            }
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includes != null && index >= 0 && index < includes.layouts.length
                    && includes.layouts[index] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                int slash = childTag.indexOf('/');
                if (childTag.startsWith("layout") && childTag.endsWith("_0") && slash > 0) {
                    String name = childTag.substring(slash + 1, childTag.length() - 2);
                    int include = nextFreeInclude(includes, index, name, bindings);
                    if (include >= 0) {
                        int slot = includes.indexes[index][include];
                        bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
                        continue;
                    }
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The first include of that layout in that parent slot whose own slot is still empty. */
    private static int nextFreeInclude(IncludedLayouts includes, int parent, String name, Object[] bindings) {
        String[] names = includes.layouts[parent];
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i]) && bindings[includes.indexes[parent][i]] == null) {
                return i;
            }
        }
        return -1;
    }

    private static int parseTagInt(String tag, int start) {
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The layouts included in a binding's layout: per parent slot, their names, slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
